/*
 * Turns tree nodes into display text according to the user object each DefaultMutableTreeNode
 * holds: message definitions, field definitions with their type, message mappings and from-values.
 * Any other node falls back to the standard JTree text. Mapping and from-value labels prefer a
 * macro name, then from-text, then a field name, and isValidStr decides which of these counts as
 * present.
 */
package com.ibm.frameworks.industrial.studio.eventsource;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.tree.FromValueVO;
import com.ibm.frameworks.industrial.tree.MessageMappingVO;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

public class FieldMappingJTree extends JTree {

	private static final long serialVersionUID = 9184708364809805272L;
	public FieldMappingJTree(TreeModel newModel) {
		super(newModel);
	}

	/**
	 * A string counts as absent when it is null, blank after trimming, or the word "null" in any
	 * case, so " NULL " is rejected.
	 */
	private boolean isValidStr(String str) {
		if (str == null || str.trim().length() <= 0 || str.trim().equalsIgnoreCase("null"))
			return false;
		return true;
	}
	@Override
	public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)value).getUserObject() instanceof MessageDefinitionVO) {
			return ((MessageDefinitionVO)((DefaultMutableTreeNode)value).getUserObject()).getName() + ":  Generic Message";
		}

		if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) value).getUserObject() instanceof FieldDefinitionVO) {
			FieldDefinitionVO fdvo = (FieldDefinitionVO)((DefaultMutableTreeNode)value).getUserObject();
			return fdvo.getName() + "  Field type: (" + fdvo.getType() + ")";
		}
		
		if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) value).getUserObject() instanceof MessageMappingVO) {
			MessageMappingVO mmvo = (MessageMappingVO)((DefaultMutableTreeNode)value).getUserObject();
			String str;
			// The macro name wins and is shown trimmed, e.g. " M1 " displays as "M1".
			if (isValidStr(mmvo.getMacroName()))
				str = mmvo.getMacroName().trim();
			else if (mmvo.getFromValues() != null && mmvo.getFromValues().size() > 0) {
					// Only the first from-value is used; its field name is shown without any
					// check, even if it is blank.
					str =  isValidStr(mmvo.getFromValues().get(0).getFromText()) ? mmvo.getFromValues().get(0).getFromText() : mmvo.getFromValues().get(0).getFromFieldName();
			}
			else
				str = "N/A";
			return str;
		}

		if (value != null && value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) value).getUserObject() instanceof FromValueVO) {
			FromValueVO fvvo = (FromValueVO)((DefaultMutableTreeNode)value).getUserObject();
			String str;
			if (isValidStr(fvvo.getMacroName())){
				// Unlike the mapping branch, the macro name here is returned untrimmed.
				str = fvvo.getMacroName();
			}
			else {
				str = isValidStr(fvvo.getFromText()) ? fvvo.getFromText() : fvvo.getFromFieldName();
			}
			return str;
		}

		return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
	}

}
