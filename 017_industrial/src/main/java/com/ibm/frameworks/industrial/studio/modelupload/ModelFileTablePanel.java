/*
 * Lays out the upload list above a button bar holding an upload button, a clear button and a
 * sub-unit combo box with its label. The scroll pane on top stays empty until
 * ModelFileTableData.buildRsltTable puts its table there, reached through the chooser panel set by
 * setMfcp. The combo box is filled once from ModelConfigRequestHelper, keeping the fetched
 * sub-unit list so a selected index maps back to its sub-directory. Upload passes that
 * sub-directory, or "." when none is chosen, together with the current file list to
 * ModelFileJMSHelper. Both buttons then rebuild the table from a new empty list, which replaces
 * the stored list in ModelFileTableData.
 */
package com.ibm.frameworks.industrial.studio.modelupload;

import com.ibm.frameworks.industrial.model.adapter.SubUnit;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.ModelConfigRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.ModelFileJMSHelper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * ModelFileTablePanel.java - This class contains a panel which contains model files
 * selected for upload to the backend.   Users are able to select a sub-unit on which
 * to place these uploaded files.  A list is shown of the model files to be uploaded.
 * 
 * The list of model files is retrieved from the ModelFileTableData class.  
 */

public class ModelFileTablePanel extends JPanel 
{
    private static final long serialVersionUID = 1L;
    private JSplitPane jSplitPane = null; // @jve:decl-index=0:visual-constraint="10,-6"
    private JScrollPane jScrollPane = null;
    private JPanel jPanel = null;
    private JButton jButton = null;
    private JButton jButton1 = null;
    /**
     * Chooser panel through which both buttons reach the shared ModelFileTableData; it stays null
     * until setMfcp is called, so button handlers need it set first.
     */
    private ModelFileChooserPanel mfcp;
    private JComboBox jComboBox = null;
    private JLabel jLabel = null;
    /**
     * Filled when the combo box is first built; entry i is the sub-unit whose name is combo item
     * i, which the upload button uses to map the selected index to a sub-directory. Stays null if
     * the helper returns null.
     */
    private ArrayList<SubUnit> subUnitList = null;

    /**
     * This is the default constructor
     */
    public ModelFileTablePanel() {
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
    private JSplitPane getJSplitPane() {
        if (jSplitPane == null) {
            jSplitPane = new JSplitPane();
            jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
            jSplitPane.setTopComponent(getJScrollPane());
            jSplitPane.setBottomComponent(getJPanel());
            // Gives the file table the top 350 pixels and the button bar the rest.
            jSplitPane.setDividerLocation(350);
        }
        return jSplitPane;
    }

    /**
     * Handed by the chooser panel to buildRsltTable, which makes the table this pane's viewport
     * view.
     */
    public JScrollPane getScrollPane() {
        return getJScrollPane();
    }
    
    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
        }
        return jScrollPane;
    }

    /**
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        // The label is created inside the same check as the panel, so each is built once; with a
        // null layout every child is placed by its own bounds.
        if (jPanel == null) {
            jLabel = new JLabel();
            jLabel.setBounds(new Rectangle(245, 6, 122, 27));
            jLabel.setText(Messages.getMessage("ModelFileTablePanel.0"));
            jPanel = new JPanel();
            jPanel.setLayout(null);
            jPanel.add(getJButton(), null);
            jPanel.add(getJButton1(), null);
            jPanel.add(getJComboBox(), null);
            jPanel.add(jLabel, null);
        }
        return jPanel;
    }

    /**
     * This method initializes jButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setMnemonic(KeyEvent.VK_UNDEFINED);
            jButton.setSize(new Dimension(95, 27));
            jButton.setLocation(new Point(16, 6));
            jButton.setText(Messages.getMessage("ModelFileTablePanel.1"));
            // Under the panel's null layout the 95-pixel size set above governs, not this
            // preferred size.
            jButton.setPreferredSize(new Dimension(79, 27));
            jButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {                
                        // Used when the combo box has no items or nothing is selected.
                        String dirName = ".";
                        if ( getJComboBox().getModel().getSize() > 0 )
                        {
                            // getSelectedIndex is -1 when no item is selected, which keeps the "."
                            // default.
                            int cnt = getJComboBox().getSelectedIndex();

                            if (cnt > -1) 
                            {
                                dirName = subUnitList.get(cnt).getSubDirectory();
                            }
                        } // end if
                        // Sends the selected directory and the current list, then rebuilds the
                        // table from a new empty list so the uploaded files no longer appear and
                        // the stored list is replaced.
                        ModelFileJMSHelper.getDefault().uploadFiles(dirName,getMfcp().getMftd().getFileArray());
                        // reset the fileArray
                        getMfcp().getMftd().buildRsltTable(new ArrayList<String>(),getMfcp().getMftd().getTheScrollPane());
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
            jButton1.setBounds(new Rectangle(128, 6, 95, 27));
            jButton1.setText(Messages.getMessage("ModelFileTablePanel.3"));
            jButton1.addActionListener(new ActionListener() {
                // Discards all queued files by rebuilding the table from a new empty list in the
                // same scroll pane; nothing is sent.
                public void actionPerformed(ActionEvent e) 
                {
                    // reset the fileArray
                    getMfcp().getMftd().buildRsltTable(new ArrayList<String>(),getMfcp().getMftd().getTheScrollPane());
                }
            });
        }
        return jButton1;
    }

    public ModelFileChooserPanel getMfcp() {
        return mfcp;
    }

    /**
     * Called by ModelFileChooserPanel.setMftp right after construction, before either button can
     * be used.
     */
    public void setMfcp(ModelFileChooserPanel mfcp) {
        this.mfcp = mfcp;
    }

    /**
     * This method initializes jComboBox	
     * 	
     * @return javax.swing.JComboBox	
     */
    private JComboBox getJComboBox() {
        if (jComboBox == null) {
            jComboBox = new JComboBox();
            jComboBox.setBounds(new Rectangle(379, 6, 214, 27));
            // Runs only on the first call, which happens while the constructor builds the button
            // bar, so sub-units added later are not shown.
            subUnitList = ModelConfigRequestHelper.getDefault_2().getAllSubUnitData();
            if (subUnitList != null)
            {
                for ( int i=0; i<subUnitList.size(); i++ )
                {
                    // Adds names in list order so the combo index and subUnitList index stay
                    // aligned.
                    jComboBox.addItem(subUnitList.get(i).getName());
                }
            }
        }
        return jComboBox;
    }

}
