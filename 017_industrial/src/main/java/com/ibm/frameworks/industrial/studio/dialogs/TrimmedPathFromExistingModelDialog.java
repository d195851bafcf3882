/*
 * Shows a modal dialog for choosing one of the trimmed models already held by the server and
 * assigning it to the adapter instance selected in the adapter tree. On construction the trimmed
 * paths are fetched once through AdapterModelRequestHelper, and their names fill the combo box.
 * Choosing a name shows that entry's description and XML document. OK sends the adapter ID and
 * chosen name back through the same helper, logs the outcome as the first row of
 * AdapterTab.tableModel, and swaps the tree node's user object for the status-updated adapter
 * instance.
 */
package com.ibm.frameworks.industrial.studio.dialogs;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathListVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedPathVO;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTab;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTree;
import com.ibm.frameworks.industrial.studio.adapter.AdapterTreeNode;
import com.ibm.frameworks.industrial.studio.model.util.AdapterModelRequestHelper;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class TrimmedPathFromExistingModelDialog extends
		JDialog {
	
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JLabel jLabel = null;

	private JLabel jLabel1 = null;

	private JComboBox<String> nameComboBox = null;

	private JTextArea descriptionTextArea = null;

	private JButton okButton = null;

	private JButton cancelButton = null;

	private JScrollPane jScrollPane = null;

	private JLabel jLabel11 = null;
	
	/**
	 * Static, so every instance of this dialog shares one list, and each construction replaces it.
	 * The combo box listener searches this list by name.
	 */
	private static ArrayList<TrimmedPathVO >trimmedPathList;

	private JScrollPane jScrollPane1 = null;

	private JTextPane fileTextArea = null;

	/**
	 * This is the default constructor
	 */
	public TrimmedPathFromExistingModelDialog() {
		
		super();
		
		// Being modal, the caller's setVisible(true) blocks until OK or Cancel hides the dialog
		// again.
		this.setModal(true);
		
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		
		this.setSize(400, 400);
		this.setContentPane(getJContentPane());
		// Runs after the content pane is built, so the combo box that receives the names is
		// already on screen.
		getTrimmedPaths();
		this.setTitle("Select Trimmed Model");
	}
	
	/**
	 * If the helper returns null, the combo box stays empty and OK does nothing, because no item
	 * is selected.
	 */
	private void getTrimmedPaths(){
		
		TrimmedPathListVO trimmedPathListVO= AdapterModelRequestHelper.getDefault_2().listTrimmedPaths();
		
		if(trimmedPathListVO!=null){
		
			// Assigned before any item is added, because adding the first item already fires the
			// combo box listener, and that listener iterates this list.
			trimmedPathList=trimmedPathListVO.getTrimmedPathList();
			
			for(TrimmedPathVO trimmedPath:trimmedPathList){
		
				// Adding the first name to the empty combo box also selects it, so the first
				// entry's description and XML appear as soon as the dialog opens.
				this.getNameComboBox().addItem(trimmedPath.getTrimmedPathName());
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
			jLabel11 = new JLabel();
			jLabel11.setBounds(new Rectangle(13, 89, 65, 16));
			jLabel11.setText("File");
			jLabel1 = new JLabel();
			jLabel1.setBounds(new Rectangle(13, 53, 70, 16));
			jLabel1.setText("Description");
			jLabel = new JLabel();
			jLabel.setBounds(new Rectangle(13, 24, 38, 16));
			jLabel.setText("Name");
			jContentPane = new JPanel();
			// A null layout means each child is placed only by the absolute bounds set on it.
			jContentPane.setLayout(null);
			jContentPane.add(jLabel, null);
			jContentPane.add(jLabel1, null);
			jContentPane.add(getNameComboBox(), null);
			jContentPane.add(getOkButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(getJScrollPane(), null);
			jContentPane.add(jLabel11, null);
			jContentPane.add(getJScrollPane1(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes nameComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox<String> getNameComboBox() {
		
		if (nameComboBox == null) {
			nameComboBox = new JComboBox<String>();
			nameComboBox.setBounds(new Rectangle(117, 19, 265, 26));
			
			// Swing calls this for both the deselection and the selection in each change; both
			// calls read the current selected item, so the end state is the same.
			nameComboBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
				
					String name=getNameComboBox().getSelectedItem().toString();
					
					for(TrimmedPathVO trimmedPathVO:trimmedPathList){
						
						if(name.equals(trimmedPathVO.getTrimmedPathName())){
							
							getDescriptionTextArea().setText(trimmedPathVO.getTrimmedPathDescription());
							
							// The whole document is cleared before inserting, so the pane never
							// shows text from a previously selected entry.
							Document d=getFileTextPane().getDocument();
							SimpleAttributeSet redstyle=new SimpleAttributeSet();
							// Despite the variable name, the attribute set colours the inserted
							// XML text blue.
							StyleConstants.setForeground(redstyle, Color.blue);
							
							try {
								d.remove(0, d.getLength());
								d.insertString(0,trimmedPathVO.getTrimmedPathXMLDocument() , redstyle);
							} catch (BadLocationException e1) {
								e1.printStackTrace();
							}
							
							// Stops at the first entry whose name matches; later entries with the
							// same name are never shown.
							break;
						}
						 
					}
					
				}
				
			});
		}
		
		return nameComboBox;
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
			descriptionTextArea.setEditable(false);
		}
		return descriptionTextArea;
	}

	/**
	 * This method initializes okButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getOkButton() {
		
		if (okButton == null) {
			okButton = new JButton();
			okButton.setBounds(new Rectangle(128, 327, 85, 21));
			okButton.setText("OK");
			
			okButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					// The dialog is hidden first, so it closes even when no usable tree node is
					// selected.
					TrimmedPathFromExistingModelDialog.this.setVisible(false);
					
					AdapterTreeNode node = (AdapterTreeNode)AdapterTab.adapterTree.getLastSelectedPathComponent();
					
					Object userObject=node==null ? null : node.getUserObject();
						
					// Only a selected node that wraps an AdapterInstanceVO can receive the trimmed
					// model; in any other case the click has no further effect.
					if(node!=null && (userObject instanceof AdapterInstanceVO)){
						
						AdapterInstanceVO adapterInstance=(AdapterInstanceVO)userObject;
						int adapterID=adapterInstance.getAdapterID();
						
						if(getNameComboBox().getSelectedItem()!=null){
							
							String trimmedPathName=getNameComboBox().getSelectedItem().toString();
							// True means the server accepted the assignment; the row text and the
							// status update below branch on it.
							boolean result = AdapterModelRequestHelper.getDefault_2().updateTrimmedPaths(adapterID, trimmedPathName);
							
						if(result){
								
								// Formats the current moment twice, as the default locale's date
								// and then its time.
								String time=MessageFormat.format("{0, date} {0, time}",new Date());
								
								// Inserting at index 0 keeps the newest operation at the top of
								// the table. The columns are adapter name, action, outcome and
								// time.
								AdapterTab.tableModel.insertRow(0, new Object[] {adapterInstance.getAdapterName(),"Import Trimmed Model--> From Existing Model", "Completed",time});
								
								// The first flag carries the request result; the other four flags
								// are passed as false in both branches.
								adapterInstance =AdapterTree.updateAdapterStatus("FromExistingModel",adapterInstance,true, false, false, false,false);
								
								// Stores the returned instance on the node so the tree reflects
								// the new status.
								node.setUserObject(adapterInstance);
								
								
							}else{
								
								String time=MessageFormat.format("{0, date} {0, time}",new Date());
								
								AdapterTab.tableModel.insertRow(0, new Object[] {adapterInstance.getAdapterName(),"Import Trimmed Model--> From Existing Model", "Failed",time});
								
								adapterInstance =AdapterTree.updateAdapterStatus("FromExistingModel",adapterInstance,false, false, false, false,false);
								
								node.setUserObject(adapterInstance);
							}
									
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
			cancelButton.setBounds(new Rectangle(212, 327, 85, 21));
			cancelButton.setText("Cancel");
			
			cancelButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					// Only hides the dialog; no request is sent and the tree is left unchanged.
					TrimmedPathFromExistingModelDialog.this.setVisible(false);
				}
			});
		}
		return cancelButton;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(117, 52, 264, 26));
			// Wraps the two-row description area so longer descriptions scroll inside the
			// 26-pixel-high slot.
			jScrollPane.setViewportView(getDescriptionTextArea());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new Rectangle(117, 84, 265, 235));
			jScrollPane1.setViewportView(getFileTextPane());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes fileTextArea	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getFileTextPane() {
		if (fileTextArea == null) {
			fileTextArea = new JTextPane();
		}
		return fileTextArea;
	}

}
