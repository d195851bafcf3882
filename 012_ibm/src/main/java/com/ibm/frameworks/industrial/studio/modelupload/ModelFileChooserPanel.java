/*
 * Lays out a vertical split pane with a file chooser on top and, below it, either the table panel
 * that lists the chosen model files or the data panel that previews one file. When the user
 * approves a file in the chooser, its path goes into the data panel's name field, the data panel
 * is swapped into the bottom half, and its preview is loaded. The data panel later calls
 * setBottomComponent to bring the table back, and that call rebuilds the table from the file list
 * held by the table data object. Each panel gets a back-reference to this panel when it is set, so
 * it can switch the view itself.
 */
package com.ibm.frameworks.industrial.studio.modelupload;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class ModelFileChooserPanel extends JPanel {

    private static final long       serialVersionUID = 1L;
    private JSplitPane              jSplitPane       = null;
    private JFileChooser            jFileChooser     = null;

    private ModelFileDataPanel      mfdp;
    private ModelFileTableData      mftd;
    private ModelFileTablePanel     mftp;

    private static final Logger     logger           = Logger.getLogger(ModelFileChooserPanel.class.getCanonicalName(),
                                                     "com.ibm.frameworks.industrial.studio.log_IndFrwksModelManagmentViz");

    /**
     * This method initializes
     */
    public ModelFileChooserPanel() {
        super();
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
        this.setSize(800, 600);
        this.setLayout(new GridBagLayout());
        // The split pane is added before the two panels exist, and its bottom half is filled in at
        // the end of this method.
        this.add(getJSplitPane(), gridBagConstraints);

        // setMfdp and setMftp also hand this panel to the new panel, so those panels can later
        // call setBottomComponent and getMftd.
        setMfdp(new ModelFileDataPanel());

        setMftd(new ModelFileTableData());
        setMftp(new ModelFileTablePanel());

        // The table panel is shown first, and the chooser's approve listener expects some bottom
        // component to be set already when it compares against it.
        getJSplitPane().setBottomComponent(getMftp());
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
            // The top 250 pixels of the 600-pixel-high panel go to the file chooser.
            jSplitPane.setDividerLocation(250);
            jSplitPane.setTopComponent(getJFileChooser());
            jSplitPane.setDividerSize(10);
        }
        return jSplitPane;
    }

    // ----------------------------------------------------------------
    /**
     * This method initializes jFileChooser
     * 
     * @return javax.swing.JFileChooser
     */
    private JFileChooser getJFileChooser() {
        if (jFileChooser == null) {
            jFileChooser = new JFileChooser();
            jFileChooser.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // ApproveSelection is the action command JFileChooser sends when the user
                    // approves a file, so cancel and any other command are ignored.
                    if (e.getActionCommand().equalsIgnoreCase("ApproveSelection")) {
                        File fle = jFileChooser.getSelectedFile();
                        // Only an existing regular file goes on to the preview, so a missing path
                        // or a directory leaves the view as it was.
                        if (fle.exists() && !fle.isDirectory()) {
                            logger.log(Level.INFO, "CDIST0250I", fle.getAbsolutePath());

                            getMfdp().getFileNameField().setText(fle.getAbsolutePath());

                            // The swap is skipped when the data panel is already showing, for
                            // example when the user picks a second file while still previewing the
                            // first.
                            if (!jSplitPane.getBottomComponent().equals(getMfdp())) {
                                jSplitPane.setBottomComponent(getMfdp());
                            }
                            // showText reads the path that was just written into the field, so the
                            // field has to be filled before this call.
                            getMfdp().showText();
                        }

                    }
                }
            });
        }
        return jFileChooser;
    }

    // ----------------------------------------------------------------

    public void setBottomComponent(JComponent comp) {
        jSplitPane.setBottomComponent(comp);

        // If we are back to the table of data
        if (comp.equals(getMftp())) {

            // Build the table info
            getMftd().buildRsltTable(getMftd().getFileArray(), getMftp().getScrollPane());
        }

    }

    // ----------------------------------------------------------------

    /**
     * @return the mfdp
     */
    public ModelFileDataPanel getMfdp() {
        return mfdp;
    }

    // ----------------------------------------------------------------
    /**
     * @param imfdp
     */
    public void setMfdp(ModelFileDataPanel imfdp) {
        this.mfdp = imfdp;
        // The back-reference is set right away, so passing null throws a NullPointerException
        // here.
        this.mfdp.setMfcp(this);
    }

    // ----------------------------------------------------------------

    /**
     * @return the mftd
     */
    public ModelFileTableData getMftd() {
        return mftd;
    }

    /**
     * @param mftd the mftd to set
     */
    public void setMftd(ModelFileTableData mftd) {
        this.mftd = mftd;
    }

    /**
     * @return the mftp
     */
    public ModelFileTablePanel getMftp() {
        return mftp;
    }

    /**
     * @param mftp the mftp to set
     */
    public void setMftp(ModelFileTablePanel mftp) {
        this.mftp = mftp;
        // As with setMfdp, a null panel throws here, and the table panel gets this panel so it can
        // switch the view.
        this.mftp.setMfcp(this);
    }

}
