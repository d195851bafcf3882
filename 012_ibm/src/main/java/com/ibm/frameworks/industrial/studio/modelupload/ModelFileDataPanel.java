/*
 * Previews one model file and lets the user either add it or dismiss it. The split pane shows the
 * file's content, capped at 10000 bytes, in a scrolling text area above a row that holds two
 * buttons and the path field. The owning chooser panel writes the path into the field and calls
 * showText. The first button adds the path to the chooser's shared file list when it is not
 * already there, and both buttons clear the field and the text area and switch the chooser back to
 * its table view. setMfcp must be called before either button is pressed.
 */
package com.ibm.frameworks.industrial.studio.modelupload;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ModelFileDataPanel extends JPanel {

    private static final long       serialVersionUID = 1L;

    private JSplitPane              jSplitPane       = null;
    private JPanel                  jPanel1          = null;
    private JButton                 jButton          = null;
    private JButton                 jButton1         = null;
    private JTextField              jTextField       = null;
    private JTextArea               jTextArea        = null;
    private JScrollPane             jScrollPane      = null;

    private ModelFileChooserPanel   mfcp;

    private static final Logger     logger           = Logger.getLogger(ModelFileDataPanel.class.getCanonicalName(),
                                                     "com.ibm.frameworks.industrial.studio.log_IndFrwksModelManagmentViz");

    /**
     * This method initializes
     */
    public ModelFileDataPanel() {
        super();
        // initialize builds every child through the lazy getters, so jTextField already exists
        // when showText reads the field directly.
        initialize();
    }

    // ----------------------------------------------------------------

    /**
     * This method initializes this
     * 
     * @return void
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

    // ----------------------------------------------------------------
    /**
     * This method initializes jSplitPane
     * 
     * @return javax.swing.JSplitPane
     */
    private JSplitPane getJSplitPane() {
        if (jSplitPane == null) {
            jSplitPane = new JSplitPane();
            jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
            jSplitPane.setBottomComponent(getJPanel1());
            jSplitPane.setTopComponent(getJScrollPane());
            // The divider sits 350 pixels down the 400-pixel-high panel, which gives most of the
            // space to the text and leaves a strip for the button row.
            jSplitPane.setDividerLocation(350);
        }
        return jSplitPane;
    }

    // ----------------------------------------------------------------
    /**
     * This method initializes jPanel1
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            jPanel1 = new JPanel();
            // With a null layout each child is placed by its own setBounds. The first button spans
            // x 10 to 89, the second 99 to 178, and the field 197 to 570, all 8 pixels from the
            // top, so they form one row with gaps of 10 and 19 pixels.
            jPanel1.setLayout(null);
            jPanel1.add(getJButton(), null);
            jPanel1.add(getJButton1(), null);
            jPanel1.add(getJTextField(), null);
        }
        return jPanel1;
    }

    // ----------------------------------------------------------------

    /**
     * This method initializes jButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setBounds(new Rectangle(10, 8, 79, 27));
            jButton.setText(Messages.getMessage("ModelFileDataPanel.0"));
            jButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // If the user has not added the same model again
                    if (!getMfcp().getMftd().getFileArray().contains(getJTextField().getText())) {

                        getMfcp().getMftd().getFileArray().add(getJTextField().getText());
                    }

                    // The chooser rebuilds its table when the table panel is swapped back in, so
                    // adding to the list before this switch makes the new path show up in the
                    // table.
                    getMfcp().setBottomComponent(getMfcp().getMftp());

                    // Clear the existing data
                    getJTextField().setText(new String());
                    getJTextArea().setText(new String());
                }
            });
        }
        return jButton;
    }

    // ----------------------------------------------------------------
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
            jButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Clear the existing data
                    getJTextField().setText(new String());
                    getJTextArea().setText(new String());

                    // This button never touches the file list; it only throws away the preview and
                    // goes back to the table.
                    getMfcp().setBottomComponent(getMfcp().getMftp());
                }
            });
        }

        return jButton1;
    }

    // ----------------------------------------------------------------

    /**
     * @return JTextField
     */
    public JTextField getFileNameField() {
        // This exposes the field so the chooser can write the path into it before calling
        // showText.
        return getJTextField();
    }

    // ----------------------------------------------------------------
    /**
     * This method initializes jTextField
     * 
     * @return JTextField
     */
    private JTextField getJTextField() {
        if (jTextField == null) {
            jTextField = new JTextField();
            jTextField.setBounds(new Rectangle(197, 8, 373, 27));
        }
        return jTextField;
    }

    // ----------------------------------------------------------------

    public void showText() {

        // If a file name was entered
        if (jTextField.getText() != null && jTextField.getText().trim().length() > 0) {
            File fle = new File(jTextField.getText());

            if (fle.exists()) {

                // If it is not a directory
                if (fle.isFile()) {

                    // Show at most the first 10000 bytes of the file
                    try {
                        FileInputStream fis = new FileInputStream(jTextField.getText());

                        // For a FileInputStream, available() estimates the bytes left in the file.
                        // For example, a 25000-byte file gives cnt 10000, and the notice then
                        // reports 15000 truncated bytes. An empty file leaves the text area empty.
                        int cntOne = fis.available();
                        int cnt = Math.min(cntOne, 10000);

                        byte[] data = new byte[cnt];
                        fis.read(data);

                        fis.close();

                        // Build the string version
                        String fleData = new String(data);
                        if (cnt < cntOne) {
                            fleData += new String("...  \n Truncated " + Integer.toString(cntOne - cnt) + " bytes of data. \n");
                        }

                        getJTextArea().setText(fleData);
                    }
                    // If any problems reading the file
                    catch (Exception e1) {
                        // On any failure the path and the exception text are logged, and the text
                        // area keeps its previous content.
                        logger.log(Level.SEVERE, "CDIST0251E", new Object[] { jTextField.getText(), e1.toString() });

                    }
                }
            }
        }
    }

    // ----------------------------------------------------------------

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

    // ----------------------------------------------------------------
    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            // The text area is the scroll pane's viewport view, so previews longer than the top
            // half can be scrolled.
            jScrollPane.setViewportView(getJTextArea());
        }
        return jScrollPane;
    }

    // ----------------------------------------------------------------

    /**
     * @return the mfcp
     */
    public ModelFileChooserPanel getMfcp() {
        return mfcp;
    }

    /**
     * @param mfcp the mfcp to set
     */
    public void setMfcp(ModelFileChooserPanel mfcp) {
        // ModelFileChooserPanel.setMfdp sets this reference, and both button listeners go through
        // it to reach the file list and the view switch.
        this.mfcp = mfcp;
    }

}
