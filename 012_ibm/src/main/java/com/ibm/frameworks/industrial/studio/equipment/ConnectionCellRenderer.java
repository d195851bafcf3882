package com.ibm.frameworks.industrial.studio.equipment;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.rules.TreeJRulesEngine;
import com.ibm.frameworks.industrial.studio.rules.xom.TreeNodeRuleXOM;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Cell display renderer for a list of connections, identified by RSM ID.
 */
public class ConnectionCellRenderer extends JLabel implements ListCellRenderer {
	private Logger logger = Logger.getLogger(ConnectionCellRenderer.class.getName());
	/**
	 * Default serial UID
	 */
	private static final long serialVersionUID = -3649768132999770465L;
	
	private TreeJRulesEngine treeEngine = null;
	
	/** 
	 * Constructor
	 */
	public ConnectionCellRenderer() {
		super();
	}
	
	/** 
	 * Provide custom ListCellRenderer implementation showing the RSM node label and its symbol icon.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
		String symbolPath = null;
		this.setText("");
		this.setIcon(null);
		// Only String values are rendered as RSM IDs; any other value returns this label
		// with no text and no icon.
		if (value instanceof String){
			String rsmID = (String)value;
			RSMDataRequestHelper rsmRequest = RSMDataRequestHelper.getDefault_2();
			// get the RSM ListNodeElement using the RSM ID
			ListNodeElement node = rsmRequest.getTreeNodeById(rsmID);
			// An unknown ID leaves the label with no text and no icon, since this one label is
			// reused for every row and is cleared above.
			if (node != null){
				// get the information object of this node
				ListNodeElementInfo info = node.getInfo();
				// get RSM node type
				String nodeType = info.getType();
				// get the label from the RSM node
				String label = info.getLabel();
				
				// set the label for cell display
				this.setText(label);
				
				try {
					// the symbol property is the symbol path, the type property is the same as the
					// node type specified in the RSM information
					String[] props = null;
					
					// inquire symbol cache
					props = (String[])SymbolHelper.getInstance().getSymbols().get(nodeType);
					// A cached entry holds the symbol path at index 0 and the type property at
					// index 1; an empty array is treated as a cache miss.
					if (props != null && props.length > 0){
						symbolPath = props[0];
					}
					else {
						symbolPath = getSymbolPath(nodeType);
					}
					
					if (symbolPath != null){
						// set the icon for the cell display
						ImageIcon icon = PaletteRegistry.getInstance().getSymbolIcon(symbolPath);
						// A null icon leaves the reused label without an icon.
						if (icon != null){
							this.setIcon(icon);
						}
					}
					else {
						logger.log(Level.WARNING, "No symbol found for node type " + nodeType);
					}
				} catch (Exception e){
					// if exception trying to get symbol, trap out and log it, continue processing
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("SYMBOL.ICON.RETRIEVE.FAIL"), nodeType));
				}
			}
		}
		return this;
	}
	
	/**
	 * Get the symbol path using RSM data
	 * @param nodeType The RSM node type
	 * @return the symbol path, or null if no rule result was found
	 * @throws Exception Unable to retrieve symbol path, Rules processing exception
	 */
	private String getSymbolPath(String nodeType) throws Exception {
		String symbolPath = null;
		// no symbol in cache, execute rules.
		treeEngine = TreeJRulesEngine.getInstance();
		TreeNodeRuleXOM node = null;
		
		treeEngine.setInputs(nodeType);
		treeEngine.execute();
		// use the first rule result and cache its symbol
		if (treeEngine.getRuleResults().size() > 0) {
			node = (TreeNodeRuleXOM) treeEngine.getRuleResults().get(0);
			// The cached array has the same layout that the renderer reads back: path first, type
			// property second.
			SymbolHelper.getInstance().getSymbols().put(nodeType, new String[]{node.getSymbolPath(), node.getTypeProperty()});
			symbolPath = node.getSymbolPath();
		}
		return symbolPath;
	}

}
