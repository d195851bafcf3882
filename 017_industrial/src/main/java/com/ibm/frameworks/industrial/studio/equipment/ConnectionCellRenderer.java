package com.ibm.frameworks.industrial.studio.equipment;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import java.awt.Component;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ConnectionCellRenderer extends JLabel implements ListCellRenderer {
	
	private Logger logger = Logger.getLogger(ConnectionCellRenderer.class.getName());
	private static final long serialVersionUID = -3649768132999770465L;

	/**
	 * The value is expected to be an ID string for a tree node. Any other value, or an ID with no
	 * node, returns an empty label; text and icon are cleared first since the renderer is reused.
	 */
	public Component getListCellRendererComponent(JList list, Object value,int index, boolean isSelected,boolean cellHasFocus) {
		
		this.setText("");
		this.setIcon(null);
		if (value instanceof String) {
			String rsmID = (String)value;
			ListNodeElement treeNode = RSMDataRequestHelper.getDefault_2().getTreeNodeById(rsmID);
			if (treeNode != null) {
				ListNodeElementInfo nodeInfo = treeNode.getInfo();
				String nodeType = nodeInfo.getType();
				String nodeText = nodeInfo.getLabel();
				this.setText(nodeText);
				String[] symbolIcons;
				try {
					// A node type with no symbol entry gives a null array, and the length check
					// then throws. The catch logs a warning and leaves the label text already set.
					symbolIcons = (String[]) SymbolHelper.getInstance().getSymbols().get(nodeType);
					if (symbolIcons.length > 0) {
						String symbolFile = symbolIcons[0];
						ImageIcon icon = PaletteRegistry.getInstance().getSymbolIcon(symbolFile);
						// A missing icon leaves the cell without an icon, since the renderer is
						// reused across cells and is cleared above.
						if (icon != null) {
							this.setIcon(icon);
						}
					}
				} catch (Exception e) {
					logger.log(Level.WARNING, LogMessages.getMessage("SYMBOL.ICON.RETRIEVE.FAIL"));
				}
				
			}
		}
		return this;
	}
}
