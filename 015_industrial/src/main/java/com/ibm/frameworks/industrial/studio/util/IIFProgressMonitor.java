package com.ibm.frameworks.industrial.studio.util;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * 
 * This class represents the progress monitor for the long running processes
 * 
 */
public class IIFProgressMonitor extends JOptionPane {

	private static final long serialVersionUID = 3787478376764421707L;

	/**
	 * Constructor
	 * 
	 * @param message
	 *            the message to be placed in the option pane.
	 */
	public IIFProgressMonitor(Object message) {
		this(message, null);
	}

	/**
	 * Constructor
	 * 
	 * @param message
	 *            the message to be placed in the option pane.
	 * @param icon
	 *            the icon to display
	 */
	public IIFProgressMonitor(Object message, Icon icon) {
		// The options array holds only the Cancel text. IIFProgressHelper compares getValue()
		// against the same UIManager key.
		super(message, INFORMATION_MESSAGE, DEFAULT_OPTION, icon,new Object[] { UIManager.getString("OptionPane.cancelButtonText") });  //$NON-NLS-1$
	}

	/**
	 * Returns the maximum number of characters that will be placed on the
	 * single line.
	 */
	@Override
    public int getMaxCharactersPerLineCount() {
		// String messages longer than 60 characters are wrapped onto several lines.
		return 60;
	}
}
