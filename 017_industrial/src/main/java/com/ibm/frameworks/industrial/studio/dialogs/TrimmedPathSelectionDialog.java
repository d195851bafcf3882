/*
 * Shows a modal dialog that imports a trimmed model from a local XML/RDF file into the adapter
 * instance selected in the adapter tree. The user enters a name and description and picks a file
 * with Browse. OK reads the file through getFileContents, checks that every field is filled and
 * that the name is not already listed by AdapterModelRequestHelper.listTrimmedPaths, and only then
 * hides the dialog and sends the import request. The outcome is logged as the first row of
 * AdapterTab.tableModel, and the tree node's user object is replaced by the status-updated adapter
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

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TrimmedPathSelectionDialog extends
		JDialog {
	
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	
	private JLabel fileLabel = null;

	private JLabel descriptionLLabel = null;
	
	private JTextField selectedFileTextField = null;


	private JButton openButton = null;

	private JButton okButton = null;

	private JButton cancelButton = null;

	private JLabel nameLabel = null;

	private JTextField nameTextField = null;

	private JTextArea descriptionTextArea = null;

	private JScrollPane jScrollPane = null;

	/**
	 * This is the default constructor
	 */
	public TrimmedPathSelectionDialog() {
		
		super();
		
		// Modal, so whoever opens the dialog waits until OK or Cancel hides it.
		this.setModal(true);
		
		initialize();

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		
		this.setSize(400, 200);
		
		this.setContentPane(getJContentPane());
		
		this.setTitle("Select XML/RDF File");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		
		if (jContentPane == null) {
			nameLabel = new JLabel();
			nameLabel.setBounds(new Rectangle(11, 31, 65, 16));
			nameLabel.setText("Name");
			descriptionLLabel = new JLabel();
			descriptionLLabel.setBounds(new Rectangle(11, 63, 77, 16));
			descriptionLLabel.setText("Description");
			fileLabel = new JLabel();
			fileLabel.setBounds(new Rectangle(11, 89, 77, 16));
			fileLabel.setText("File");
			jContentPane = new JPanel();
			// With no layout manager, positions come only from the bounds, size and location set
			// on each component.
			jContentPane.setLayout(null);
			jContentPane.add(fileLabel, null);
			jContentPane.add(descriptionLLabel, null);
			jContentPane.add(getSelectedFileTextField(), null);
			jContentPane.add(getOpenButton(), null);
			jContentPane.add(getOkButton(), null);
			jContentPane.add(getCancelButton(), null);
			jContentPane.add(nameLabel, null);
			jContentPane.add(getNameTextField(), null);
			jContentPane.add(getJScrollPane(), null);
		}
		
		return jContentPane;
	}

	/**
	 * This method initializes selectedFileTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
		
	private JTextField getSelectedFileTextField() {
		
		if (selectedFileTextField == null) {
			selectedFileTextField = new JTextField();
			selectedFileTextField.setBounds(new Rectangle(99, 87, 193, 20));
		}
		
		return selectedFileTextField;
	}

	/**
	 * This method initializes openButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getOpenButton() {
		if (openButton == null) {
			openButton = new JButton();
			openButton.setText("Browse...");
			openButton.setSize(new Dimension(88, 21));
			openButton.setLocation(new Point(293, 85));
			
			openButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					// Pop up the file browser window
					JFileChooser filechooser = new JFileChooser();
					// XMLFileFilter limits which files the chooser lists; its rules are defined in
					// that class.
					filechooser.setFileFilter(new XMLFileFilter());
							
					int selectedValue = filechooser.showOpenDialog(TrimmedPathSelectionDialog.this);
							// The text field changes only when the user approves a file;
							// cancelling the chooser keeps the previous path.
							if (selectedValue == JFileChooser.APPROVE_OPTION) {
								  File file = filechooser.getSelectedFile();
								  // Show the selected file
								  selectedFileTextField.setText(file.getAbsolutePath());
							  }
								
				}
				
			});
		}
		return openButton;
	}

	/**
	 * This method initializes okButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setPreferredSize(new Dimension(73, 26));
			okButton.setLocation(new Point(127, 111));
			okButton.setSize(new Dimension(77, 25));
			okButton.setText("OK");
			
			okButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					// Reads the tree's selection at click time, not at dialog creation, so the
					// model goes to whichever adapter is selected when OK is pressed.
					AdapterTreeNode node = (AdapterTreeNode)AdapterTab.adapterTree.getLastSelectedPathComponent();
					
					Object userObject=node==null ? null : node.getUserObject();
						
					// If no AdapterInstanceVO node is selected, the click does nothing and the
					// dialog stays open.
					if(node!=null && (userObject instanceof AdapterInstanceVO)){
						
						AdapterInstanceVO adapterInstance=(AdapterInstanceVO)userObject;
						int adapterID=adapterInstance.getAdapterID();
						
						String trimmedFileName=getNameTextField().getText().trim();
						String description=getDescriptionTextArea().getText().trim();
						String filePath=getSelectedFileTextField().getText().trim();
						// The file is read before validation so the File check below can also
						// reject a path whose contents could not be read or are empty.
						String fileContents=TrimmedPathSelectionDialog.getFileContents(filePath);
						
						String userMessage="Please provide values for the following required fields:\n";
						
						boolean validValues=true;
						
						// The else-if chain reports only the first missing field; for example, if
						// both Name and Description are blank, only Name is listed, and
						// Description is reported on the next click.
						if(trimmedFileName.equals("")){
								userMessage=userMessage+"Name\n";
								validValues=false;
						}
						else if(description.equals("")){
							userMessage=userMessage+"Description\n";
							validValues=false;
						}
						else if(filePath.equals("")||fileContents==null||fileContents.equals("")){
							userMessage=userMessage+"File\n";
							validValues=false;
						}
						
						if(!validValues){
							JOptionPane.showMessageDialog(okButton.getParent(), userMessage,"Trimmed File Selection",JOptionPane.ERROR_MESSAGE);
							// Returning here leaves the dialog visible so the user can correct the
							// fields and press OK again.
							return;
						}else{
							
							//Check for duplicates
							
							TrimmedPathListVO trimmedPathListVO= AdapterModelRequestHelper.getDefault_2().listTrimmedPaths();
							
							// If the helper returns null, the duplicate check is skipped and the
							// import goes ahead.
							if(trimmedPathListVO!=null){
								
								ArrayList<TrimmedPathVO> trimmedPathList=trimmedPathListVO.getTrimmedPathList();
								
								for(TrimmedPathVO trimmedPathVO:trimmedPathList){
								
									// The comparison is exact and case-sensitive on the trimmed
									// input, so an existing "Line1" does not block a new "line1".
									if(trimmedPathVO.getTrimmedPathName().equals(trimmedFileName)){
								
										JOptionPane.showMessageDialog(okButton.getParent(), "Dulicate value ('"+trimmedFileName+"') for Name." +
												"Please provide another value.","Trimmed File Selection",JOptionPane.ERROR_MESSAGE);
										return;
									}
								}
							}
						}
						
						// The dialog is hidden only after every check has passed, so any rejection
						// above keeps the user's input on screen.
						TrimmedPathSelectionDialog.this.setVisible(false);
						
						// Sends the already loaded file text, not the path, so the server never
						// needs to reach the user's file system.
						boolean result = AdapterModelRequestHelper.getDefault_2().importTrimmedModelFromFile(adapterID,trimmedFileName, description, fileContents);
						
						
							if(result){
							
							// Builds the default locale's date followed by its time for the log
							// row.
							String time=MessageFormat.format("{0, date} {0, time}",new Date());
							
							// Index 0 puts the newest operation at the top. The columns are
							// adapter name, action, outcome and time.
							AdapterTab.tableModel.insertRow(0, new Object[] {adapterInstance.getAdapterName(),"Import Trimmed Model--> From File", "Completed",time});
							
							// The first flag carries the import result; the remaining four are
							// false in both branches.
							adapterInstance=AdapterTree.updateAdapterStatus("FromFile",adapterInstance,true, false, false, false,false);
							
							// Replaces the node's object with the instance returned by the status
							// update so the tree shows the new state.
							node.setUserObject(adapterInstance);
							
							}else{
								
								String time=MessageFormat.format("{0, date} {0, time}",new Date());
								
								AdapterTab.tableModel.insertRow(0, new Object[] {adapterInstance.getAdapterName(),"Import Trimmed Model--> From File", "Failed",time});
								
								adapterInstance=AdapterTree.updateAdapterStatus("FromFile",adapterInstance,false, false, false, false,false);
								
								node.setUserObject(adapterInstance);
							}
									
							}
						
						}
			});
		}
		return okButton;
	}

	/**
	 * Returns the file's text decoded as UTF-8, starting at its first "<?" when that marker
	 * appears after position 0. Any exception makes it return null, which the OK handler treats
	 * the same as a missing file.
	 */
	public static String getFileContents(String filePath){
		
		
		// read file and get bytes
		
		try{
		// The buffer is sized from the file's length on disk; a path that names no file gives
		// length 0, and opening the stream below then throws.
		byte[] buffer = new byte[(int) new File(filePath).length()];
		
		System.out.println(buffer.length);
		
		BufferedInputStream f = new BufferedInputStream(new FileInputStream(filePath));
		f.read(buffer);
		
		// Bytes are decoded as UTF-8.
		String trimmedPath=new String(buffer, "UTF-8");
		
		// Drop anything in front of the XML declaration
		int xmlIndex=trimmedPath.indexOf("<?");
		
		// For example, text beginning with a byte order mark decodes to U+FEFF followed by
		// "<?xml", so xmlIndex is 1 and the substring starts at "<?xml". A result of -1 or 0 keeps
		// the text unchanged.
		if(xmlIndex==-1 || xmlIndex==0){
			
			return trimmedPath;
			
		}else{
		
			return trimmedPath.substring(xmlIndex);
		}
		
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
	}
		
	/**
	 * This method initializes cancelButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setBounds(new Rectangle(204, 111, 77, 25));
			cancelButton.setText("Cancel");
			
			cancelButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					
					// Hides the dialog without importing anything; the entered values stay in the
					// fields if the same instance is shown again.
					TrimmedPathSelectionDialog.this.setVisible(false);
				}
			});
		}
		return cancelButton;
	}

	/**
	 * This method initializes nameTextField	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getNameTextField() {
		if (nameTextField == null) {
			nameTextField = new JTextField();
			nameTextField.setBounds(new Rectangle(99, 30, 193, 20));
		}
		return nameTextField;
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
		}
		return descriptionTextArea;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(99, 59, 193, 23));
			// The two-row description area scrolls inside its 23-pixel-high slot.
			jScrollPane.setViewportView(getDescriptionTextArea());
		}
		return jScrollPane;
	}

}
