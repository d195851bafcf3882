/*
 * Swing panel for editing message definitions held by the model behind
 * ExtendedModelRequestHelper.getDefault_2(). The top table lists every ASBO and GBO message, the
 * middle table shows the fields of one message, and the bottom form edits one field. Top-pane
 * buttons open a NewMessageDialog that is given this panel, and createAMessage and deleteAMessage
 * send add or delete requests before clicking Clear to reload. Middle-pane buttons change the
 * in-memory MessageDefinitionVO and rebuild the field table; only that pane's Save writes the
 * field list back. The shared state is the three message lists and mdt, all of which are replaced
 * rather than updated in place.
 */
package com.ibm.frameworks.industrial.studio.messages;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

public class MessageDefinitionPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Fills the type combo box in this order. Index 0, "int", is the type that the Clear handler
	 * selects when it resets the form.
	 */
	public static final String[] validDataTypes = new String[]{"int", "float", "decimal", "double", "long", "short", "byte", "string", "time", "boolean"};

	// ----------------------------------
	// GUI Components
	private JSplitPane jSplitPane = null;

	/**
	 * Inner vertical split: the all-messages panel sits above and the single-message field panel
	 * below, with the divider 300 pixels down.
	 */
	private JSplitPane jSplitPane1 = null;

	private JPanel jPanel = null;

	private JLabel jLabelName = null;

	private JLabel jLabelType = null;

	private JLabel jLabelLength = null;

	private JLabel jLabelDefaultValue = null;

	private JTextField jTextFieldName = null;

	private JTextField jTextFieldLength = null;

	private JTextField jTextFieldValue = null;

	private JComboBox jComboBoxType = null;
	
	private JButton jButtonSaveFldChanges = null;

	private JPanel jPanel1 = null;

	private JButton jButtonAdd = null;

	private JButton jButtonCopy = null;

	private JButton jButtonDelete = null;
	
	private JButton jButtonClear = null;
	

	private JScrollPane jScrollPane1 = null;

	private JPanel jPanel11 = null;

	private JButton jButtonAdd1 = null;

	private JButton jButtonCopy1 = null;

	private JButton jButtonDelete1 = null;
	
	private JButton jButtonSave1 = null;

	private JScrollPane jScrollPane11 = null;


	// ----------------------------------
	// Data Members
	
	private ArrayList<MessageDefinitionVO> asboMsgs = null;
	
	/**
	 * Holds the result of getGBOMessages, with each entry marked setAsboRecord(false). asboMsgs
	 * holds the ASBO set, marked true. getAllMessages replaces both on every buildMsgTables call.
	 */
	private ArrayList<MessageDefinitionVO> gboMsgs = null;
	
	/**
	 * ASBO messages followed by GBO messages. The name-uniqueness checks in createAMessage and
	 * getUniqueMsgName search this list case-insensitively.
	 */
	private ArrayList<MessageDefinitionVO> allMsgs = null;
	
	/**
	 * Top table, recreated by each buildMsgTables call. Handlers here read column 0 as the message
	 * name and column 1 as a Boolean that is true for GBO messages.
	 */
	private AllMessageDefinitionsTable msgTable = null;
	
	/**
	 * Set to this at the end of initialize. Dialogs and field tables receive it through setMdp.
	 */
	private MessageDefinitionPanel idefault = null;
	
	/**
	 * Field table for the message being edited. It is replaced with a new instance after each
	 * field add, copy or delete and on Clear. The field Add, Copy and Delete handlers skip their
	 * work while it is null.
	 */
	private MessageDefinitionTable mdt = null;
	
	
	/**
	 * This is the default constructor
	 */
	public MessageDefinitionPanel() {
		super();
		// Builds the whole component tree and loads the message list before the constructor
		// returns.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
		// Sets the preferred size that the divider positions of 500 and 300 are chosen to fit.
		this.setSize(850, 700);
		this.setLayout(new GridBagLayout());
		this.add(getJSplitPane(), gridBagConstraints);
		// Loads messages so the top table is filled at construction. buildMsgTables passes this
		// directly, so it does not depend on idefault, which is assigned on the next line.
		buildMsgTables();
		
		idefault = this;
	}

	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		// Each getJ... getter creates its component only on the first call and returns the same
		// instance afterwards, so calling them repeatedly does not duplicate widgets.
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setTopComponent(getJSplitPane1());
			jSplitPane.setBottomComponent(getJPanel());
			jSplitPane.setDividerLocation(500);
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jSplitPane1	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane1() {
		if (jSplitPane1 == null) {
			jSplitPane1 = new JSplitPane();
			jSplitPane1.setDividerLocation(300);
			jSplitPane1.setTopComponent(getJPanel1());
			jSplitPane1.setBottomComponent(getJPanel11());
			jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		}
		return jSplitPane1;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// Absolute layout (null), so every label, field and button needs explicit bounds. The four
		// labels line up at y 19, 56, 92 and 130 with their inputs.
		if (jPanel == null) {
			jLabelDefaultValue = new JLabel();
			jLabelDefaultValue.setBounds(new Rectangle(7, 130, 161, 23));
			jLabelDefaultValue.setText("Default Value");
			jLabelLength = new JLabel();
			jLabelLength.setBounds(new Rectangle(7, 92, 161, 23));
			jLabelLength.setText("Length");
			jLabelType = new JLabel();
			jLabelType.setBounds(new Rectangle(7, 56, 161, 23));
			jLabelType.setText("Type");
			jLabelName = new JLabel();
			jLabelName.setText("Name");
			jLabelName.setBounds(new Rectangle(7, 19, 161, 23));
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.add(jLabelName, null);
			jPanel.add(jLabelType, null);
			jPanel.add(jLabelLength, null);
			jPanel.add(jLabelDefaultValue, null);
			jPanel.add(getJTextFieldName(), null);
			jPanel.add(getJTextFieldLength(), null);
			jPanel.add(getJTextFieldValue(), null);
			jPanel.add(getJComboBoxType(), null);
			jPanel.add(getJButtonSaveFldChanges(), null);
		}
		return jPanel;
	}

	/**
	 * Public accessor so the Clear handler, and collaborators holding this panel, can read or
	 * reset the field-name input.
	 */
	public JTextField getNameTextField()
	{
		return getJTextFieldName();
	}
	/**
	 * This method initializes jTextFieldName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldName() {
		if (jTextFieldName == null) {
			jTextFieldName = new JTextField();
			jTextFieldName.setBounds(new Rectangle(180, 19, 479, 27));
			jTextFieldName.setToolTipText("The name of this message field.");
		}
		return jTextFieldName;
	}

	public JTextField getLengthTextField()
	{
		return getJTextFieldLength();
	}
	/**
	 * This method initializes jTextFieldLength	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldLength() {
		if (jTextFieldLength == null) {
			jTextFieldLength = new JTextField();
			jTextFieldLength.setBounds(new Rectangle(180, 92, 479, 27));
			jTextFieldLength.setToolTipText("The data length of this message field.");
		}
		return jTextFieldLength;
	}

	public JTextField getValueTextField()
	{
		return getJTextFieldValue();
	}
	/**
	 * This method initializes jTextFieldValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldValue() {
		if (jTextFieldValue == null) {
			jTextFieldValue = new JTextField();
			jTextFieldValue.setBounds(new Rectangle(180, 130, 479, 27));
			jTextFieldValue.setToolTipText("The default value of this message field.");
		}
		return jTextFieldValue;
	}

	public JComboBox getTypeComboBox()
	{
		return getJComboBoxType();
	}
	/**
	 * This method initializes jComboBoxType	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxType() {
		// Adds the entries of validDataTypes in array order, so the combo box index matches the
		// array index.
		if (jComboBoxType == null) {
			jComboBoxType = new JComboBox();
			jComboBoxType.setBounds(new Rectangle(180, 56, 479, 27));
			
			for (int i = 0; i < MessageDefinitionPanel.validDataTypes.length; i++)
				jComboBoxType.addItem(MessageDefinitionPanel.validDataTypes[i]);
			
			jComboBoxType.setToolTipText("The data type of the message field.");
		}
		return jComboBoxType;
	}

	/**
	 * This method initializes jButtonSaveFldChanges	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonSaveFldChanges() {
		if (jButtonSaveFldChanges == null) {
			jButtonSaveFldChanges = new JButton();
			jButtonSaveFldChanges.setMnemonic(KeyEvent.VK_UNDEFINED);
			jButtonSaveFldChanges.setText("Save");
			jButtonSaveFldChanges.setName("");
			jButtonSaveFldChanges.setSize(new Dimension(107, 25));
			jButtonSaveFldChanges.setLocation(new Point(10, 160));
			jButtonSaveFldChanges.setToolTipText("Save the message field changes");
			jButtonSaveFldChanges.addActionListener(new java.awt.event.ActionListener() 
			{   
				// Writes the bottom form into the selected row of the field table using columns 0
				// name, 1 type, 2 length and 3 default value. It needs mdt to be set and a row
				// selected. Nothing is sent to the model until the middle pane's Save.
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// Get the selected row.
					final int rowCnt = MessageDefinitionPanel.this.getMdt().getMessageTable().getSelectedRow();
					
					// Set the values for the row in the single msg table.
					MessageDefinitionPanel.this.getMdt().getMessageTable().setValueAt(MessageDefinitionPanel.this.getJTextFieldName().getText(), rowCnt, 0);
					// The length is stored as the raw text. The middle Save later runs
					// Integer.parseInt on it, so it must be an integer string there.
					MessageDefinitionPanel.this.getMdt().getMessageTable().setValueAt(MessageDefinitionPanel.this.getJTextFieldLength().getText(), rowCnt, 2);
					MessageDefinitionPanel.this.getMdt().getMessageTable().setValueAt(MessageDefinitionPanel.this.getJTextFieldValue().getText(), rowCnt, 3);
					MessageDefinitionPanel.this.getMdt().getMessageTable().setValueAt(MessageDefinitionPanel.this.getJComboBoxType().getSelectedItem(), rowCnt, 1);
					
					// Hiding and then showing the scroll pane makes Swing lay out and repaint it,
					// so the edited cell values appear straight away.
					MessageDefinitionPanel.this.getSingleMessageSP().setVisible(false);
					MessageDefinitionPanel.this.getSingleMessageSP().setVisible(true);
				}    
			});
		}
		return jButtonSaveFldChanges;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.add(getJButtonAdd(), null);
			jPanel1.add(getJButtonCopy(), null);
			jPanel1.add(getJButtonDelete(), null);
			jPanel1.add(getJButtonClear(), null);
			jPanel1.add(getJScrollPane1(), null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jButtonAdd	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonAdd() {
		if (jButtonAdd == null) {
			jButtonAdd = new JButton();
			jButtonAdd.setBounds(new Rectangle(104, 260, 100, 29));
			jButtonAdd.setToolTipText("Add a new message");
			jButtonAdd.setText("Add");
			jButtonAdd.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// Starts an "addMessage" operation. The dialog gets this panel through setMdp
					// so it can call back into it.
					NewMessageDialog nmd = new NewMessageDialog();
					nmd.setMdp(MessageDefinitionPanel.this.idefault);
					nmd.setOperationType("addMessage");
					nmd.setVisible(true);
				}
			});
		}
		return jButtonAdd;
	}

	/**
	 * This method initializes jButtonCopy	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonCopy() {
		if (jButtonCopy == null) {
			jButtonCopy = new JButton();
			jButtonCopy.setBounds(new Rectangle(215, 260, 100, 29));
			jButtonCopy.setToolTipText("Copy the selected message");
			jButtonCopy.setText("Copy");
			jButtonCopy.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Copy needs a top table with a selected row; otherwise it shows an
					// INVALID_DATA error and opens no dialog.
					if (MessageDefinitionPanel.this.getMsgTable().getMessageTable() != null && 
							MessageDefinitionPanel.this.getMsgTable().getMessageTable().getSelectedRow() >= 0)
					{
						final NewMessageDialog nmd = new NewMessageDialog();
						// Pre-fills a free name. For example, if "Order" is selected and "Order"
						// and "order0" already exist, getUniqueMsgName returns "Order1".
						nmd.getMsgNameTextField().setText(MessageDefinitionPanel.this.getUniqueMsgName(MessageDefinitionPanel.this.getMsgTable().getMessageTable().getValueAt(
								MessageDefinitionPanel.this.getMsgTable().getMessageTable().getSelectedRow(), 0).toString()));
						nmd.setMdp(MessageDefinitionPanel.this.idefault);
						nmd.setOperationType("copyMessage");
						nmd.setVisible(true);
					}
					else
					{
						JOptionPane.showMessageDialog(MessageDefinitionPanel.this.jButtonCopy, "Invalid selection of message table entry", "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonCopy;
	}

	/**
	 * Returns true only when imsgName is non-null and matches no name in allMsgs, ignoring case.
	 * The new message takes its fields from the row selected in the top table, not from inIsGbo,
	 * so a top-table row must be selected even for a plain add.
	 */
	public boolean createAMessage(String imsgName, boolean inIsGbo)
	{
		// Verify that the name is valid.
		boolean isSatisfied = false;
		// A null name returns false without showing any dialog.
		if (imsgName != null)
		{
			isSatisfied = true;
			
			// Search through all messages to see if the name is unique.
			for (int i = 0; i < getAllMsgs().size() && isSatisfied; i++)			
			{
				if (getAllMsgs().get(i).getName().equalsIgnoreCase(imsgName))
					isSatisfied = false;
			}
			
			if (isSatisfied)
			{
				// Get the name of the selected message.
				final String msgName = getMsgTable().getMessageTable().getValueAt(
						getMsgTable().getMessageTable().getSelectedRow(), 0).toString();
				
				// Get the type of the selected message.
				final boolean isGbo = (Boolean)getMsgTable().getMessageTable().getValueAt(
						getMsgTable().getMessageTable().getSelectedRow(), 1);
				
				// Get the fields of the selected message.
				ArrayList<MessageDefinitionVO> msgArray = (isGbo ? this.getGboMsgs() : this.getAsboMsgs());
				// If the selected name is not found in its list, the new message is created with
				// this empty field array.
				FieldDefinitionVO[] flds = new FieldDefinitionVO[0];
				for (int i = 0; i <msgArray.size(); i++)
				{
					if (msgArray.get(i).getName().equalsIgnoreCase(msgName))
					{
						flds = msgArray.get(i).getFields();
						break;
					}
				}
				
				// Send the request to create the message.
				ExtendedModelRequestHelper.getDefault_2().addMessageDefinition(imsgName, !inIsGbo, flds);
				
				// Clear the tables.
				getJButtonClear().doClick();
			}
			else
			{
				// A duplicate name shows this error and leaves isSatisfied false for the caller.
				JOptionPane.showMessageDialog(jButtonCopy, "Message name is already used. Try with a new message name.", "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
			}
		}
		
		return isSatisfied;
	}
	
	/**
	 * Searches only the list matching inIsGbo, so a name that exists only as the other kind counts
	 * as not found. Returns true when a delete request was sent.
	 */
	public boolean deleteAMessage(String imsgName, boolean inIsGbo)
	{
		// Verify that the name is valid.
		boolean isSatisfied = false;
		if (imsgName != null)
		{
			// Search the messages of the given type for the name.
			ArrayList<MessageDefinitionVO> msgArray = (inIsGbo ? this.getGboMsgs() : this.getAsboMsgs());
			for (int i = 0; i < msgArray.size() && ! isSatisfied; i++)			
			{
				if (msgArray.get(i).getName().equalsIgnoreCase(imsgName))
					isSatisfied = true;
			}
			
			if (! isSatisfied)
			{
				JOptionPane.showMessageDialog(jButtonCopy, "Message with the given name and type is not found. Try again with the correct information.", "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// Send the request to delete the message.
				ExtendedModelRequestHelper.getDefault_2().deleteMessageDefinition(imsgName, ! inIsGbo);
				
				// Clear the tables.
				getJButtonClear().doClick();
			}
		}
		
		return isSatisfied;
	}
	
	/**
	 * This method initializes jButtonDelete	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonDelete() {
		if (jButtonDelete == null) {
			jButtonDelete = new JButton();
			jButtonDelete.setBounds(new Rectangle(325, 260, 100, 29));
			jButtonDelete.setToolTipText("Delete the selected message");
			jButtonDelete.setText("Delete");
			jButtonDelete.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Delete needs the same row selection as Copy. The dialog is pre-filled with
					// the selected row's name and its GBO flag, so the user can confirm or change
					// them.
					if (MessageDefinitionPanel.this.getMsgTable().getMessageTable() != null && 
							MessageDefinitionPanel.this.getMsgTable().getMessageTable().getSelectedRow() >= 0)
					{
						final NewMessageDialog nmd = new NewMessageDialog();
						nmd.setMdp(MessageDefinitionPanel.this.idefault);
						nmd.setOperationType("deleteMessage");
						nmd.getMsgNameTextField().setText(MessageDefinitionPanel.this.getMsgTable().getMessageTable().getValueAt(
								MessageDefinitionPanel.this.getMsgTable().getMessageTable().getSelectedRow(), 0).toString());
						nmd.getTypeRadioButton().setSelected((Boolean)MessageDefinitionPanel.this.getMsgTable().getMessageTable().getValueAt(
								MessageDefinitionPanel.this.getMsgTable().getMessageTable().getSelectedRow(), 1));
						nmd.setVisible(true);
					}
					else
					{
						JOptionPane.showMessageDialog(MessageDefinitionPanel.this.jButtonCopy, "Invalid selection of message table entry", "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonDelete;
	}

	public JButton getClearButton()
	{
		return getJButtonClear();
	}
	/**
	 * Reset handler used both from the UI and programmatically through doClick after create and
	 * delete.
	 */
	private JButton getJButtonClear() {
		if (jButtonClear == null) {
			jButtonClear = new JButton();
			jButtonClear.setBounds(new Rectangle(447, 261, 100, 29));
			jButtonClear.setToolTipText("Clear all changes and refresh message definitions");
			jButtonClear.setText("Clear");
			jButtonClear.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					MessageDefinitionPanel mdp = idefault;
					// Reloads from the model, which discards any unsaved field edits held in the
					// previous mdt's MessageDefinitionVO.
					buildMsgTables();
					
					// Clear the currently selected table and set to default values.
					setMdt(new MessageDefinitionTable());
					getMdt().setMdp(mdp);
					// An empty MessageDefinitionVO produces an empty field table in the
					// single-message scroll pane.
					getMdt().buildRsltTable(new MessageDefinitionVO(), mdp.getSingleMessageSP());
					mdp.getNameTextField().setText(new String());
					// The length resets to "0" rather than blank, so the text still parses as an
					// integer.
					mdp.getLengthTextField().setText("0");
					mdp.getValueTextField().setText(new String());
					mdp.getTypeComboBox().setSelectedIndex(0);
				}
			});
		}
		return jButtonClear;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setLocation(new Point(9, 2));
			jScrollPane1.setSize(new Dimension(820, 250));
			jScrollPane1.setToolTipText("All the messages defined in the system. Both Asbo and Gbo messages.");
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jPanel11	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel11() {
		if (jPanel11 == null) {
			jPanel11 = new JPanel();
			jPanel11.setLayout(null);
			jPanel11.add(getJButtonAdd1(), null);
			jPanel11.add(getJButtonCopy1(), null);
			jPanel11.add(getJButtonDelete1(), null);
			jPanel11.add(getJButtonSave1(), null);
			jPanel11.add(getJScrollPane11(), null);
		}
		return jPanel11;
	}

	/**
	 * This method initializes jButtonAdd1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonAdd1() {
		if (jButtonAdd1 == null) {
			jButtonAdd1 = new JButton();
			jButtonAdd1.setBounds(new Rectangle(113, 151, 100, 29));
			jButtonAdd1.setText("Add");
			jButtonAdd1.setToolTipText("Add a new field to the message");
			jButtonAdd1.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					// Appends a default field to the current message in memory only; the middle
					// Save must be pressed to persist it.
					if (getMdt() != null)
					{
						// Get the message vo.
						MessageDefinitionVO mdvo = getMdt().getTheMsg();
						
						// Create a new message field.
						FieldDefinitionVO fdvo = new FieldDefinitionVO();
						
						// Set the default values.
						String name = getUniqueName("fld", mdvo.getFields());
						fdvo.setName(name);
						fdvo.setDefaultValue(new String());
						fdvo.setFldLength(0);
						
						// Add the field to the message vo.
						mdvo.addField(fdvo);
						
						// The table is rebuilt from the updated VO with a new
						// MessageDefinitionTable instead of refreshing the old one, which drops
						// the current row selection.
						setMdt(new MessageDefinitionTable());
						getMdt().setMdp(idefault);
						getMdt().buildRsltTable(mdvo, getSingleMessageSP());
					}
				}
			});
		}
		return jButtonAdd1;
	}

	/**
	 * Tries iname and then iname0, iname1, … until no message in allMsgs matches, ignoring case.
	 * It ends because allMsgs is finite and each candidate is new.
	 */
	private String getUniqueMsgName(String iname)
	{
		String name = iname;
		boolean isUniqueName = false;
		int cnt = 0;
		while (! isUniqueName)
		{
			isUniqueName = true;
			for (int i = 0; i < getAllMsgs().size() && isUniqueName; i++)
			{
				if (getAllMsgs().get(i).getName().equalsIgnoreCase(name))
					isUniqueName = false;
			}
			if (! isUniqueName)
				name = iname + Integer.toString(cnt++);
		}
		return name;
	}
	
	/**
	 * Same suffix search as getUniqueMsgName, but over one message's fields. An empty array
	 * returns iname unchanged.
	 */
	private String getUniqueName(String iname, FieldDefinitionVO[] flds)
	{
		String name = iname;
		boolean isUniqueName = false;
		int cnt = 0;
		while (! isUniqueName)
		{
			isUniqueName = true;
			for (int i = 0; i < flds.length && isUniqueName; i++)
			{
				if (flds[i].getName().equalsIgnoreCase(name))
					isUniqueName = false;
			}
			if (! isUniqueName)
				name = iname + Integer.toString(cnt++);
		}
		return name;
	}
	/**
	 * This method initializes jButtonCopy1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonCopy1() {
		if (jButtonCopy1 == null) {
			jButtonCopy1 = new JButton();
			jButtonCopy1.setBounds(new Rectangle(224, 151, 100, 29));
			jButtonCopy1.setText("Copy");
			jButtonCopy1.setToolTipText("Copy the selected field as a new field");
			jButtonCopy1.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					if (getMdt() != null)
					{
						// Get the message vo.
						final MessageDefinitionVO mdvo = getMdt().getTheMsg();
						
						// Copies the selected field row. The new field gets a unique variant of
						// that row's name, such as "temp" becoming "temp0" when "temp" exists.
						final int rowCnt = getMdt().getSelectedRow();

						// Create a new message field.
						FieldDefinitionVO fdvo = new FieldDefinitionVO();
						
						// Set the default values.
						String name = getUniqueName(getMdt().getMessageTable().getValueAt(rowCnt, 0).toString(), mdvo.getFields());
						fdvo.setName(name);
						// A null default value leaves the new field's default unset.
						if (getMdt().getMessageTable().getValueAt(rowCnt, 3) != null)
							fdvo.setDefaultValue(getMdt().getMessageTable().getValueAt(rowCnt, 3).toString());
						fdvo.setType(getMdt().getMessageTable().getValueAt(rowCnt, 1).toString());
						if (getMdt().getMessageTable().getValueAt(rowCnt, 2) != null)
						{
							int cnt;
							try
							{
								// A length that is not an integer, such as "abc", becomes 0
								// instead of stopping the copy.
								cnt = Integer.parseInt(getMdt().getMessageTable().getValueAt(rowCnt, 2).toString());
							}
							catch (Exception e1)
							{
								cnt = 0;
							}
							fdvo.setFldLength(cnt);
						}
						else
							fdvo.setFldLength(0);
						
						// Add the field to the message vo.
						mdvo.addField(fdvo);
						
						setMdt(new MessageDefinitionTable());
						getMdt().setMdp(idefault);
						getMdt().buildRsltTable(mdvo, getSingleMessageSP());
					}
				}
			});
		}
		return jButtonCopy1;
	}

	/**
	 * This method initializes jButtonDelete1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonDelete1() {
		if (jButtonDelete1 == null) {
			jButtonDelete1 = new JButton();
			jButtonDelete1.setBounds(new Rectangle(334, 151, 100, 29));
			jButtonDelete1.setText("Delete");
			jButtonDelete1.setToolTipText("Delete the selected field");
			jButtonDelete1.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{    
					if (getMdt() != null)
					{
						// Get the message vo.
						final MessageDefinitionVO mdvo = getMdt().getTheMsg();
						
						// Removes by name, ignoring case, so every field whose name matches the
						// selected row's name is dropped, not only the selected row.
						final int rowCnt = getMdt().getSelectedRow();
						final String fldName = getMdt().getMessageTable().getValueAt(rowCnt, 0).toString();
						final ArrayList<FieldDefinitionVO> fdvoArray = new ArrayList<FieldDefinitionVO>();
						for (int i = 0; i < mdvo.getFields().length; i++)
						{
							if (! mdvo.getFields()[i].getName().equalsIgnoreCase(fldName))
								fdvoArray.add(mdvo.getFields()[i]);
						}
						// The fields are cleared before the filtered array is set, so the VO ends
						// up holding only the kept fields.
						mdvo.clearFields();
						mdvo.setFields(fdvoArray.toArray(new FieldDefinitionVO[0]));
						
						setMdt(new MessageDefinitionTable());
						getMdt().setMdp(idefault);
						getMdt().buildRsltTable(mdvo, getSingleMessageSP());
					}
				}
			});
		}
		return jButtonDelete1;
	}

	/**
	 * This method initializes jButtonSave1	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonSave1() {
		if (jButtonSave1 == null) {
			jButtonSave1 = new JButton();
			jButtonSave1.setBounds(new Rectangle(447, 151, 100, 29));
			jButtonSave1.setText("Save");
			jButtonSave1.setToolTipText("Save the message changes and refresh definitions");
			jButtonSave1.addActionListener(new java.awt.event.ActionListener() 
			{   
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					// Get the MessageDefinitionVO.
					MessageDefinitionVO mdvo = getMdt().getTheMsg();
					
					FieldDefinitionVO[] flds = new FieldDefinitionVO[getMdt().getMessageTable().getRowCount()];
					for (int i = 0; i < flds.length; i++)
					{
						flds[i] = new FieldDefinitionVO();
						flds[i].setName(getMdt().getMessageTable().getValueAt(i, 0).toString());
						// Every row's length cell must parse as an int here, because this handler
						// does not catch Integer.parseInt failures the way Copy does.
						flds[i].setFldLength(Integer.parseInt(getMdt().getMessageTable().getValueAt(i, 2).toString()));
						if (getMdt().getMessageTable().getValueAt(i, 3) != null)
							flds[i].setDefaultValue(getMdt().getMessageTable().getValueAt(i, 3).toString());
						flds[i].setType(getMdt().getMessageTable().getValueAt(i, 1).toString());
					}
						
					// Deleting and then adding the same name and record kind replaces the stored
					// definition with the rebuilt fields. The tables are not reloaded afterwards;
					// Clear does that.
					ExtendedModelRequestHelper.getDefault_2().deleteMessageDefinition(mdvo.getName(), mdvo.isAsboRecord());
					ExtendedModelRequestHelper.getDefault_2().addMessageDefinition(mdvo.getName(), mdvo.isAsboRecord(), flds);
				}
			});
		}
		return jButtonSave1;
	}

	/**
	 * Public accessor for the scroll pane that hosts the field table, passed to buildRsltTable and
	 * used by the form Save to force a repaint.
	 */
	public JScrollPane getSingleMessageSP()
	{
		return getJScrollPane11();
	}
	/**
	 * This method initializes jScrollPane11	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane11() {
		if (jScrollPane11 == null) {
			jScrollPane11 = new JScrollPane();
			jScrollPane11.setBounds(new Rectangle(9, 2, 820, 142));
			jScrollPane11.setToolTipText("All the fields defined for the message.");
		}
		return jScrollPane11;
	}

	private void getAllMessages()
	{		
		// Marks each message with its origin so that later saves can pass isAsboRecord() back to
		// the model.
		ArrayList<MessageDefinitionVO> msgs = ExtendedModelRequestHelper.getDefault_2().getASBOMessages();
		for (int i = 0; i < msgs.size(); i++)
			msgs.get(i).setAsboRecord(true);
		this.setAsboMsgs(msgs);
		
		msgs = ExtendedModelRequestHelper.getDefault_2().getGBOMessages();
		for (int i = 0; i < msgs.size(); i++)
			msgs.get(i).setAsboRecord(false);
		this.setGboMsgs(msgs);
	}

	/**
	 * Rebuilds all message state and the top table. It must run before createAMessage,
	 * getUniqueMsgName or the Copy handler, which read allMsgs.
	 */
	public void buildMsgTables()
	{
		getAllMessages();
		
		// Get all the messages.
		this.allMsgs = new ArrayList<MessageDefinitionVO>();
		this.allMsgs.addAll(this.getAsboMsgs());
		this.allMsgs.addAll(this.getGboMsgs());
		
	    // A new top table is created each time, which drops the previous selection in the top
	    // pane.
	    this.setMsgTable(new AllMessageDefinitionsTable());
	    this.msgTable.setMdp(this);
	    this.msgTable.buildRsltTable(this.allMsgs, this.getJScrollPane1());		
	}

	public ArrayList<MessageDefinitionVO> getAsboMsgs() {
		return asboMsgs;
	}

	public void setAsboMsgs(ArrayList<MessageDefinitionVO> asboMsgs) {
		this.asboMsgs = asboMsgs;
	}

	public ArrayList<MessageDefinitionVO> getGboMsgs() {
		return gboMsgs;
	}

	public void setGboMsgs(ArrayList<MessageDefinitionVO> gboMsgs) {
		this.gboMsgs = gboMsgs;
	}

	public ArrayList<MessageDefinitionVO> getAllMsgs() {
		return allMsgs;
	}

	public void setAllMsgs(ArrayList<MessageDefinitionVO> allMsgs) {
		this.allMsgs = allMsgs;
	}

	public AllMessageDefinitionsTable getMsgTable() {
		return msgTable;
	}

	public void setMsgTable(AllMessageDefinitionsTable msgTable) {
		this.msgTable = msgTable;
	}

	/**
	 * May return null until Clear or one of the field buttons has set a table.
	 */
	public MessageDefinitionTable getMdt() {
		return mdt;
	}

	public void setMdt(MessageDefinitionTable mdt) {
		this.mdt = mdt;
	}
}
