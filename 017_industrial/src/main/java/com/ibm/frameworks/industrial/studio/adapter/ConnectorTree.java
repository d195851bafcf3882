/*
 * Shows connector instances as a tree and offers a right-click Delete action on connector nodes.
 * The mouse listener opens the popup only when the selected node holds a ConnectorInstanceVO.
 * showDynamicPopup rebuilds the popup's single Delete item each time, with this tree as its
 * listener. actionPerformed then reads the selection again and asks for confirmation. On a
 * successful delete it removes the node from its ConnectorTreeNode parent and tells the model the
 * structure changed.
 */
package com.ibm.frameworks.industrial.studio.adapter;

import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.studio.model.util.AdapterModelRequestHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ConnectorTree extends JTree implements ActionListener  {
	
	/**
	 * Used as both label and action command of the menu item; actionPerformed compares against the
	 * same literal text.
	 */
	public static final String DELETECOMMAND = "Delete";
	/**
	 * One popup is shared by every right-click and emptied and refilled before each showing.
	 */
	JPopupMenu popup = new JPopupMenu();
	JMenuItem mi;
	
	/**
	 * The popup trigger is handled on press and release, since platforms fire it on either one;
	 * the menu shows only when a ConnectorInstanceVO node is selected.
	 */
	ConnectorTree(DefaultMutableTreeNode dmtn){
		super(dmtn);
		popup.setOpaque(true);
		popup.setLightWeightPopupEnabled(true);
		
		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mouseReleased(e);
			}

			public void mouseReleased(MouseEvent e) {
				if(e.isPopupTrigger()){
					ConnectorTree tree = (ConnectorTree)e.getComponent();
					DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
					// A right-click with nothing selected yields a null node, and then no menu is
					// shown.
					Object userObject = node != null ? node.getUserObject() : null;
					
					if(node != null && userObject instanceof ConnectorInstanceVO) {
						showDynamicPopup((ConnectorInstanceVO) userObject);
						// Coordinates are relative to the event source, so the menu opens at the
						// pointer.
						popup.show((JComponent) e.getSource(), e.getX(), e.getY());
					}
				}
			}
		});
	}
	
	public void showDynamicPopup(ConnectorInstanceVO adapter) {
		
		// Clearing first keeps repeated right-clicks from stacking extra Delete items in the
		// shared popup.
		popup.removeAll();
		mi = new JMenuItem(DELETECOMMAND);
		mi.addActionListener(this);	
		mi.setActionCommand(DELETECOMMAND);
		popup.add(mi);

	}

	
	public void actionPerformed(ActionEvent ae) {
		ConnectorInstanceVO connectorInstance = null;
		//get the selected node
		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)this.getLastSelectedPathComponent();
		//Check if it is a valid node and get the object from that node
		if(dmtn!=null && dmtn.getUserObject()!=null && dmtn.getUserObject() instanceof ConnectorInstanceVO){
			connectorInstance = (ConnectorInstanceVO) dmtn.getUserObject();
		}
		if (ae.getActionCommand().equals("Delete")){
			// Only a connector whose available flag is exactly "TRUE" can be deleted; any other
			// value gets the still-associated-with-an-adapter message below.
			if(connectorInstance.getAvailable().equals("TRUE")) {
				int confirmresult = JOptionPane.showConfirmDialog(this, "Would you like to delete the connector '"+connectorInstance.getConnectorName()+"'?");
				// The default confirm dialog offers Yes, No and Cancel, and Yes returns 0, the
				// same value as OK_OPTION, so only Yes proceeds.
				if(confirmresult == JOptionPane.OK_OPTION){
					boolean status = AdapterModelRequestHelper.getDefault_2().deleteConnectorInstance(connectorInstance.getConnectorName());
					if(status) {
						// The tree is only changed after the helper reports success; the parent
						// must be a ConnectorTreeNode or this cast fails.
						ConnectorTreeNode node = (ConnectorTreeNode)dmtn.getParent();
						// Remove the child
						int nodeIndex = node.getIndex(dmtn);
						node.remove(nodeIndex);
						// Notify the model
						((DefaultTreeModel)this.getModel()).nodeStructureChanged(node);
						// "WS" connectors get an immediate deleted notice, while other types are
						// told to watch the status bar for the outcome.
						if(connectorInstance.getDatasourceType().equals("WS")) {
							JOptionPane.showMessageDialog(this, connectorInstance.getConnectorName()+" configuration is deleted.", "Configuration Deletion", JOptionPane.INFORMATION_MESSAGE);
						} else {
							JOptionPane.showMessageDialog(this, "Connector Instance "+connectorInstance.getConnectorName()+" is being deleted.Please look for Success message in the Status bar.", "Instance Deletion", JOptionPane.INFORMATION_MESSAGE);
						}
					}
				}
			}else {			
				JOptionPane.showMessageDialog(this, "'"+connectorInstance.getConnectorName()+"' is associated with an Adapter.\nTry deleting after unassociating with the Adapter.", "Configuration Deletion", JOptionPane.INFORMATION_MESSAGE);				
			}
		}
	}

}
