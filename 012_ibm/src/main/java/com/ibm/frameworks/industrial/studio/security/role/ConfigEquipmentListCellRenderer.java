/*
 * Renders ConfigEquipment items in a list as their name, followed by the area label in brackets
 * when the item's area id is found in the given tree. The area node is found by a depth-first
 * search from the tree root on every render, so the text follows the tree model as it is at paint
 * time.
 */
package com.ibm.frameworks.industrial.studio.security.role;

import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.role.ConfigEquipment;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class ConfigEquipmentListCellRenderer extends DefaultListCellRenderer
{

	private static final long serialVersionUID = 1L;
	JTree tree;

	public ConfigEquipmentListCellRenderer(JTree tr)
	{
		this.tree = tr;
	}

	/**
	 * Each value must be a ConfigEquipment. Example: name Pump1 in an area whose node label is
	 * North shows "Pump1 [North]"; with no tree, or no matching node, it shows just Pump1.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		ConfigEquipment ce = (ConfigEquipment) value;
		DefaultMutableTreeNode rootNode = null;
		if (tree != null)
			rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
		DefaultMutableTreeNode areaNode = getChildrenNodeForRSMID(rootNode, ce.getAreaid());
		if (areaNode != null)
		{
			String areaName = null;

			if (areaNode.getUserObject() instanceof KPITemplateVO)
			{
				areaName = ((KPITemplateVO) areaNode.getUserObject()).getTemplateName();
			}
			if (areaNode.getUserObject() instanceof KPIInstanceVO)
			{
				areaName = ((KPIInstanceVO) areaNode.getUserObject()).getName();
			}
			if (areaNode.getUserObject() instanceof ListNodeElement)
			{
				areaName = ((ListNodeElement) areaNode.getUserObject()).getInfo().getLabel();
			}
			
			this.setText( ce.getName() + " [" + areaName + "]");
			
		}
		else
		{
			this.setText(ce.getName());
		}
		
		return this;
	}
	/**
	 * Searches depth-first, visiting children in order, and stops at the first match. A node
	 * matches when it holds a ListNodeElement whose id equals rsmid, ignoring case. Returns null
	 * for a null node or when nothing matches.
	 */
	private DefaultMutableTreeNode getChildrenNodeForRSMID(DefaultMutableTreeNode dmtn, String rsmid)
	{
		DefaultMutableTreeNode aDtmn = null;
		if (dmtn != null)
		{
			if ((dmtn.getUserObject() instanceof ListNodeElement)
					&& ((ListNodeElement) dmtn.getUserObject()).getInfo().getId().getId().equalsIgnoreCase(rsmid))
			{
				aDtmn = dmtn;
			} else
			{
				for (int i = 0; i < dmtn.getChildCount() && aDtmn == null; i++)
				{
					aDtmn = getChildrenNodeForRSMID((DefaultMutableTreeNode) dmtn.getChildAt(i), rsmid);
				}
			}
		}
		return aDtmn;
	}
}
