/*
 * Modal dialog that imports a trimmed model from an XML file into the adapter selected in the
 * shared adapter tree. The user enters a name and description and picks a file. OK reads the file,
 * checks that all three values are present and that the name is not already listed, hides the
 * dialog and asks the request helper to import. Either outcome adds a row at the top of the shared
 * history table and replaces the tree node's adapter object with one from the status update.
 * Widgets are created lazily by their getters and placed by fixed bounds.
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
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TrimmedPathSelectionDialog extends JDialog {

	/**
	 * The logger is bound to a resource bundle, so the message passed at log time is a key looked
	 * up in that bundle.
	 */
	private static final Logger logger = Logger.getLogger(TrimmedPathSelectionDialog.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizAdapterUi");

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

  public TrimmedPathSelectionDialog()
  {
    super();
    setModal(true);
    initialize();
  }

  /**
   * Fixed 400 by 200 size, which the absolute bounds in the content pane are laid out to fit.
   */
  private void initialize() {
    setSize(400, 200);
    setContentPane(getJContentPane());
    setTitle("Select XML/RDF File");

  }

  /**
   * Built once and cached. With a null layout each component is placed only by its own bounds, so
   * moving a widget means editing its Rectangle or location values.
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
          final JFileChooser filechooser = new JFileChooser();
          // The chooser shows only files that XMLFileFilter accepts. The path field can still be
          // typed into directly, so the OK checks must cover any path.
          filechooser.setFileFilter(new XMLFileFilter());
          final int selectedValue = filechooser
              .showOpenDialog(TrimmedPathSelectionDialog.this);

          // Cancelling the chooser leaves the field's current text unchanged.
          if (selectedValue == JFileChooser.APPROVE_OPTION) {
            final File file = filechooser.getSelectedFile();
            TrimmedPathSelectionDialog.this.selectedFileTextField.setText(file.getAbsolutePath());
          }
        }

      });

    }
    return openButton;
  }

  private JButton getOkButton() {
    if (okButton == null) {
      okButton = new JButton();
      okButton.setPreferredSize(new Dimension(73, 26));
      okButton.setLocation(new Point(127, 111));
      okButton.setSize(new Dimension(77, 25));
      okButton.setText("OK");
      okButton.addActionListener(new ActionListener() {
        public void actionPerformed(final ActionEvent e) {
         
            // The adapter comes from the node selected in the shared adapter tree. With no
            // selection, or a node not holding an adapter instance, the click does nothing and the
            // dialog stays open.
            final AdapterTreeNode node = ((AdapterTreeNode)AdapterTab.adapterTree
                .getLastSelectedPathComponent());
            final Object userObj = node != null ? node.getUserObject() : null;
  		  if (node != null && userObj instanceof AdapterInstanceVO)
  		  {
  			  AdapterInstanceVO adapterInstance = (AdapterInstanceVO) userObj;
  			  int adapterID = adapterInstance.getAdapterID();
          

  			  final String name = TrimmedPathSelectionDialog.this.getNameTextField().getText().trim();
  			  final String description = TrimmedPathSelectionDialog.this.getDescriptionTextArea().getText().trim();
  			  final String filePath = TrimmedPathSelectionDialog.this.getSelectedFileTextField().getText().trim();
  			  // The file is read before validation. A blank or unreadable path gives null, which
  			  // is reported as a missing File.
  			  final String fileContents = getFileContents(filePath);
  			  boolean validValues = true;
  			  String userMessage = "Please provide values for the following required fields:\n";
          // The else-if chain reports only the first missing field; with name and description both
          // blank, the message lists just Name.
          if (name.equals("")) {
            userMessage += "Name\n";
            validValues = false;
          } else if (description.equals("")) {
            userMessage += "Description\n";
            validValues = false;
          } else if (filePath.equals("") || fileContents == null || fileContents.equals("")) {
            userMessage += "File\n";
            validValues = false;
          }
          
         if(!validValues){
           JOptionPane.showMessageDialog(TrimmedPathSelectionDialog.this.okButton.getParent(),
                 userMessage, "Trimmed File Selection",
    	              JOptionPane.ERROR_MESSAGE);
           return;
         }
         
         // Names are compared exactly and case-sensitively against the trimmed paths already
         // listed. A null list skips the duplicate check.
         TrimmedPathListVO trimmedListVO = AdapterModelRequestHelper.getDefault_2().listTrimmedPaths();
  		  
        if (trimmedListVO != null) {
          final ArrayList<TrimmedPathVO> trimmedPathList = trimmedListVO.getTrimmedPathList();
          for (final Iterator iterator = trimmedPathList.iterator(); iterator.hasNext();) {
  				  TrimmedPathVO trimmedPathVO = (TrimmedPathVO) iterator.next();
  				  if(trimmedPathVO.getTrimmedPathName().equals(name)){
  					  JOptionPane.showMessageDialog(TrimmedPathSelectionDialog.this.okButton.getParent(),
  			                  "Dulicate value ('"+name+"') for Name."+
  			                      "Please provide another value.", "Trimmed File Selection",
  			    	              JOptionPane.ERROR_MESSAGE);
  					  return;
  				  }
  			  }
  		  }
  			  
  	    // Hidden before the import, so from here the dialog closes whatever the result. On the
  	    // validation errors above it stays open for correction.
  	    TrimmedPathSelectionDialog.this.setVisible(false);

		boolean result = AdapterModelRequestHelper.getDefault_2().
			importTrimmedModelFromFile(adapterID, name, description, fileContents);
        
		if(result){
			// Formats the current moment with MessageFormat's default date and time styles.
			String insertDate = MessageFormat.format("{0, date} {0, time}", new Date());
    		// Inserting at row 0 puts the newest entry at the top of the shared history table.
    		AdapterTab.tableModel.insertRow(0, new Object[] {adapterInstance.getAdapterName(), 
    			"Import Trimmed Model--> From File", "Completed", insertDate });
    		
    		// The status update returns the adapter object to keep. Storing it back in the node
    		// keeps the tree in step with the outcome, passed here as true and as false in the
    		// failure branch.
    		adapterInstance = AdapterTree.updateAdapterStatus("FromFile", adapterInstance, true, false, false,false,false);
			node.setUserObject(adapterInstance);  			  
		}else{			
            String insertDate = MessageFormat.format("{0, date} {0, time}", new Date());
    		AdapterTab.tableModel.insertRow(0, new Object[] {adapterInstance.getAdapterName(), 
    			"Import Trimmed Model--> From File", "Failed", insertDate });
    		adapterInstance = AdapterTree.updateAdapterStatus("FromFile", adapterInstance, false, false, false,false,false);
			node.setUserObject(adapterInstance);   			  			
		}
       
  		  }
        }
      });

    }
    return okButton;
  }

  /**
   * Reads the whole file as UTF-8 text; any exception gives null, which
   * callers treat as no contents.
   */
  public static String getFileContents(final String filePath) {
    try {
      final File file = new File(filePath);
      // The buffer is sized from the file length cast to int and filled by one read call. A
      // missing file makes the stream open throw, so the method returns null.
      final byte[] bites = new byte[(int) file.length()];
      logger.log(Level.INFO,"CDIST0451I",new Object[]{filePath,bites.length});

      final BufferedInputStream bis = new BufferedInputStream(
          new FileInputStream(filePath));
      bis.read(bites);
      String trimmedPath = new String(bites, "UTF-8");
      // For text starting " \n<?xml", the index is 2 and the two leading characters are removed.
      // Index 0, or no "<?" at all, returns the text unchanged.
      int index = trimmedPath.indexOf("<?");

      // drop any bytes preceding the XML declaration
      if (index != -1 && index != 0) {
        trimmedPath = trimmedPath.substring(index);
      }
      return trimmedPath;
    } catch (final Exception ex) {
      ex.printStackTrace();
      return null;
    }

  }

  private JButton getCancelButton() {
    if (cancelButton == null) {
      cancelButton = new JButton();
      cancelButton.setBounds(new Rectangle(204, 111, 77, 25));
      cancelButton.setText("Cancel");
      cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(final ActionEvent e) {
          // Hides without reading the fields or importing, so the fields keep whatever text was
          // entered.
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
      // Two rows inside a 23-pixel-high scroll pane, so longer descriptions scroll.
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
      jScrollPane.setViewportView(getDescriptionTextArea());
    }
    return jScrollPane;
  }

}
