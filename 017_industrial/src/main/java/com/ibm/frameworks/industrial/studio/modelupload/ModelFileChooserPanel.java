package com.ibm.frameworks.industrial.studio.modelupload;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * ModelFileChooserPanel.java - This is the main panel for selecting model files to
 * upload to the backend.   This panel contains a FileChooser, a ModelFileDataPanel and
 * a ModelFileTablePanel.  The FileChooser is used to search for and retrieve the files
 * to be sent to the backend.   The ModelFileDataPanel contains a file selector for viewing
 * the file data as well as providing access to upload and clear fields.  The 
 * ModelFileTablePanel contains a summmary panel with sub-unit selection, upload-button
 * and a clear-button.
 */

public class ModelFileChooserPanel extends JPanel 
{
	private static final long serialVersionUID = 1L;
	private JSplitPane jSplitPane = null; 
	private JFileChooser jFileChooser = null; //  @jve:decl-index=0:visual-constraint="68,35"
	private ModelFileDataPanel mfdp;
	private ModelFileTableData mftd;
	private ModelFileTablePanel mftp;

	/**
	 * This is the default constructor
	 */
	public ModelFileChooserPanel() {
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
		this.setSize(800, 600);
		this.setLayout(new GridBagLayout());
		this.add(getJSplitPane(), gridBagConstraints);

        // initialize the bottom-half of the split pane with the file-table panel
        setMfdp(new ModelFileDataPanel());
        // The table data is created after the data panel and before the table panel, so the shared
        // file list exists before either panel uses it through this panel.
        setMftd(new ModelFileTableData());
        setMftp(new ModelFileTablePanel());
        // The file table starts in the bottom half; the data panel is swapped in only when a file
        // is approved in the chooser.
        this.getJSplitPane().setBottomComponent(getMftp());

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
			// The chooser gets the top 250 pixels; the bottom half holds either the data panel or
			// the table panel, never both.
			jSplitPane.setDividerLocation(250);
			jSplitPane.setTopComponent(getJFileChooser());
			jSplitPane.setDividerSize(10);
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jFileChooser
	 * 
	 * @return javax.swing.JFileChooser
	 */
	private JFileChooser getJFileChooser() 
	{
		if (jFileChooser == null) 
		{
			jFileChooser = new JFileChooser();
			jFileChooser.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Only the approve action is handled; cancel and other chooser commands leave
					// the bottom half unchanged.
					if ( e.getActionCommand().equalsIgnoreCase(JFileChooser.APPROVE_SELECTION) )
					{
						File fle = jFileChooser.getSelectedFile();
						// Directories and paths that no longer exist are ignored, so the data
						// panel only ever receives a regular file path.
						if (fle.exists() && !fle.isDirectory()) {
						    System.out.println("jFileChooser file choosen: "+fle.getAbsolutePath());
							getMfdp().getFileNameField().setText(fle.getAbsolutePath());
							// if the ModelFileDataPanel is not up, then bring it up.
							if ( ! jSplitPane.getBottomComponent().equals(getMfdp()) )
								jSplitPane.setBottomComponent(getMfdp());
							// The path must be in the name field before this call, because
							// showText reads the file named there.
							getMfdp().showText();
						}
					} 
				}				
			});
		}
		return jFileChooser;
	}

	/**
	 * Switches the bottom half of the split pane; the split pane must already exist, which the
	 * constructor ensures.
	 */
	public void setBottomComponent(JComponent comp)
	{
		jSplitPane.setBottomComponent(comp);
		// Showing the table panel rebuilds the table from the current file list, so files added in
		// the data panel appear at once.
		if ( comp.equals(getMftp()) )
			// make sure have fresh data
			getMftd().buildRsltTable(getMftd().getFileArray(),getMftp().getScrollPane());
	}
    
    public ModelFileDataPanel getMfdp() {
        return mfdp;
    }

    /**
     * Also gives the panel a back reference to this chooser panel, which its buttons need to reach
     * the shared table data.
     */
    public void setMfdp(ModelFileDataPanel mfdp) {
        this.mfdp = mfdp;
        this.mfdp.setMfcp(this);
    }

    public ModelFileTableData getMftd() {
        return mftd;
    }

    public void setMftd(ModelFileTableData mftd) {
        this.mftd = mftd;
    }

    public ModelFileTablePanel getMftp() {
        return mftp;
    }

    /**
     * Also sets the back reference the table panel's buttons use to reach the shared file list.
     */
    public void setMftp(ModelFileTablePanel mftp) {
        this.mftp = mftp;
        this.mftp.setMfcp(this);
    }
}
