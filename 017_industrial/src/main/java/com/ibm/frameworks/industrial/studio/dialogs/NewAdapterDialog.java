/*
 * Builds a modal Swing dialog that collects a name, description, type, queue name and connector
 * for a new adapter, then validates the values, rejects duplicates and creates the adapter through
 * helper singletons. The constructor builds every component lazily inside the content pane. It
 * pre-fills default name and queue values for the first type and loads that type's connectors.
 * Changing the type reloads the connectors and the defaults, and choosing a connector shows its
 * description. The connectors list is shared state: each reload replaces it, and both the
 * connector listener and the OK handler read it. On confirmation, OK creates the instance, the
 * server adapter and the server data in that order, then adds a node to the static adapter tree.
 */
package com.ibm.frameworks.industrial.studio.dialogs;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTab;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTreeNode;
import com.ibm.frameworks.industrial.studio.model.util.AdapterModelRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.ModelConfigRequestHelper;
import com.ibm.frameworks.industrial.studio.utilities.LimitInputCharacters;

import java.awt.Rectangle;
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
import javax.swing.JTextField;
import javax.swing.tree.DefaultTreeModel;

public class NewAdapterDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JTextField adapterNameTextField = null;
	private JLabel jLabel1 = null;
	private JComboBox adapterTypeComboBox = null;
	private JLabel jLabel2 = null;
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JLabel jLabel11 = null;
	private JTextField queueNameTextField = null;
	private JComboBox connectorComboBox = null;
	private JButton jButton = null;
	private JLabel jLabel21 = null;
	private JScrollPane jScrollPane = null;
	private JTextArea ConnectorDescriptionTextArea = null;	
	/**
	 * Holds the full list returned for the current adapter type, unavailable connectors included.
	 * Each successful fillConnectorCombobox call replaces it. The connector listener reads it to
	 * find descriptions, and the OK handler reads it to find the endpoint URL.
	 */
	private ArrayList<ConnectorInstanceVO> connectors = new ArrayList<ConnectorInstanceVO>();
	private JLabel jLabel3 = null;
	private JScrollPane jScrollPane1 = null;
	private JTextArea adapterDesTextArea = null;
	/**
	 * Fixed vendor and version parts passed to createServerAdapter for every adapter this dialog
	 * creates; VENDOR is also passed to createServerAdapterData.
	 */
	public final static String VENDOR = "IBM";
	public final static String VERSION_MAJOR = "1";
	public final static String VERSION_MINOR = "4";
	public final static String VERSION_SUB_MINOR = "0";

	/**
	 * This is the default constructor
	 */
	public NewAdapterDialog() {
		super();
		// Because the dialog is modal, a caller's setVisible(true) blocks until one of the buttons
		// hides the dialog.
		setModal(true);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(556, 298);
		// The content pane must be built first, because that is where adapterTypeComboBox gets
		// created; the next line reads the field directly and would otherwise find it null.
		this.setContentPane(getJContentPane());
		// Index 0 is selected at creation, so the first defaults loaded are those for "MA_HSDA".
		getDefaultAdapterInstanceSettings(adapterTypeComboBox.getSelectedItem().toString());
		fillConnectorCombobox();
		this.setTitle("Create Adapter");
	}

	public ArrayList<ConnectorInstanceVO> getConnectors() {
		return connectors;
	}

	public void fillConnectorCombobox() {
		String adapterType = this.getAdapterTypeComboBox().getSelectedItem()
				.toString();

		// Retrieve all connectors and add them to the connector combobox
		ConnectorInstanceListVO connectorInstanceListVO = AdapterModelRequestHelper
				.getDefault_2().listAllConnectors(adapterType);

		// Clearing the description first means it stays blank when no connector is listed. When
		// the first name is added to the empty combo, that name becomes selected, and the
		// connector listener then fills in its description.
		getConnectorDescriptionTextArea().setText(new String());
		this.getConnectorComboBox().removeAllItems();

		if (connectorInstanceListVO != null) {
			// The list is replaced only when the helper returns one; on null the combo stays empty
			// but the previous list is kept.
			connectors = connectorInstanceListVO.getConnectorInstanceList();
			for (ConnectorInstanceVO cInstance : connectors) {
				// only list connectors marked as available
				if (cInstance.getAvailable().equals("TRUE")) {
					// Only connectors whose available value equals the exact string "TRUE" are
					// listed, so a value such as "true" or "FALSE" keeps a connector out of the
					// combo. It still stays in the connectors list.
					this.getConnectorComboBox().addItem(cInstance.getConnectorName());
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

			jLabel3 = new JLabel();
			jLabel3.setBounds(new Rectangle(33, 59, 128, 16));
			jLabel3.setText("Adapter Description");
			jLabel21 = new JLabel();
			jLabel21.setBounds(new Rectangle(30, 203, 130, 16));
			jLabel21.setText("Connector Description");
			jLabel11 = new JLabel();
			jLabel11.setBounds(new Rectangle(33, 130, 121, 16));
			jLabel11.setText("Queue Name");
			jLabel2 = new JLabel();
			jLabel2.setBounds(new Rectangle(33, 161, 129, 16));
			jLabel2.setText("Connector Name");
			jLabel1 = new JLabel();
			jLabel1.setBounds(new Rectangle(33, 97, 129, 16));
			jLabel1.setText("Adapter Type");
			jLabel = new JLabel();
			jLabel.setBounds(new Rectangle(33, 19, 129, 16));
			jLabel.setText("Adapter Name");
			jContentPane = new JPanel();
			// With a null layout, each component is placed only by its setBounds rectangle, so the
			// order of the add calls does not affect where anything appears. Labels sit near x=33
			// and input fields at x=170.
			jContentPane.setLayout(null);
			jContentPane.add(jLabel, null);
			jContentPane.add(getAdapterNameTextField(), null);
			jContentPane.add(jLabel1, null);
			jContentPane.add(getAdapterTypeComboBox(), null);
			jContentPane.add(jLabel2, null);
			jContentPane.add(getOKButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(jLabel11, null);
			jContentPane.add(getQueueNameTextField(), null);
			jContentPane.add(getConnectorComboBox(), null);
			jContentPane.add(getJButton(), null);
			jContentPane.add(jLabel21, null);
			jContentPane.add(getJScrollPane(), null);
			jContentPane.add(jLabel3, null);
			jContentPane.add(getJScrollPane1(), null);
		}
		return jContentPane;
	}

	/**
	 * Overwrites the name and queue fields with the type's defaults, discarding anything the user
	 * typed. When the helper returns null, both fields keep their current text. The description
	 * area is never touched.
	 */
	public void getDefaultAdapterInstanceSettings(String adapterType) {
		AdapterModelRequestHelper helper = AdapterModelRequestHelper
				.getDefault_2();
		AdapterInstanceVO adapterInstance = helper
				.getDefaultAdapterInstanceSettings(adapterType);

		if (adapterInstance != null) {
			this.getAdapterNameTextField().setText(
					adapterInstance.getAdapterName());
			this.getQueueNameTextField().setText(
					adapterInstance.getQueueName());
		}
	}

	/**
	 * This method initializes adapterNameTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getAdapterNameTextField() {
		if (adapterNameTextField == null) {
			adapterNameTextField = new JTextField();
			adapterNameTextField.setBounds(new Rectangle(170, 16, 209, 25));
			adapterNameTextField.setToolTipText("Adapter Name");

		}
		return adapterNameTextField;
	}

	// returns the Adapter Type combo box
	public JComboBox getAdapterTypeComboBox() {
		if (adapterTypeComboBox == null) {
			adapterTypeComboBox = new JComboBox();
			adapterTypeComboBox.setBounds(new Rectangle(170, 90, 209, 25));
			adapterTypeComboBox.setToolTipText("Adapter Type");
			adapterTypeComboBox.addItem("MA_HSDA");
			adapterTypeComboBox.addItem("MA_TSDA");
			adapterTypeComboBox.setSelectedIndex(0);
			// An ItemListener receives both a DESELECTED and a SELECTED event when the type
			// changes. Each event reads the current selection, so a switch reloads the newly
			// chosen type's connectors and defaults twice.
			adapterTypeComboBox.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					String adapterType = getAdapterTypeComboBox()
							.getSelectedItem().toString();
					fillConnectorCombobox();
					getDefaultAdapterInstanceSettings(adapterType);
				}
			});
		}
		return adapterTypeComboBox;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOKButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setBounds(new Rectangle(215, 241, 78, 20));
			okButton.setText("OK");
			okButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// check required fields are filled
					String adapterName = getAdapterNameTextField().getText()
							.trim();
					String adapterDescription=getAdapterDesTextArea().getText().trim();
					String adapterType = (String) getAdapterTypeComboBox()
							.getSelectedItem();

					String queueName = getQueueNameTextField().getText()
							.trim();
					String connectorName = (String) getConnectorComboBox()
							.getSelectedItem();

					// Every missing field is added to one message. For example, an empty name and
					// an empty queue produce one dialog listing "Adapter Name" and "Queue Name" on
					// separate lines.
					String userMessage = "Please provide values for the following required fields:\n";
					boolean validValues = true;
					if (adapterName.equals("")) {
						userMessage += "Adapter Name\n";
						validValues = false;
					}
                    if(adapterDescription.equals("")){
                    	userMessage+="Adapter Description\n";
                    	validValues=false;
                    }
					if (adapterType.equals("")) {
						userMessage += "Adapter Type\n";
						validValues = false;
					}
					if (queueName.equals("")) {
						userMessage += "Queue Name\n";
						validValues = false;
					}

					// The connector selection is null when the combo is empty, which happens when
					// the chosen type has no available connectors.
					if (connectorName == null) {
						userMessage += "Connector Name\n";
						validValues = false;
					} else if (connectorName.equals("")) {
						userMessage += "Connector Name\n";
						validValues = false;
					}

					if (!validValues) {
						javax.swing.JOptionPane
								.showMessageDialog(okButton.getParent(),
										userMessage, "Instance Creation",
										javax.swing.JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Check if the adapterName and Queue name exists
					// Only check the child nodes of the appropriate Adpater type
					AdapterTreeNode parent = null;
					// The branch is picked by its position under the tree root: child 0 for
					// "MA_HSDA" and child 1 for "MA_TSDA". Duplicates are only searched within
					// that type's branch of the static AdapterTab.adapterTree.
					if (adapterType.equals("MA_HSDA")) {
						parent = ((AdapterTreeNode) AdapterTab.adapterTree
								.getModel().getChild(
										AdapterTab.adapterTree.getModel()
												.getRoot(), 0));
					} else if (adapterType.equals("MA_TSDA")) {
						parent = ((AdapterTreeNode) AdapterTab.adapterTree
								.getModel().getChild(
										AdapterTab.adapterTree.getModel()
												.getRoot(), 1));
					}

					// Children are scanned in order, and the name is compared before the queue for
					// each child. The first child matching either value stops the process with a
					// message naming the duplicated value. Comparisons are exact and
					// case-sensitive against the trimmed input.
					for (int i = 0; i < parent.getChildCount(); i++) {
						AdapterTreeNode child = ((AdapterTreeNode) parent.getChildAt(i));
						AdapterInstanceVO childVO = (AdapterInstanceVO) child.getUserObject();
						// if found stop the create process
						if (adapterName.equals(childVO.getAdapterName())) {
							javax.swing.JOptionPane
									.showMessageDialog(
											okButton.getParent(),
											"Dulicate value ('"
													+ adapterName
													+ "') for Adapter Name."
													+ "Please provide another value.",
											"Instance Creation",
											javax.swing.JOptionPane.ERROR_MESSAGE);
							return;
						} else if (queueName.equals(childVO.getQueueName())) {
							javax.swing.JOptionPane
							.showMessageDialog(
									okButton.getParent(),
									"Dulicate value ('"
											+ queueName
											+ "') for Queue Name."
											+ "Please provide another value.",
									"Instance Creation",
									javax.swing.JOptionPane.ERROR_MESSAGE);
		                  return;
						}
					}
					// showConfirmDialog offers Yes, No and Cancel, and only Yes continues. No or
					// Cancel returns with the dialog still open and the entered values intact.
					int confirmresult = JOptionPane
							.showConfirmDialog(okButton.getParent(),
									"Are you sure that the Queue '" + queueName
											+ "' is existing?");
					if (confirmresult == JOptionPane.YES_OPTION) {
						AdapterInstanceVO adapterInstance = AdapterModelRequestHelper
								.getDefault_2().createServerAdapterInstance(
										adapterName, adapterDescription, adapterType,
										queueName, connectorName);
						// A negative adapter ID ends the process here with no message, so the
						// dialog stays open.
						if (!(adapterInstance.getAdapterID() < 0)) {
							// Registers the server adapter using the unique ID and adapter ID
							// taken from the instance just created, together with the vendor and
							// version constants.
							AdapterModelRequestHelper
									.getDefault_2().createServerAdapter(
											adapterName, adapterDescription,
											adapterType,
											adapterInstance.getUniqueID(),
											VENDOR, VERSION_MAJOR,
											VERSION_MINOR, VERSION_SUB_MINOR,
											queueName,
											adapterInstance.getAdapterID());

							// Add the correct service URL for this adapter
							String serviceEndpointURL = null;
							// Looks up the selected connector by name in the shared list and takes
							// the first match. If no name matches, the URL stays null.
							for (Iterator<ConnectorInstanceVO> itr = connectors
									.iterator(); itr.hasNext();) {
								ConnectorInstanceVO connector = itr.next();
								if (connector.getConnectorName().equals(
										connectorName)) {
									serviceEndpointURL = connector
											.getServiceEndpointURL();
									break;
								}
							}
							// Create the server-side data for this adapter
							ModelConfigRequestHelper.getDefault_2()
								.createServerAdapterData(adapterName, serviceEndpointURL, VENDOR, null,false);

							// The dialog is hidden before the tree update and the message. The
							// message's parent, okButton.getParent(), is therefore the content
							// pane of a hidden dialog.
							setVisible(false);

							// The new node wraps the instance returned by the helper rather than
							// the typed values, so the tree shows what the helper returned.
							AdapterTreeNode child = new AdapterTreeNode(adapterInstance);
							parent.add(child);

							((DefaultTreeModel) AdapterTab.adapterTree
									.getModel()).nodeStructureChanged(parent);

							javax.swing.JOptionPane
									.showMessageDialog(
											okButton.getParent(),
											adapterInstance.getAdapterName()
													+ " Created."
													+ "Trying to register with UIB.\n Please look for Success message in the Status bar.",
											"Instance Creation",
											javax.swing.JOptionPane.INFORMATION_MESSAGE);
						}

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
			cancelButton.setBounds(new Rectangle(295, 241, 78, 20));
			cancelButton.setText("Cancel");
			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Only hides the dialog: nothing is created, and every field keeps its value
					// if the dialog is shown again.
					setVisible(false);
				}
			});
		}
		return cancelButton;
	}

	/**
	 * This method initializes queueNameTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getQueueNameTextField() {
		if (queueNameTextField == null) {
			queueNameTextField = new JTextField();
			queueNameTextField.setBounds(new Rectangle(170, 124, 209, 25));
			queueNameTextField.setToolTipText("This Queue needs to be created before creating the adpater instance");

		}
		return queueNameTextField;
	}

	/**
	 * This method initializes connectorComboBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getConnectorComboBox() {
		if (connectorComboBox == null) {
			connectorComboBox = new JComboBox();
			connectorComboBox.setBounds(new Rectangle(170, 157, 209, 26));
			connectorComboBox.setToolTipText("Connector Name");
			connectorComboBox
					.addItemListener(new java.awt.event.ItemListener() {
						public void itemStateChanged(java.awt.event.ItemEvent e) {
							// removeAllItems can leave the selection null, and a null selection
							// would throw on toString, so the listener returns early. The
							// description then keeps its text until a connector is selected again.
							if(connectorComboBox.getSelectedItem()==null)
									return;
							String name = connectorComboBox
									.getSelectedItem().toString();
							// The first connector with the selected name supplies the description.
							// If no connector matches, the area keeps its previous text.
							for (ConnectorInstanceVO cInstance : connectors) {
								if (name.equals(cInstance
										.getConnectorName())) {

									getConnectorDescriptionTextArea()
											.setText(
													cInstance
															.getConnectorDescription());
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
			jButton.setBounds(new Rectangle(382, 157, 163, 26));
			jButton.setText("Create New Connector");
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The title depends on the selected type. Any value other than the two known
					// types keeps "New Connector".
					String adapterType = (String) getAdapterTypeComboBox()
							.getSelectedItem();
					String title="New Connector";
					
					if (adapterType.equals("MA_HSDA"))
						title="New HSDA Connector";
					
					if (adapterType.equals("MA_TSDA"))
						title="New TSDA Connector";

					// Passes this dialog to the new connector dialog as its second argument and
					// centres the connector dialog over this one before showing it.
					NewConnectorDialog connectorDialog = new NewConnectorDialog(title,NewAdapterDialog.this , null);
					connectorDialog
							.setLocationRelativeTo(NewAdapterDialog.this);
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
			jScrollPane.setBounds(new Rectangle(170, 189, 209, 40));
			// The read-only connector description area is shown inside this scroll pane, just
			// below the connector combo.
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
			// Users cannot edit this area; only the connector listener and fillConnectorCombobox
			// set its text.
			ConnectorDescriptionTextArea.setEditable(false);
			ConnectorDescriptionTextArea.setRows(2);
			ConnectorDescriptionTextArea.setToolTipText("Connector Description");
			// Uses a LimitInputCharacters document built with 150, the same value used for the
			// adapter description area.
			ConnectorDescriptionTextArea.setDocument(new LimitInputCharacters(150));
		}
		return ConnectorDescriptionTextArea;
	}

	
	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new Rectangle(170, 46, 209, 40));
			jScrollPane1.setViewportView(getAdapterDesTextArea());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes adapterDesTextArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getAdapterDesTextArea() {
		if (adapterDesTextArea == null) {
			adapterDesTextArea = new JTextArea();
			adapterDesTextArea.setBounds(new Rectangle(0, 0, 206, 37));
			adapterDesTextArea.setToolTipText("Adapter Description");
			// The adapter description entered here is trimmed by the OK handler, and an empty
			// result blocks creation.
			adapterDesTextArea.setDocument(new LimitInputCharacters(150));
			
		}
		return adapterDesTextArea;
	}

}
