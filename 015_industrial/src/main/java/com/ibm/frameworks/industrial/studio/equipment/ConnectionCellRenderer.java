package com.ibm.frameworks.industrial.studio.equipment;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.PaletteRegistry;
import com.ibm.frameworks.industrial.studio.util.SymbolHelper;

import java.awt.Component;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 *	The renderer used to display the node type symbol associated with it, in the list of connections
 */
public class ConnectionCellRenderer extends JLabel implements ListCellRenderer {

	private Logger logger = Logger.getLogger(ConnectionCellRenderer.class.getName());
	private static final long serialVersionUID = -3649768132999770465L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// This one instance is reused for every row, so the text and icon of the previous cell are
		// cleared first; non-String values, including null, show an empty label.
		setText("");
		setIcon(null);
		if(value instanceof String){
			String nodeId = (String)value;
			RSMDataRequestHelper dataRequestHelper = RSMDataRequestHelper.getDefault_2();
			ListNodeElement treeNode = dataRequestHelper.getTreeNodeById(nodeId);
			// An unknown node id also shows an empty label.
			if(treeNode!=null){
				ListNodeElementInfo info = treeNode.getInfo();
				String type = info.getType();
				setText(info.getLabel());
				// Add the symbol icon if any
				try {
					SymbolHelper sh = SymbolHelper.getInstance();
					Map<?,?> symbols = sh.getSymbols();
					// A type with no symbol entry gives null here, and the length check then
					// throws; the catch below turns that into a warning and leaves the icon unset.
					String symbols_[] = (String[]) symbols.get(type);
					if( symbols_.length > 0 ){	
						// Take the first symbol of the type
						String symbolName = symbols_[0];
						// Getting icon from palette
						ImageIcon icon = PaletteRegistry.getInstance().getSymbolIcon(symbolName);
						// A row without an icon shows none, since the icon was cleared above.
						if( icon != null ){
							setIcon(icon);
						}
					}
				} catch( Exception e ){
					logger.log(Level.WARNING,LogMessages.getMessage("SYMBOL.ICON.RETRIEVE.FAIL")); //$NON-NLS-1$
				}
			}
		}
		
		return this;
	}


}
