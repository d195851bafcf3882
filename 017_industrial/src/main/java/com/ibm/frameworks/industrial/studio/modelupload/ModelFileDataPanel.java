package com.ibm.frameworks.industrial.studio.modelupload;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * ModelFileDataPanel.java - Class used to move selected model file information from
 * the FileChooser to the ModelFileTablePanel.  The file text will be displayed in 
 * the top portion of the panel and the file name in the bottom portion.  The bottom
 * also contains 2 buttons.  One button adds the file to the list of files to upload
 * to the backend shown in the ModelFileTablePanel and the other discards the
 * selection and returns to the ModelFileTablePanel.
 */

public class ModelFileDataPanel extends JPanel 
{
	private static final long serialVersionUID = 1L;
	private JSplitPane jSplitPane = null; // @jve:decl-index=0:visual-constraint="10,-6"
	private JPanel jPanel1 = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JTextField jTextField = null;
	private JTextArea jTextArea = null;
	private JScrollPane jScrollPane = null;
	private ModelFileChooserPanel mfcp;

	/**
	 * This is the default constructor
	 */
	public ModelFileDataPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
		this.setSize(600, 400);
		this.setLayout(new GridBagLayout());
		this.add(getJSplitPane(), gridBagConstraints);
	}

	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() 
	{
		if (jSplitPane == null) 
		{
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setBottomComponent(getJPanel1());
			jSplitPane.setTopComponent(getJScrollPane());
			jSplitPane.setDividerLocation(350);
		}
		return jSplitPane;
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
			jPanel1.add(getJButton(), null);
			jPanel1.add(getJButton1(), null);
			jPanel1.add(getJTextField(), null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			// The button panel has a null layout, so every control is placed by these absolute
			// bounds.
			jButton.setBounds(new Rectangle(10, 8, 79, 27));
			jButton.setText(Messages.getMessage("ModelFileDataPanel.0"));
			jButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// A path already in the list is not added again, so each file appears at most
					// once; an empty name field is still added.
					if ( ! getMfcp().getMftd().getFileArray().contains(getJTextField().getText()) )
						getMfcp().getMftd().getFileArray().add(getJTextField().getText());
					// The table is rebuilt before the fields are cleared, so the list already
					// holds the new path when the table is shown.
					getMfcp().setBottomComponent(getMfcp().getMftp());
					getJTextField().setText(new String());
					getJTextArea().setText(new String());
				}				
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setBounds(new Rectangle(99, 8, 79, 27));
			jButton1.setText(Messages.getMessage("ModelFileDataPanel.1"));
			jButton1.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Discards the shown file without touching the upload list and returns to the
					// table view.
					getJTextField().setText(new String());
					getJTextArea().setText(new String());
					getMfcp().setBottomComponent(getMfcp().getMftp());
				}				
			});
		}
		return jButton1;
	}

    /**
     * Lets the chooser panel set the selected path, which showText then reads.
     */
    public JTextField getFileNameField() { return getJTextField(); }
    
	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setBounds(new Rectangle(197, 8, 373, 27));
		}
		return jTextField;
	}
    
    /**
     * Loads the file named in the name field into the text area; a blank name, a missing file or a
     * directory leaves the text area as it was.
     */
    public void showText()
    {
        if ( jTextField.getText() != null && jTextField.getText().trim().length() > 0 )
        {
            File fle = new File(jTextField.getText());
            if ( fle.exists() && fle.isFile() )
            {
                try 
                {
                    FileInputStream fis = new FileInputStream(jTextField.getText());
                    // The buffer is sized from available() and filled with one read call, and the
                    // bytes are decoded with the platform default charset.
                    int cnt = fis.available();
                    byte data[] = new byte[cnt];
                    fis.read(data);
                    fis.close();
                    String fleData = new String(data);
                    getJTextArea().setText(fleData);
                } catch(Exception e)
                {
                    System.out.println("error reading data for file: "+jTextField.getText()+" Exception: "+e.toString());
                }
                
            }
        }
    }
    
	/**
	 * This method initializes jTextArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
		}
		return jTextArea;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextArea());
		}
		return jScrollPane;
	}

    public ModelFileChooserPanel getMfcp() {
        return mfcp;
    }

    public void setMfcp(ModelFileChooserPanel mfcp) {
        this.mfcp = mfcp;
    }
}
