/*
 * A modal Swing form that gathers the settings for a new connector instance, either a database
 * connector or a web service connector, and submits them through AdapterModelRequestHelper. The
 * constructor stores the owning dialog and builds the component tree through lazily initialised
 * getters, all placed with absolute bounds on null layouts. The connector type combo box switches
 * which group of fields is visible and resizes the dialog to fit that group. Pressing OK validates
 * the visible group, gathering every missing field into one message, checks the name against the
 * owner dialog's existing connectors, and then calls the matching create request. After a
 * successful web service creation, the new connector is also added to the owner dialog's list and
 * combo box and to the connector tree held by AdapterTab.
 */
package com.ibm.frameworks.industrial.studio.dialogs;

import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTab;
import com.ibm.frameworks.industrial.studio.adapter.ConnectorTreeNode;
import com.ibm.frameworks.industrial.studio.model.util.AdapterModelRequestHelper;

import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;

/**
 * Exactly one of adapterDialog and associateDialog is expected to be supplied. Wherever the code
 * needs the adapter type or the connector list, it checks adapterDialog first and otherwise
 * dereferences associateDialog. Passing both as null therefore fails on the first such use, which
 * already happens during construction in getWhereClauseTextArea.
 */
public class NewConnectorDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private JPanel jPanel = null;

	private JLabel jLabel1 = null;

	private JTextField operationsTextField = null;


	private JScrollPane jScrollPane = null;

	private JTable jTable = null;
	
	private static final String VALUE_COLUMN="Value";
	private static final String TIMESTAMP_COLUMN="Timestamp";
	private static final String TABLENAME_COLUMN="Table Name";
	private static final String SCHEMANAME_COLUMN="Schema Name";
	/**
	 * Header of column 0 of the measurements table; the OK handler copies the cells of this column
	 * into measurementColumnNames.
	 */
	private static final String MEASUREMENT_COLUMN = "Measurement Column";
	/**
	 * Header of column 1 of the measurements table; its cells go into defaultValues, and rows made
	 * by createBlankElement start with the text 0 here.
	 */
	private static final String DEFAULT_VALUE_COLUMN = "Default Value";

	/**
	 * Model behind jTable. It exists as soon as the dialog is created, but its columns and row
	 * vector are only set in getJTable, so it has no columns before the sub-panel is built.
	 */
	private DefaultTableModel tableModel = new DefaultTableModel();

	private JCheckBox timestampCheckBox = null;

	private JCheckBox tablenameCheckBox = null;

	private JCheckBox schemanameCheckBox = null;
	
	

	private JButton okButton = null;

	private JLabel jLabel2 = null;

	private JTextField connectorNameTextField = null;

	private DefaultListModel measurementsListModel = null;

	private JLabel descriptionLabel = null;

	private JScrollPane jScrollPane2 = null;

	private JTextArea descriptionTextArea = null;

	/**
	 * Owner used when it is non-null; every lookup of adapter type or connector list tries this
	 * dialog first.
	 */
	private NewAdapterDialog adapterDialog = null;

	/**
	 * Owner used only when adapterDialog is null; it supplies both the adapter instance's type and
	 * the connector list.
	 */
	private AssociateConnectorDialog associateDialog = null;

	private JPanel connectorSubPanel = null;

	private JLabel jLabel12 = null;

	private JComboBox connectorTypeComboBox = null;

	private JLabel jLabel121 = null;

	private JComboBox databaseTypeComboBox = null;

	private JLabel jLabel = null;

	private JTextField jndiNameTextField = null;

	private JLabel jLabel11 = null;

	private JTextField usernameTextField = null;

	private JLabel jLabel111 = null;

	private JPasswordField passwordField = null;

	private JLabel jLabel3 = null;
	
	private JLabel jLabel32 = null;

	private JLabel jLabel321 = null;

	private JLabel jLabel322 = null;

	private JLabel jLabel4 = null;
	
	private JTextField tagColumnTextField = null;

	private JTextField timestampColumnTextField = null;

	private DefaultListModel measurementsListModel1 = null;

	private JScrollPane jScrollPane3 = null;

	private JTextArea whereClauseTextArea = null;

	private JScrollPane jScrollPane1 = null;

	private JTextArea poiQueryTextArea = null;

	private JLabel endpointLabel = null;

	private JTextField endpointTextField = null;
	
	/**
	 * Combo box item for the database form. The OK handler sends every selection other than
	 * WEBSERVICE_CONNECTOR down the database path.
	 */
	private static final String DB_CONNECTOR = "Database Connector";
	
	/**
	 * Combo box item for the web service form; compared with equals in both the type listener and
	 * the OK handler, so the text must match exactly.
	 */
	private static final String WEBSERVICE_CONNECTOR = "Webservice Connector";

	private JLabel jLabel3221 = null;

	private JTextField timestampFormatTextField = null;

	private JLabel jLabelTimezone = null;

	private JTextField timezoneTextField = null;

	private JLabel timeZoneWSLabel = null;

	private JLabel timeFormatWSLabel = null;

	private JTextField timeZoneWSTextField = null;

	private JTextField timeFormatWSTextField = null;

	private JLabel jLabel13 = null;

	private JTextField qualityTextField = null;

	private JButton addRowButton = null;

	private JButton delRowButton = null;
	/**
	 * Row data of the measurements table, each element a two-element Vector holding the
	 * measurement column and the default value. It is the same Vector that getJTable hands to
	 * tableModel.setDataVector, so addRow and deleteRow edit it directly.
	 */
	private Vector rows;
	/**
	 * Column headers of the measurements table. Its size, two, bounds the inner loop of the OK
	 * handler's cell check.
	 */
	private Vector columns;
	/**
	 * Window title passed to the constructor and applied in initialize.
	 */
	private String title = null;

	private JLabel jLabelRefreshRate = null;

	private JTextField jTextFieldRefreshRate = null;

	private JLabel jLabelWSRefreshRate = null;

	private JTextField jTextFieldWSRefreshRate = null;

	/**
	 * The fields are assigned before initialize() because building the where-clause area reads
	 * adapterDialog or associateDialog to pick its default text. setModal(true) is applied once
	 * the components exist, so a later setVisible(true) blocks the caller until the dialog is
	 * hidden again.
	 */
	public NewConnectorDialog(String title, NewAdapterDialog adapterDialog,AssociateConnectorDialog associateDialog) {
		this.title = title;
		this.adapterDialog = adapterDialog;
		this.associateDialog = associateDialog;
		initialize();
		this.setModal(true);
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		// The 607 by 646 size fits the database form. The type combo listener sets this same size
		// again when DB_CONNECTOR is chosen, and shrinks the dialog to 533 by 300 for the web
		// service form.
		this.setSize(607, 646);
		this.setContentPane(getJPanel());
		this.setTitle(this.title);
	}

	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		// Built only once, and later calls return the same panel. The web service labels and
		// fields are created hidden because the combo box starts on DB_CONNECTOR.
		if (jPanel == null) {
			jLabelWSRefreshRate = new JLabel();
			jLabelWSRefreshRate.setText("Refresh Rate (ms)");
			jLabelWSRefreshRate.setBounds(new Rectangle(19, 195, 127, 16));
			jLabelWSRefreshRate.setVisible(false);
			timeFormatWSLabel = new JLabel();
			timeFormatWSLabel.setBounds(new Rectangle(19, 165, 127, 16));
			timeFormatWSLabel.setText("Time Format");
			timeFormatWSLabel.setVisible(false);
			timeZoneWSLabel = new JLabel();
			timeZoneWSLabel.setBounds(new Rectangle(19, 138, 127, 16));
			timeZoneWSLabel.setText("Time Zone");
			timeZoneWSLabel.setVisible(false);
			jLabel12 = new JLabel();
			jLabel12.setBounds(new Rectangle(19, 7, 91, 16));
			jLabel12.setText("Connector Type");
			descriptionLabel = new JLabel();
			descriptionLabel.setBounds(new Rectangle(19, 64, 171, 16));
			descriptionLabel.setText("Connector Description");
			jLabel2 = new JLabel();
			jLabel2.setBounds(new Rectangle(19, 37, 147, 16));
			jLabel2.setText("Connector Name");

			endpointLabel = new JLabel();
			endpointLabel.setBounds(new Rectangle(19, 111, 127, 16));
			endpointLabel.setText("Service Endpoint URL");
			endpointLabel.setVisible(false);

			jPanel = new JPanel();
			// With a null layout each child is placed by its setBounds rectangle. This is why the
			// type listener has to move okButton by hand whenever it resizes the dialog.
			jPanel.setLayout(null);
			jPanel.add(getJButton(), null);
			jPanel.add(jLabel2, null);
			jPanel.add(getConnectorNameTextField(), null);
			jPanel.add(descriptionLabel, null);
			jPanel.add(getJScrollPane2(), null);
			// The database sub-panel, starting at y 106, and the web service rows, starting at y
			// 111, occupy the same area of the dialog; visibility decides which set is seen.
			jPanel.add(getSubPanel(), null);
			jPanel.add(jLabel12, null);
			jPanel.add(getConnectorTypeComboBox(), null);
			jPanel.add(endpointLabel, null);
			jPanel.add(getEndpointTextField(), null);
			jPanel.add(timeZoneWSLabel, null);
			jPanel.add(timeFormatWSLabel, null);
			jPanel.add(getTimeZoneWSTextField(), null);
			jPanel.add(getTimeFormatWSTextField(), null);
			jPanel.add(jLabelWSRefreshRate, null);
			jPanel.add(getWSRefreshRateTextField(), null);
		}
		return jPanel;
	}
	/**
	 * This method initializes operationsTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getOperationsTextField() {
		if (operationsTextField == null) {
			operationsTextField = new JTextField();
			operationsTextField.setBounds(new Rectangle(216, 143, 226, 20));
			operationsTextField.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(java.awt.event.KeyEvent e) {
					try {
						// The text is parsed on every key release, so a half-typed or emptied
						// field raises NumberFormatException and the error dialog appears straight
						// away. A valid count resizes the model to that many rows through
						// setNumRows.
						int operations = Integer.parseInt(operationsTextField
								.getText().trim());
						tableModel.setNumRows(operations);
						// With more than one row, the "same value for all" check boxes are shown
						// and each is applied again, so rows added by setNumRows take row 0's
						// value or a blank. With one row or fewer the boxes are hidden.
						if(operations > 1)
						{
							setCheckBoxesVisibility(true);
							setRowsByCheckBoxState(timestampCheckBox.isSelected(),2);
							setRowsByCheckBoxState(tablenameCheckBox.isSelected(),3);
							setRowsByCheckBoxState(schemanameCheckBox.isSelected(),4);
						}
						else
							setCheckBoxesVisibility(false);
						// Writes a label into column 0 of every row. The numbering starts at 1, so
						// the row at index 0 gets suffix 1 and the row at index 2 gets suffix 3.
						for (int i = 1; i <= operations; i++) {
							tableModel.setValueAt(
								"Operaion" + i, (i - 1), 0);
						}
					} catch (NumberFormatException nfe) {
						
						JOptionPane.showMessageDialog(jPanel,"Please provide integer value.","Error",JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return operationsTextField;
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(198, 375, 294, 71));
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		// columns and rows are created here on the first call and bound to tableModel. addRow,
		// deleteRow and the OK handler dereference rows, columns and jTable, so they rely on
		// getSubPanel having run; initialize ensures this through getJPanel.
		if (jTable == null) {
			columns = new Vector();
			rows = new Vector();
			columns.addElement(MEASUREMENT_COLUMN);  
			columns.addElement(DEFAULT_VALUE_COLUMN); 
			// Given an empty rows vector, setDataVector leaves the table with two named columns
			// and no rows, so a new dialog shows an empty measurements table.
			tableModel.setDataVector(rows, columns);

			jTable = new JTable(tableModel);
		}
		return jTable;
	}
	

	/**
	 * Appends to the rows vector that tableModel holds as its data, rather than going through the
	 * model's own add methods, so no model event is fired for the append. jTable.addNotify() is
	 * then called on the table.
	 */
	public void addRow() {
		rows.addElement(createBlankElement());
		jTable.addNotify();
	}

	/**
	 * Returns a new row holding a single space in column 0 and 0 in column 1. The space trims to
	 * an empty string, so the OK handler reports the measurement column of any row that is left
	 * unedited.
	 */
	public Vector createBlankElement() {
		Vector t = new Vector();
		t.addElement(" ");
		t.addElement("0");
		return t;
	}

	/**
	 * JTable.getSelectedRow returns -1 when nothing is selected, so the Del Row button does
	 * nothing in that case. Any other index must lie within rows, otherwise removeElementAt throws
	 * ArrayIndexOutOfBoundsException.
	 */
	void deleteRow(int index) {
		if (index != -1) {
			rows.removeElementAt(index);
			jTable.addNotify();
		}
	}

	/**
	 * This method initializes timestampCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getTimestampCheckBox() {
		// Every state change runs setRowsByCheckBoxState for model column 2. Checking the box
		// copies row 0's value down to the other rows, and clearing it blanks rows 1 onward.
		if (timestampCheckBox == null) {
			timestampCheckBox = new JCheckBox();
			timestampCheckBox.setBounds(new Rectangle(18, 164, 304, 24));
			timestampCheckBox
					.setText("Use Same Timestamp Coulmn for all Operation");
					timestampCheckBox.addItemListener(new ItemListener()
					{
						public void itemStateChanged(ItemEvent e) {							
							setRowsByCheckBoxState(timestampCheckBox.isSelected(),2);
						}
					});
					
		}
		return timestampCheckBox;
	}

	/**
	 * This method initializes tablenameCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getTablenameCheckBox() {
		// Same pattern as the timestamp box, acting on model column 3.
		if (tablenameCheckBox == null) {
			tablenameCheckBox = new JCheckBox();
			tablenameCheckBox.setBounds(new Rectangle(18, 186, 280, 24));
			tablenameCheckBox.setText("Use Same Table Name for all Operation");
			tablenameCheckBox.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e) {							
					setRowsByCheckBoxState(tablenameCheckBox.isSelected(),3);
				}
			});
		}
		return tablenameCheckBox;
	}

	/**
	 * This method initializes schemanameCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getSchemanameCheckBox() {
		// Same pattern as the timestamp box, acting on model column 4.
		if (schemanameCheckBox == null) {
			schemanameCheckBox = new JCheckBox();
			schemanameCheckBox.setBounds(new Rectangle(18, 207, 280, 24));
			schemanameCheckBox.setText("Use Same Schema Name for all Operation");
			schemanameCheckBox.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e) {							
					setRowsByCheckBoxState(schemanameCheckBox.isSelected(),4);
				}
			});
		}
		return schemanameCheckBox;
	}
	/**
	 * Sets the given column of every row from index 1 to the end to a single value. That value is
	 * row 0's cell in the column when checkboxState is true, or an empty string when it is false;
	 * row 0 itself is never changed. For example, with three rows, row 0 holding T and the box
	 * checked, rows 1 and 2 become T.
	 */
	private void setRowsByCheckBoxState(boolean checkboxState,int column)
	{	
		int noOfRows = tableModel.getRowCount();
		String value = "";
		if(checkboxState)
			value = (String)tableModel.getValueAt(0,column);
		for(int i=1;i<noOfRows;i++)
			tableModel.setValueAt(value,i,column);
		
	}
	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setBounds(new Rectangle(266, 589, 65, 20));
			okButton.setText("OK");
			okButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent ae) {
					
					// Only the web service path sets connectorCreated, using the boolean returned
					// by the create call.
					boolean connectorCreated = false;
					// Each missing or invalid field adds one line to this text and clears
					// validValues. The text is shown only after every check in the chosen branch
					// has run, so the user sees all problems at once.
					String userMessage = "Please provide valid values for the following required fields:\n";
					boolean validValues = true;
					String description = null;
					String jndiName = null;
					// Read for both connector types but passed on only in the database request.
					// The combo box is filled with three items and given a selection when it is
					// built, so getSelectedItem is not null here.
					String datasourceType = getDatabaseTypeComboBox()
							.getSelectedItem().toString();

					// Taken from the owning adapter dialog's type combo box when that dialog
					// exists, and otherwise from the adapter instance held by associateDialog.
					String adapterType = (adapterDialog != null) ? adapterDialog
							.getAdapterTypeComboBox().getSelectedItem()
							.toString() : associateDialog.getAdapterInstance()
							.getAdapterType();

					String connectorName = connectorNameTextField.getText()
							.trim();

					description = descriptionTextArea.getText().trim();

					String connectorType = connectorTypeComboBox.getSelectedItem().toString();
					
					// Name and description are required for both connector types, so they are
					// checked before the branch on connector type.
					if (connectorName.equals("")) {
						userMessage += "Connector Name\n";
						validValues = false;
					}

					if (description.equals("")) {	
						userMessage += "Connector Description\n";
						validValues = false;
					}

					
					
					// The trimmed name is compared, case-sensitively, against every connector
					// already known to the owning dialog. A match shows its own error and returns
					// at once, before any accumulated validation message is shown.
					ArrayList<ConnectorInstanceVO> connectorNames = (adapterDialog != null) ? adapterDialog
						.getConnectors() : associateDialog.getConnectors();

					for (ConnectorInstanceVO cInstance : connectorNames) {
						if (cInstance.getConnectorName().equals(connectorName)) {
							JOptionPane.showMessageDialog(okButton.getParent(),
									"Dulicate value ('" + connectorName + "') for Connector Name.Please provide another value.",
									"Connector Creation", JOptionPane.ERROR_MESSAGE);						
									return;
						}
					}
					// Any connector type other than WEBSERVICE_CONNECTOR is treated as a database
					// connector.
					if (!connectorType.equals(WEBSERVICE_CONNECTOR))
					{
							jndiName = jndiNameTextField.getText().trim();
							String username = usernameTextField.getText().trim();
							// JPasswordField.getText returns the typed password as a String. It is
							// trimmed like the other fields, so a password made only of spaces
							// counts as missing.
							String password = passwordField.getText().trim();
							String poiQuery = poiQueryTextArea.getText().trim();
							String whereCls = whereClauseTextArea.getText().trim();
							String tagColumn = tagColumnTextField.getText().trim();
							String timestampColumn = timestampColumnTextField.getText()
									.trim();
							String timestampFormat = timestampFormatTextField.getText()
									.trim();
	
							// Both arrays are sized to the table's current row count, one entry
							// per measurement row, and are filled by the cell loop below. A row
							// that stops early at a blank cell leaves its remaining entries null.
							String[] measurementColumnNames = new String[tableModel.getRowCount()];
							String[] defaultValues = new String[tableModel.getRowCount()];
	
							if (jndiName.equals("")) {
								userMessage += "Connector JNDI Name\n";
								validValues = false;
							}
							if (username.equals("")) {
								userMessage += "User Name\n";
								validValues = false;
							}
							if (password.equals("")) {
								userMessage += "Password\n";
								validValues = false;
							}
							if (poiQuery.equals("")) {
								userMessage += "POI Query\n";
								validValues = false;
							}
							if (whereCls.equals("")) {
								userMessage += "Where Clause\n";
								validValues = false;
							}
							if (tagColumn.equals("")) {
								userMessage += "Tag Column\n";
								validValues = false;
							}
							if (timestampColumn.equals("")) {
								userMessage += "Timestamp Column\n";
								validValues = false;
							}
							if (timestampFormat.equals("")) {
								userMessage += "Timestamp Format\n";
								validValues = false;
							}
							// The database time zone must exactly match a Java time zone ID after
							// trimming, for example UTC. An empty field also fails the check.
							String timeZone = timezoneTextField.getText().trim();
							if(!validTimeZone(userMessage, validValues, timeZone))
							{
								userMessage += "Time Zone\n";
								validValues = false;
							}
							// The refresh rate must parse as a Java int. For example -5 passes,
							// while 1.5 and 3000000000 fail and are reported.
							String refreshRate = jTextFieldRefreshRate.getText().trim();
							if (refreshRate.trim().equals("") || !isInteger(refreshRate)) {
								userMessage += "Refresh Rate\n";
								validValues = false;
							}
							String quality = qualityTextField.getText().trim();
							if (quality.equals("")) {
								userMessage += "Quality Column\n";
								validValues = false;
							}
	
							
							// A table with zero rows gives zero-length arrays, and this case is
							// reported as a missing required field.
							if (measurementColumnNames.length <= 0) {
								userMessage += "Column Name for Measurements\n";
								validValues = false;
							}
							
							// For each row, the first null or blank cell adds one message naming
							// its column and stops checking that row. A row blank in both cells
							// therefore reports only the Measurement Column. Non-blank cells are
							// copied untrimmed into the two arrays at the row's index.
							for (int j = 0; j < rows.size(); j++) {
								int i=0;
								for ( i = 0; i < columns.size(); i++) {
									
									if (jTable.getValueAt(j, i) ==null || jTable.getValueAt(j, i).toString().trim().equals("") ) {
										if(i==0)
											userMessage += "Column Name for Measurements-->Measurement Column\n";
										else
											userMessage += "Column Name for Measurements-->Default Value\n";
										validValues = false;
										break;
									}
									else
									{
										if (i == 0)
											measurementColumnNames[j] = jTable.getValueAt(j, i).toString();
										else
											defaultValues[j] = jTable.getValueAt(j, i).toString();
									}
									
								}
							}
							// Looks for the first pair of equal measurement column names. When a
							// match is found, the inner break ends that pass, the for update still
							// adds one to i, and the !existing test then stops the outer loop.
							// That is why the message reads index i-1: for a, b, a the match is
							// found at i 0, i ends as 1, and measurementColumnNames[0] is a.
							boolean existing = false;
							int i;
							for(i=0;i<measurementColumnNames.length-1 && !existing;i++)
							{
								for(int j=i+1;j<measurementColumnNames.length;j++)
								{
									// blank measurement columns stay null and are reported by the validation message
									if(measurementColumnNames[i] != null && measurementColumnNames[i].equals(measurementColumnNames[j]))
									{
										existing = true;
										break;
									} 
								}
							}
							// A duplicate takes priority over the accumulated message. It is shown
							// on its own and the handler returns, leaving the dialog open for
							// correction.
							if(existing){
								JOptionPane.showMessageDialog(okButton.getParent(),
										"Duplicate Measurement Column '" + measurementColumnNames[i-1] + "'",
										"Meaurement Columns", JOptionPane.ERROR_MESSAGE);
								return;
							}
							else
							{
								if (validValues) 
								{
									// Once all fields pass, the POI query gets a coarse check:
									// after lower-casing, it must begin with select and contain
									// from somewhere in the text. The default query passes this
									// check.
									if(poiQuery.toLowerCase().startsWith("select") && poiQuery.toLowerCase().contains("from"))
									{
										// The dialog is hidden before the request is made. The
										// return value of callCreateConnectorWebservice is not
										// read, so the user is pointed to the status bar for the
										// outcome. Unlike the web service path, this path does not
										// add the connector to the owner dialog or to the tree
										// here.
										setVisible(false);
										JOptionPane.showMessageDialog(okButton.getParent(),
												"Connector Instance '" +connectorName+ "' is being created."
														+ "Please look for Success message in the Status bar.",
												"Connector Creation",
												JOptionPane.INFORMATION_MESSAGE);
	
										AdapterModelRequestHelper.getDefault_2().callCreateConnectorWebservice(connectorName,
												description, adapterType, datasourceType, jndiName,
												poiQuery, whereCls, tagColumn,
												timestampColumn, timestampFormat, timeZone,quality,username,password,
												measurementColumnNames,defaultValues);
										
	
										return;
									}
									else
									{
										// userMessage is replaced rather than appended to, so only
										// the query error is shown.
										userMessage = "Invalid POI Query.";
										JOptionPane.showMessageDialog(okButton.getParent(),											
											userMessage,"Instance Creation",JOptionPane.ERROR_MESSAGE);										
										return;
									}
								}
								else
								{
									// Shows the full list gathered above. The dialog stays visible
									// so the user can correct the fields.
									JOptionPane.showMessageDialog(okButton.getParent(),											
										userMessage,"Instance Creation",JOptionPane.ERROR_MESSAGE);										
									return;
								}
							}
					}
					else
					{
						// Only the presence of the endpoint is checked, not its format.
						String endpointURL = endpointTextField.getText().trim();
						if (endpointURL.equals("")) {	
							userMessage += "Service Endpoint URL\n";
							validValues = false;
						}
						// Uses the same ID check as the database path, reading the web service
						// time zone field instead.
						String timeZone = timeZoneWSTextField.getText().trim();
						if(!validTimeZone(userMessage, validValues, timeZone))
						{
							userMessage += "Time Zone\n";
							validValues = false;
						}
						// The time format is sent with any surrounding spaces intact; only the
						// emptiness check trims it.
						String timeFormat = timeFormatWSTextField.getText();
						if (timeFormat.trim().equals("")) {
							userMessage += "Time Format\n";
							validValues = false;
						}

						// Validated in the same way as the database refresh rate, as a Java int.
						String refreshRate = jTextFieldWSRefreshRate.getText().trim();
						if (refreshRate.trim().equals("") || !isInteger(refreshRate)) {
							userMessage += "Refresh Rate\n";
							validValues = false;
						}

						
						if (validValues) 
						{							
								// The connector kind is sent as the fixed text WS. The returned
								// boolean decides whether the local lists and the tree are
								// updated.
								connectorCreated = AdapterModelRequestHelper
								.getDefault_2().createWebserviceConnectorInstance(
										connectorName, description, adapterType,
										endpointURL,"WS",timeZone,timeFormat);
							
								// When creation returns false, nothing is updated and no message
								// is shown. The dialog stays open and the handler returns.
								if (connectorCreated) {
									// Only the name and description are set on the value object
									// that is added to the owner's lists and the tree.
									ConnectorInstanceVO newConnectorInstance = new ConnectorInstanceVO();
									newConnectorInstance.setConnectorName(connectorName);
									newConnectorInstance.setConnectorDescription(description);
									// The name is added to the same owner list that the duplicate
									// check reads, so a second attempt with this name is rejected.
									// The name is also added to that dialog's combo box and
									// selected there.
									if (adapterDialog != null) {
										adapterDialog.getConnectors().add(newConnectorInstance);
										adapterDialog.getConnectorComboBox().addItem(
												newConnectorInstance.getConnectorName());
										adapterDialog.getConnectorComboBox().setSelectedItem(
												newConnectorInstance.getConnectorName());
									} else {
										associateDialog.getConnectors().add(newConnectorInstance);
										associateDialog.getConnectorComboBox().addItem(
												newConnectorInstance.getConnectorName());
										associateDialog.getConnectorComboBox().setSelectedItem(
												newConnectorInstance.getConnectorName());
									}
	
									setVisible(false);
									
									JOptionPane.showMessageDialog(okButton
											.getParent(), "Connector Instance '" + connectorName + "' created.",
											"Connector Creation",
											JOptionPane.INFORMATION_MESSAGE);
									
									// The new node goes under the second child, at index 1, of the
									// connector tree's root. That child must exist and be a
									// ConnectorTreeNode, or the cast throws. nodeStructureChanged
									// then tells the tree that this subtree has changed.
									ConnectorTreeNode child = new ConnectorTreeNode(newConnectorInstance);
									ConnectorTreeNode parent = (ConnectorTreeNode) AdapterTab.connectorTree.getModel().getChild(AdapterTab.connectorTree.getModel().getRoot(), 1);
									parent.add(child);
									((DefaultTreeModel)AdapterTab.connectorTree.getModel()).nodeStructureChanged(parent);
								}
								return;							
						}
						else
						{
							JOptionPane.showMessageDialog(okButton.getParent(),
								userMessage,"Instance Creation",JOptionPane.ERROR_MESSAGE);
							return;
						}
					}

					

				}
			});
		}
		return okButton;
		}
	/**
	 * Returns true only when the trimmed timeZone equals the ID of one of the zones listed by
	 * TimeZone.getAvailableIDs(), compared case-sensitively. The empty string returns false
	 * without any scan. Each ID is looked up with getTimeZone, its getID is compared, and the loop
	 * stops at the first match. For example, UTC passes and utc fails.
	 */
	private boolean validTimeZone(String userMessage, boolean validValues,
			String timeZone) {
		boolean validTimeZone = false;
		if(timeZone.equals(""))
			return false;
		String [] AllID = TimeZone.getAvailableIDs(); 
		for(int i=0;i<AllID.length;i++)
		{
			TimeZone tz = TimeZone.getTimeZone(AllID[i]);
			if(tz.getID().equals(timeZone.trim()))
			{
				validTimeZone = true;
				break;
			}
		}
		return validTimeZone;
	}

	/**
	 * This method shows or hides the timestampCheckBox,tablenameCheckBox and schemanameCheckBox.
	 * 
	 * @param state
	 */
	private void setCheckBoxesVisibility(boolean state)
	{
		timestampCheckBox.setVisible(state);
		tablenameCheckBox.setVisible(state);
		schemanameCheckBox.setVisible(state);
	}

	/**
	 * This method initializes connectorNameTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getConnectorNameTextField() {
		if (connectorNameTextField == null) {
			connectorNameTextField = new JTextField();
			connectorNameTextField.setBounds(new Rectangle(208, 34, 291, 22));
			connectorNameTextField.setToolTipText("Connector Name");
		}
		return connectorNameTextField;
	}

	/**
	 * This method initializes jScrollPane2
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setBounds(new Rectangle(208, 60, 291, 40));
			jScrollPane2.setViewportView(getDescriptionTextArea());
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes descriptionTextArea
	 *
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getDescriptionTextArea() {
		if (descriptionTextArea == null) {
			descriptionTextArea = new JTextArea();
			descriptionTextArea.setRows(2);
			descriptionTextArea.setToolTipText("Connector Description");
			descriptionTextArea.setBounds(new Rectangle(0, 0, 298, 22));
		}
		return descriptionTextArea;
	}

	/**
	 * This method initializes connectorSubPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getSubPanel() {
		// Builds the whole database form: labels on the left at x 10 to 12, inputs at x 199, the
		// measurements table with its Add Row and Del Row buttons, and the refresh rate field at
		// the bottom. Child coordinates are relative to the panel, which itself starts at y 106 in
		// the dialog.
		if (connectorSubPanel == null) {
			jLabel13 = new JLabel();
			jLabel13.setBounds(new Rectangle(10, 343, 110, 19));
			jLabel13.setText("Quality Column");
			jLabelTimezone = new JLabel();
			jLabelTimezone.setBounds(new Rectangle(10, 320, 107, 16));
			jLabelTimezone.setText("Time Zone");
			jLabel3221 = new JLabel();
			jLabel3221.setBounds(new Rectangle(10, 293, 110, 16));
			jLabel3221.setText("Timestamp Format");
			jLabel4 = new JLabel();
			jLabel4.setBounds(new Rectangle(10, 376, 187, 16));
			jLabel4.setText("Column Name for Measurements");
			jLabel322 = new JLabel();
			jLabel322.setBounds(new Rectangle(10, 262, 110, 16));
			jLabel322.setText("Timestamp Column");
			jLabel321 = new JLabel();
			jLabel321.setBounds(new Rectangle(10, 237, 67, 16));
			jLabel321.setText("Tag Column");
			jLabel32 = new JLabel();
			jLabel32.setBounds(new Rectangle(12, 190, 82, 16));
			jLabel32.setText("Where Clause");
			jLabel3 = new JLabel();
			jLabel3.setBounds(new Rectangle(12, 129, 57, 16));
			jLabel3.setText("POI Query");
			jLabel111 = new JLabel();
			jLabel111.setBounds(new Rectangle(12, 84, 58, 16));
			jLabel111.setText("Password");
			jLabel11 = new JLabel();
			jLabel11.setBounds(new Rectangle(12, 54, 63, 16));
			jLabel11.setText("User Name");
			jLabel = new JLabel();
			jLabel.setBounds(new Rectangle(12, 29, 124, 16));
			jLabel.setText("Connector JNDI Name");
			jLabel121 = new JLabel();
			jLabel121.setBounds(new Rectangle(12, 3, 84, 16));
			jLabel121.setText("Database Type");

			jLabelRefreshRate = new JLabel();
			jLabelRefreshRate.setBounds(new Rectangle(10, 458, 110, 16));
			jLabelRefreshRate.setText("Refresh Rate (ms)");
			// The panel also uses a null layout. At 589 by 480 it reaches y 586 in the dialog,
			// just above okButton's database position at y 589.
			connectorSubPanel = new JPanel();
			connectorSubPanel.setLayout(null);
			connectorSubPanel.setBounds(new Rectangle(8, 106, 589, 480));
			connectorSubPanel.add(jLabel121, null);
			connectorSubPanel.add(getDatabaseTypeComboBox(), null);
			connectorSubPanel.add(jLabel, null);
			connectorSubPanel.add(getJndiNameTextField(), null);
			connectorSubPanel.add(jLabel11, null);
			connectorSubPanel.add(getUsernameTextField(), null);
			connectorSubPanel.add(jLabel111, null);
			connectorSubPanel.add(getPasswordField(), null);
			connectorSubPanel.add(jLabel3, null);
			connectorSubPanel.add(jLabel32, null);
			connectorSubPanel.add(jLabel321, null);
			connectorSubPanel.add(jLabel322, null);
			connectorSubPanel.add(jLabel4, null);
			connectorSubPanel.add(getTagColumnTextField(), null);
			connectorSubPanel.add(getTimestampColumnTextField(), null);
			connectorSubPanel.add(getJScrollPane3(), null);
			connectorSubPanel.add(getJScrollPane1(), null);
			connectorSubPanel.add(jLabel3221, null);
			connectorSubPanel.add(getTimestampFormatTextField(), null);
			connectorSubPanel.add(jLabelTimezone, null);
			connectorSubPanel.add(getTimezoneTextField(), null);
			connectorSubPanel.add(jLabel13, null);
			connectorSubPanel.add(getQualityTextField(), null);
						
			// getJScrollPane creates jTable, rows and columns through getJTable, so after this
			// line addRow, deleteRow and the OK handler have what they need.
			connectorSubPanel.add(getJScrollPane(), null);
			connectorSubPanel.add(getAddRowButton(), null);
			connectorSubPanel.add(getDelRowButton(), null);
			connectorSubPanel.add(jLabelRefreshRate, null);
			connectorSubPanel.add(getRefreshRateTextField(), null);
			
		}
		return connectorSubPanel;
	}

	/**
	 * This method initializes connectorTypeComboBox
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getConnectorTypeComboBox() {
		if (connectorTypeComboBox == null) {
			connectorTypeComboBox = new JComboBox();
			connectorTypeComboBox.setBounds(new Rectangle(208, 5, 291, 22));
			connectorTypeComboBox.setToolTipText("Connector Type");
			connectorTypeComboBox.addItem(DB_CONNECTOR);
			connectorTypeComboBox.addItem(WEBSERVICE_CONNECTOR);
			// Index 0 is DB_CONNECTOR, which matches the fields that are visible by default. The
			// listener is added after this call, so the initial selection does not trigger it.
			connectorTypeComboBox.setSelectedIndex(0);
			connectorTypeComboBox.addItemListener(new java.awt.event.ItemListener() {
				// JComboBox reports a change as a deselect event followed by a select event, so
				// this method runs twice per change. Both runs read the current selection, so the
				// second run repeats the first.
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					 String connectorType = connectorTypeComboBox.getSelectedItem().toString();
					 if(connectorType.equals(DB_CONNECTOR))
					 {
						// Restores the database size and okButton position. The database fields
						// keep whatever text was typed in them.
						setSize(607, 646);
					 	okButton.setLocation(266, 589);
						connectorSubPanel.setVisible(true);
						endpointLabel.setVisible(false);
						endpointTextField.setVisible(false);
						timeZoneWSLabel.setVisible(false);
						timeZoneWSTextField.setVisible(false);
						timeFormatWSLabel.setVisible(false);
						timeFormatWSTextField.setVisible(false);
						jLabelWSRefreshRate.setVisible(false);
						jTextFieldWSRefreshRate.setVisible(false);
					 }
					 else if(connectorType.equals(WEBSERVICE_CONNECTOR))
					 {
						// The smaller 533 by 300 size and the OK position at (209, 220) fit the
						// four web service rows, which end at y 217. The web service fields are
						// cleared each time this type is chosen.
						setSize(533,300);
						okButton.setLocation(209,220);
						connectorSubPanel.setVisible(false);
						endpointLabel.setVisible(true);
						endpointTextField.setVisible(true);
						endpointTextField.setText("");
						timeZoneWSLabel.setVisible(true);
						timeZoneWSTextField.setVisible(true);
						timeZoneWSTextField.setText("");
						timeFormatWSLabel.setVisible(true);
						timeFormatWSTextField.setVisible(true);
						timeFormatWSTextField.setText("");
						jLabelWSRefreshRate.setVisible(true);
						jTextFieldWSRefreshRate.setVisible(true);
						jTextFieldWSRefreshRate.setText("");
					 }
				}
			});
		}
		return connectorTypeComboBox;
	}

	/**
	 * This method initializes databaseTypeComboBox
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getDatabaseTypeComboBox() {
		// Offers ORACLE, MSSQL and DB2, starting on ORACLE. The chosen text is passed on as the
		// datasource type in the database request.
		if (databaseTypeComboBox == null) {
			databaseTypeComboBox = new JComboBox();
			databaseTypeComboBox.setBounds(new Rectangle(199, 1, 292, 22));
			databaseTypeComboBox.setToolTipText("Database Type");
			databaseTypeComboBox.addItem("ORACLE");
			databaseTypeComboBox.addItem("MSSQL");
			databaseTypeComboBox.addItem("DB2");
			databaseTypeComboBox.setSelectedItem("ORACLE");
		}
		return databaseTypeComboBox;
	}

	/**
	 * This method initializes jndiNameTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJndiNameTextField() {
		if (jndiNameTextField == null) {
			jndiNameTextField = new JTextField();
			jndiNameTextField.setBounds(new Rectangle(199, 28, 292, 22));
			jndiNameTextField.setToolTipText("JNDI Name of the database.This datsource needs to be created before creating the connector instance");
		}
		return jndiNameTextField;
	}

	/**
	 * This method initializes usernameTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getUsernameTextField() {
		if (usernameTextField == null) {
			usernameTextField = new JTextField();
			usernameTextField.setBounds(new Rectangle(199, 56, 292, 22));
			usernameTextField.setToolTipText("Username to connect to the database");
		}
		return usernameTextField;
	}

	/**
	 * This method initializes passwordField
	 *
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getPasswordField() {
		if (passwordField == null) {
			passwordField = new JPasswordField();
			passwordField.setBounds(new Rectangle(199, 83, 292, 22));
			passwordField.setToolTipText("Password to connect to the database");
		}
		return passwordField;
	}

	/**
	 * This method initializes tagColumnTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTagColumnTextField() {
		if (tagColumnTextField == null) {
			tagColumnTextField = new JTextField();
			tagColumnTextField.setBounds(new Rectangle(199, 237, 292, 22));
			tagColumnTextField.setToolTipText("Column Name which has the tag value");
		}
		return tagColumnTextField;
	}

	/**
	 * This method initializes timestampColumnTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTimestampColumnTextField() {
		if (timestampColumnTextField == null) {
			timestampColumnTextField = new JTextField();
			timestampColumnTextField.setBounds(new Rectangle(199, 262, 292, 22));
			timestampColumnTextField.setToolTipText("Column Name which has timestamp");
		}
		return timestampColumnTextField;
	}

	
	/**
	 * This method initializes jScrollPane3
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setBounds(new Rectangle(199, 174, 292, 52));
			jScrollPane3.setViewportView(getWhereClauseTextArea());
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes whereClauseTextArea
	 *
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getWhereClauseTextArea() {
		// The default text depends on the adapter type read at build time: MA_HSDA gets one
		// template and every other type gets another. Because the text is chosen once, changing
		// the owner's adapter type later does not change it. The $$ markers stay in the text and
		// are sent, trimmed, as whereCls.
		if (whereClauseTextArea == null) {
			whereClauseTextArea = new JTextArea();
			
			// Uses the same owner lookup as the OK handler. It runs during the constructor's call
			// to initialize, which is why the constructor assigns both dialog fields first.
			String adapterType = (adapterDialog != null) ? adapterDialog
					.getAdapterTypeComboBox().getSelectedItem()
					.toString() : associateDialog.getAdapterInstance()
					.getAdapterType();
			if(adapterType.equals("MA_HSDA"))
				whereClauseTextArea.setText("wellid='$$ITEMID$$' and timestamp=(select max(timestamp) from system.maatable where wellid='$$ITEMID$$')");
			else
			whereClauseTextArea.setText("wellID=\'$$TAG$$\' and TIMESTAMP between ('$$STARTDATE$$') and ('$$ENDDATE$$')");
			whereClauseTextArea.setBounds(new Rectangle(0, 0, 298, 34));
			whereClauseTextArea
					.setToolTipText("<html>Where clause of the query which gives the measurement value for a particular tag. If the where clause take tag value,<br />startdate and enddate it needs to be specified as $$TAG$$,$$STARTDATE$$ and $$ENDDATE$$</html>");
			whereClauseTextArea.setRows(2);
		}
		return whereClauseTextArea;
	}

	/**
	 * This method initializes jScrollPane1
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new Rectangle(199, 110, 292, 54));
			jScrollPane1.setViewportView(getPoiQueryTextArea());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes poiQueryTextArea
	 *
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getPoiQueryTextArea() {
		if (poiQueryTextArea == null) {
			poiQueryTextArea = new JTextArea();
			// The default query begins with Select and contains from, so it passes the OK
			// handler's query check unchanged.
			poiQueryTextArea.setText("Select distinct(wellID) from system.MAATABLE");
			poiQueryTextArea
					.setToolTipText("Query which gives unique point of interest or tags from the database");
			poiQueryTextArea.setBounds(new Rectangle(0, 0, 298, 22));
			poiQueryTextArea.setRows(2);
		}
		return poiQueryTextArea;
	}

	/**
	 * This method initializes endpointTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getEndpointTextField() {
		if (endpointTextField == null) {
			endpointTextField = new JTextField();
			endpointTextField.setToolTipText("Endpoint URL for the webservice connector");
			endpointTextField.setBounds(new Rectangle(207, 112, 292, 22));
			// Hidden at start because the form opens on the database type; the type listener shows
			// and clears it.
			endpointTextField.setVisible(false);
		}
		return endpointTextField;
	}

	/**
	 * This method initializes timestampFormatTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTimestampFormatTextField() {
		if (timestampFormatTextField == null) {
			timestampFormatTextField = new JTextField();
			timestampFormatTextField.setToolTipText("Format in which the timestamp is stored in the database");
			timestampFormatTextField.setBounds(new Rectangle(199, 289, 292, 22));
		}
		return timestampFormatTextField;
	}

	/**
	 * This method initializes timezoneTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTimezoneTextField() {
		if (timezoneTextField == null) {
			timezoneTextField = new JTextField();
			timezoneTextField.setBounds(new Rectangle(199, 316, 292, 22));
			timezoneTextField.setToolTipText("Format in which the timestamp is stored in the database");
		}
		return timezoneTextField;
	}

	/**
	 * This method initializes timeZoneWSTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTimeZoneWSTextField() {
		if (timeZoneWSTextField == null) {
			timeZoneWSTextField = new JTextField();
			timeZoneWSTextField.setBounds(new Rectangle(207, 139, 292, 22));
			timeZoneWSTextField.setToolTipText("Connector Name");
			// Hidden until the web service type is chosen, and emptied each time that type is
			// selected.
			timeZoneWSTextField.setVisible(false);
		}
		return timeZoneWSTextField;
	}

	/**
	 * This method initializes timeFormatWSTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTimeFormatWSTextField() {
		if (timeFormatWSTextField == null) {
			timeFormatWSTextField = new JTextField();
			timeFormatWSTextField.setBounds(new Rectangle(207, 167, 292, 22));
			timeFormatWSTextField.setToolTipText("Connector Name");
			// Hidden until the web service type is chosen. Its untrimmed text is what the web
			// service request receives as the time format.
			timeFormatWSTextField.setVisible(false);
			
		}
		return timeFormatWSTextField;
	}

	

	

	/**
	 * This method initializes qualityTextField
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getQualityTextField() {
		if (qualityTextField == null) {
			qualityTextField = new JTextField();
			qualityTextField.setBounds(new Rectangle(199, 345, 292, 22));
			qualityTextField.setToolTipText("Format in which the timestamp is stored in the database");
		}
		return qualityTextField;
	}

	/**
	 * This method initializes addRowButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getAddRowButton() {
		if (addRowButton == null) {
			addRowButton = new JButton();
			addRowButton.setBounds(new Rectangle(494, 388, 88, 18));
			addRowButton.setText("Add Row");
			addRowButton.addActionListener(new java.awt.event.ActionListener(){
				
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Each click appends one blank row, which the OK handler rejects until its
					// measurement column is filled in.
					addRow();
				}
			});
		}
		return addRowButton;
	}

	/**
	 * This method initializes delRowButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getDelRowButton() {
		if (delRowButton == null) {
			delRowButton = new JButton();
			delRowButton.setBounds(new Rectangle(493, 417, 88, 18));
			delRowButton.setText("Del Row");
			delRowButton.addActionListener(
					new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Deletes the selected row, or does nothing when no row is selected.
					deleteRow(jTable.getSelectedRow());
				}
			});
		}
		return delRowButton;
	}

	/**
	 * This method initializes jTextFieldRefreshRate
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getRefreshRateTextField() {
		if (jTextFieldRefreshRate == null) {
			jTextFieldRefreshRate = new JTextField();
			jTextFieldRefreshRate.setBounds(new Rectangle(199, 450, 292, 22));
			// Read by the OK handler for the database form and checked there to be a Java int.
			jTextFieldRefreshRate.setToolTipText("Minimum Refresh rate in ms");
		}
		return jTextFieldRefreshRate;
	}

	/**
	 * This method initializes jTextFieldWSRefreshRate
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getWSRefreshRateTextField() {
		if (jTextFieldWSRefreshRate == null) {
			jTextFieldWSRefreshRate = new JTextField();
			jTextFieldWSRefreshRate.setBounds(new Rectangle(207, 195, 292, 22));
			jTextFieldWSRefreshRate.setToolTipText("Minimum Refresh rate in ms");
			// Hidden at start; the type listener shows and clears it when the web service type is
			// chosen.
			jTextFieldWSRefreshRate.setVisible(false);
		}
		return jTextFieldWSRefreshRate;
	}

	/**
	 * True when Integer.parseInt accepts the text, meaning an optional sign followed by decimal
	 * digits within the int range. Surrounding spaces make it fail, which is why callers trim
	 * first. For example 42 and -7 pass, while 4.2, an empty string and 2147483648 fail.
	 */
	private boolean isInteger(String value) {
		try {
			Integer.parseInt(value);
		} catch (NumberFormatException exp) {
			return false;
		}
		return true;
	}
}
