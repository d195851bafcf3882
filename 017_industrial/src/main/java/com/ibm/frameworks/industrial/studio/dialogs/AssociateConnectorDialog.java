/*
 * Runs a modal dialog that attaches an available connector to the adapter held by an
 * AdapterTreeNode. The constructor takes the AdapterInstanceVO from the node; initialize lays out
 * fixed-position widgets through lazy getters and fills the combo box with connectors of the
 * adapter's type. Picking a name shows that connector's description. OK calls the helper to swap
 * the old connector for the new one. On success it puts a rebuilt AdapterInstanceVO on the node,
 * reselects the node in the shared adapter tree, and writes the new connector's service endpoint
 * URL into the matching server adapter entry.
 */
package com.ibm.frameworks.industrial.studio.dialogs;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTab;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTree;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTreeNode;
import com.ibm.frameworks.industrial.studio.model.util.AdapterModelRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.ModelConfigRequestHelper;

import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.TreePath;

public class AssociateConnectorDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel2 = null;
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JComboBox connectorComboBox = null;
	private JButton jButton = null;
	private JLabel jLabel21 = null;
	private JScrollPane jScrollPane = null;
	private JTextArea ConnectorDescriptionTextArea = null;
	/**
	 * Holds the full list from the last fill, unavailable connectors included; the description and
	 * endpoint lookups search this list by name, while the combo box shows only available names.
	 */
	private ArrayList<ConnectorInstanceVO> connectors = new ArrayList<ConnectorInstanceVO>();
	private AdapterInstanceVO adapterInstance = null;
	private AdapterTreeNode treeNode = null;

	/**
	 * @param treeNode
	 */
	public AssociateConnectorDialog(AdapterTreeNode treeNode) {
		super();
		this.setModal(true);
		this.treeNode = treeNode;
		// The node's user object must be an AdapterInstanceVO, or this cast throws.
		AdapterInstanceVO adapterInstance = (AdapterInstanceVO)treeNode.getUserObject();
		this.adapterInstance = adapterInstance;
		
		// Must run after adapterInstance is set, because filling the combo box reads the adapter
		// type from it.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(556, 165);
		this.setContentPane(getJContentPane());
		// Adding the first name to the empty combo box selects it and fires the item listener, so
		// the first available connector's description appears at once.
		fillConnectorCombobox();
		this.setTitle("Associate Connector");
		
	}
	
	public ArrayList<ConnectorInstanceVO> getConnectors() {
		return this.connectors;
	}
	
	public void fillConnectorCombobox(){
		String adapterType = adapterInstance.getAdapterType();
		// Connectors are fetched for the adapter's type only; a null result leaves the combo box
		// empty and connectors unchanged.
		ConnectorInstanceListVO connectorInstanceListVO = AdapterModelRequestHelper.getDefault_2().listAllConnectors(adapterType);  
		if(connectorInstanceListVO != null){
			connectors = connectorInstanceListVO.getConnectorInstanceList();
			for(ConnectorInstanceVO cInstance : connectors ) {
				// Names are appended to whatever the combo box already holds.
				if(cInstance.getAvailable().equals("TRUE")) {
					getConnectorComboBox().addItem(cInstance.getConnectorName());
				}
			}
		}
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel21 = new JLabel();
			jLabel21.setBounds(new Rectangle(20, 58, 130, 16));
			jLabel21.setText("Connector Description");
			jLabel2 = new JLabel();
			jLabel2.setBounds(new Rectangle(20, 16, 129, 16));
			jLabel2.setText("Connector Name");
			jContentPane = new JPanel();
			// A null layout means every child is placed by the absolute bounds set in its getter.
			jContentPane.setLayout(null);
			jContentPane.add(jLabel2, null);
			jContentPane.add(getOKButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(getConnectorComboBox(), null);
			jContentPane.add(getJButton(), null);
			jContentPane.add(jLabel21, null);
			jContentPane.add(getJScrollPane(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOKButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setBounds(new Rectangle(204, 96, 78, 20));
			okButton.setText("OK");
			okButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					int adapterID = adapterInstance.getAdapterID();
					String newconnectorName = (String) getConnectorComboBox().getSelectedItem();
					String userMessage = "Please provide values for the following required fields:\n";
					// An empty combo box returns a null selection, which leads to the error naming
					// "Connector Name" as the missing field.
					if(newconnectorName != null && !newconnectorName.equals("")) {

						// Both the current connector name from adapterInstance and the chosen name
						// are passed, so the helper can replace one with the other.
						boolean status = AdapterModelRequestHelper.getDefault_2().associateConnector(adapterID,adapterInstance.getConnectorName(), newconnectorName);
						if(status) { 
							// The dialog hides before the confirmation message, which is parented
							// to the content pane.
							setVisible(false);
							JOptionPane.showMessageDialog(okButton.getParent(),adapterInstance.getAdapterName()+" associated with connector "+newconnectorName, "Associate Connector", JOptionPane.INFORMATION_MESSAGE);

							// Replace the node
							AdapterInstanceVO adapterInstance = new AdapterInstanceVO();
							adapterInstance.setAdapterID(adapterID);
							adapterInstance.setAdapterName(AssociateConnectorDialog.this.adapterInstance.getAdapterName());
							adapterInstance.setAdapterType(AssociateConnectorDialog.this.adapterInstance.getAdapterType());
							adapterInstance.setQueueName(AssociateConnectorDialog.this.adapterInstance.getQueueName());
							adapterInstance.setConnectorName(newconnectorName);
							
							// The returned VO, not the copy built above, is what goes on the tree
							// node.
							adapterInstance =  AdapterTree.updateAdapterStatus("AssociateConnector", adapterInstance, false,false,false,false,false);
							
							// Put the updated adapter on the node
							treeNode.setUserObject(adapterInstance);
							
							// Get the parent node
							AdapterTreeNode parent = (AdapterTreeNode)treeNode.getParent();
							// Expand the parent node and highlight the new node
							AdapterTab.adapterTree.setSelectionPath(new TreePath(parent.getPath()));
							// Selecting the parent path first expands it, so the second selection
							// can highlight the updated node.
							AdapterTab.adapterTree.setSelectionPath(new TreePath(treeNode.getPath()));
							
							// Uses the field's adapter name, which the association does not
							// change.
							updateEndpointEntyInMM(AssociateConnectorDialog.this.adapterInstance.getAdapterName(), newconnectorName);
						}
					} else {
						userMessage = userMessage + "Connector Name";
						JOptionPane.showMessageDialog(okButton.getParent(), userMessage, "Associate Connector", JOptionPane.ERROR_MESSAGE);
					}

				}
				
				// Finds the first connector with a matching name and takes its endpoint URL, which
				// stays null if none matches. It then looks up the first server adapter with the
				// same name and updates that entry only if one is found.
				private void updateEndpointEntyInMM(String adapterName, String connectorName) {
					String serviceEndpointURL = null;

					Iterator<ConnectorInstanceVO> itr = connectors.iterator();
					while(itr.hasNext()) {
						ConnectorInstanceVO connector = itr.next();
						if(!connector.getConnectorName().equals(connectorName)) continue;
						serviceEndpointURL = connector.getServiceEndpointURL();
						break;
					}
					
					ArrayList<ServerAdapter> allAdapterList = 	ModelConfigRequestHelper.getDefault_2().getAllServerAdapterData();
					// -1 marks "not found", so an adapter with id 0 still counts as a match.
					int id = -1;
					for(int i = 0;i < allAdapterList.size();i++) {
						String adaptName = allAdapterList.get(i).getName();
						if(adaptName.equals(adapterName)) {
							id = allAdapterList.get(i).getId();
							break;
						}
					}
					if(id >= 0) {
						ModelConfigRequestHelper.getDefault_2().updateServerAdapterData(adapterName, serviceEndpointURL, "IBM", null, false, id, 0);
					}
				}
			});
		}
		return okButton;
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(284, 96, 78, 20));
			cancelButton.setText("Cancel");
			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Cancel only hides the dialog; nothing is sent and the tree is untouched.
					setVisible(false);
				}
			});
		}
		return cancelButton;
	}

	/**
	 * This method initializes connectorComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getConnectorComboBox() {
		if (connectorComboBox == null) {
			connectorComboBox = new JComboBox();
			connectorComboBox.setBounds(new Rectangle(158, 12, 208, 26));
			connectorComboBox.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Runs for both the deselect and select events of a change. If no connector
					// matches the name, the previous description stays in place.
					String name = connectorComboBox.getSelectedItem().toString();
					for(ConnectorInstanceVO cInstance : connectors ) {
						if(name.equals(cInstance.getConnectorName())) {
							getConnectorDescriptionTextArea().setText(cInstance.getConnectorDescription());
							break;
						}
					}

				}
			});
		}
		return connectorComboBox;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(new Rectangle(371, 12, 163, 26));
			jButton.setText("Create New Connector");
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// This dialog is handed to the new-connector dialog as its third argument.
					NewConnectorDialog connectorDialog = new NewConnectorDialog(null, null, AssociateConnectorDialog.this);
					connectorDialog.setLocationRelativeTo(AssociateConnectorDialog.this);
					connectorDialog.setVisible(true);
				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(158, 46, 209, 40));
			jScrollPane.setViewportView(getConnectorDescriptionTextArea());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes ConnectorDescriptionTextArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getConnectorDescriptionTextArea() {
		if (ConnectorDescriptionTextArea == null) {
			ConnectorDescriptionTextArea = new JTextArea();
			// The area only displays the selected connector's description.
			ConnectorDescriptionTextArea.setEditable(false);
			ConnectorDescriptionTextArea.setRows(2);
		}
		return ConnectorDescriptionTextArea;
	}

	public AdapterInstanceVO getAdapterInstance() {
		return adapterInstance;
	}

	/**
	 * Replaces the adapter that OK and fillConnectorCombobox read; the tree node passed to the
	 * constructor stays the same.
	 */
	public void setAdapterInstance(AdapterInstanceVO adapterInstance) {
		this.adapterInstance = adapterInstance;
	}

}
