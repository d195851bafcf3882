/*
 * Builds a property maintenance screen: a vertical split pane with a scroll pane holding a
 * property table on top, and a lower panel holding a category combo box and Find, Update, Delete
 * and Add Row buttons. PropertyHelper fills the scroll pane and combo box and returns the table
 * view kept in tble, which every button handler reads. Delete and Update write changes through
 * PropertyHelper and then click Find in code, so the table is reloaded from the store after each
 * change.
 */
package com.ibm.frameworks.industrial.studio.properties;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * This class is the panel GUI for maintaining/configuring entity properties.
 * <p>
 */
public class PropertyConfiguratorPanel extends javax.swing.JPanel {

	/**
	 * The logger is bound to a resource bundle, so strings passed to log are looked up as message
	 * keys in that bundle.
	 */
	private static final Logger logger = Logger.getLogger(
			PropertyConfiguratorPanel.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizProperties");  //$NON-NLS-1$

	private JSplitPane jSplitPane = null;  //  @jve:decl-index=0:visual-constraint="29,12"
	private JScrollPane jScrollPane = null;
	private JPanel jPanel = null;
	private JButton addRowButton = null;
	private JButton deleteButton = null;
	private JButton updateButton = null;
	private JButton findButton = null;
    private JComboBox categoriesComboBox = null;

	//internal usage vars
	private PropertyTableView tble = null;

	/**
	 * This is the default constructor
	 */
	public PropertyConfiguratorPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// A single grid cell with fill BOTH and weights of 1.0 makes the split pane take all the
		// space the panel gets when it is resized.
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.gridy = 0;
		this.setLayout(new GridBagLayout());
		this.setSize(776, 560);
        this.add(getJSplitPane(), gridBagConstraints2);

        try {

            // The lazy getters hand over the same scroll pane and combo box already placed in the
            // split pane, so the table view is built inside the visible layout; tble then backs
            // every button handler.
            tble = PropertyHelper.getDefault().initializePanel(getJScrollPane(), getCategoriesComboBox());

		} catch (Exception e1) {
			// On failure only the message key is logged; the exception itself is dropped and tble
			// stays null.
			logger.log(Level.SEVERE, "CDIST0550E"); //$NON-NLS-1$
		}
	}

	/**
	 * This method initializes jSplitPane
	 *
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane() {
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			// The table sits on top and the button panel below; with a resize weight of 0.0 any
			// extra height goes to the bottom component, while the divider starts 500 pixels down.
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setOneTouchExpandable(false);
			jSplitPane.setResizeWeight(0.0D);
			jSplitPane.setDividerSize(10);
	        jSplitPane.setDividerLocation(500);
	        jSplitPane.setBottomComponent(getJPanel());
	        jSplitPane.setTopComponent(getJScrollPane());
	        jSplitPane.setPreferredSize(new Dimension(101, 64));
		}
		return jSplitPane;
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
		if (jPanel == null) {
			jPanel = new JPanel();
			// With a null layout each child appears at the bounds set in its getter: combo box at
			// x=29, then Find at 177, Update at 325, Delete at 473 and Add Row at 621, each 119
			// pixels wide, so the controls sit 148 pixels apart.
			jPanel.setLayout(null);
			jPanel.add(getAddRowButton(), null);
			jPanel.add(getDeleteButton(), null);
			jPanel.add(getUpdateButton(), null);
			jPanel.add(getFindButton(), null);
			jPanel.add(getCategoriesComboBox(), null);
		}
		return jPanel;
	}

	/**
	 * This method initializes addRowButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getAddRowButton() {
		if (addRowButton == null) {
			addRowButton = new JButton();
			addRowButton.setBounds(new Rectangle(621, 13, 119, 26));
			addRowButton.setText(Messages.getMessage("PropertyConfiguratorPanel.1")); //$NON-NLS-1$
			addRowButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
					((PropertyAbstractTableModel) tble.getPropertyTable().getModel()).addRowToTable();
					tble.getPropertyTable().revalidate();
					tble.getPropertyTable().repaint();
				}
			});
		}
		return addRowButton;
	}

	/**
	 * This method initializes deleteButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getDeleteButton() {
		if (deleteButton == null) {
			deleteButton = new JButton();
			deleteButton.setBounds(new Rectangle(473, 13, 119, 26));
			deleteButton.setText(Messages.getMessage("PropertyConfiguratorPanel.2")); //$NON-NLS-1$
			deleteButton.addActionListener(new java.awt.event.ActionListener() {
				@SuppressWarnings({ "hiding" })
				public void actionPerformed(
						java.awt.event.ActionEvent e) {
						// getSelectedRow returns -1 when no row is selected, and then nothing is
						// deleted.
						int row = tble.getPropertyTable().getSelectedRow();
						if (row < 0) {
							return;
						}
						// Column 0 holds the category and column 1 the key, which together
						// identify the property to remove.
						String aCategory = (String) tble.getPropertyTable().getModel().getValueAt(row, 0);
						String aKey = (String) tble.getPropertyTable().getModel().getValueAt(row, 1);

						PropertyHelper.getDefault().deleteProperty(aCategory, aKey);

					// Clicking Find reruns its query, so the table is rebuilt from the store
					// without the deleted row.
					getFindButton().doClick();
				}
			});
		}
		return deleteButton;
	}

	/**
	 * This method initializes updateButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getUpdateButton() {
		if (updateButton == null) {
			updateButton = new JButton();
			updateButton.setBounds(new Rectangle(325, 13, 119, 26));
			updateButton.setText(Messages.getMessage("PropertyConfiguratorPanel.3")); //$NON-NLS-1$
			updateButton.addActionListener(new java.awt.event.ActionListener() {
				@SuppressWarnings({ "hiding" })
				public void actionPerformed(
						java.awt.event.ActionEvent e) {
					String aCategory = null;
					String aKey = null;
					String aValue = null;

					// Every row is scanned, and only rows whose operation cell reads create or
					// update, in any letter case, are written.
					for (int i = 0; i < tble.getPropertyTable().getModel().getRowCount(); i++) {

						@SuppressWarnings("static-access")
						String anOperation = tble.getPropertyTable().getModel().getValueAt(i, tble.getPropertyTable().getModel().getColumnCount()).toString();
						if (anOperation.equalsIgnoreCase("create") || anOperation.equalsIgnoreCase("update")) { //$NON-NLS-1$ //$NON-NLS-2$

							// Values are reset for each row, so if the column loop does not run
							// they stay null and the row is skipped.
							aCategory = null;
							aKey = null;
							aValue = null;

							for (int j = 0; j < tble.getPropertyTable().getModel().getColumnCount(); j++) {
								// Columns 0, 1 and 2 hold category, key and value.
								aCategory = (String) tble.getPropertyTable().getModel().getValueAt(i, 0);
								aKey = (String) tble.getPropertyTable().getModel().getValueAt(i, 1);
								aValue = (String) tble.getPropertyTable().getModel().getValueAt(i, 2);

							}
							// A row with any null cell is skipped without a message.
							if (aCategory != null && (aKey != null && aValue != null)) {

								if (anOperation.equalsIgnoreCase("create")) { //$NON-NLS-1$
									PropertyHelper.getDefault().createProperty(aCategory, aKey, aValue);
								}  else if (anOperation.equalsIgnoreCase("update")) { //$NON-NLS-1$
									PropertyHelper.getDefault().updatePropertyValue(aCategory, aKey, aValue);
								}
							}
						}
					}
					// Reloading through Find shows the stored state afterwards, for saved and
					// skipped rows alike.
					getFindButton().doClick();
				}
			});
		}
		return updateButton;
	}

	/**
	 * This method initializes findButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getFindButton() {
		if (findButton == null) {
			findButton = new JButton();
			findButton.setBounds(new Rectangle(177, 13, 119, 26));
			findButton.setText(Messages.getMessage("PropertyConfiguratorPanel.8")); //$NON-NLS-1$
			findButton.addActionListener(new java.awt.event.ActionListener() {
				@SuppressWarnings({ "hiding" })
				public void actionPerformed(
						java.awt.event.ActionEvent e) {
					String aCategory = getCategoriesComboBox().getSelectedItem().toString();

					// A blank or whitespace-only selection, such as "  ", which trims to length 0,
					// reloads every property through initializePanel; any other text shows only
					// that category's properties in the same table view.
					if (aCategory.trim().length() < 1) {
						PropertyHelper.getDefault().initializePanel(getJScrollPane(), getCategoriesComboBox(), tble);
					} else {
						PropertyHelper.getDefault().getPropertiesByCategory(aCategory, getJScrollPane(), tble);
					}
				}
			});
		}
		return findButton;
	}

	private JComboBox getCategoriesComboBox() {
		if (categoriesComboBox == null) {
			categoriesComboBox = new JComboBox();
			categoriesComboBox.setBounds(new Rectangle(29, 14, 119, 25));
		}
		return categoriesComboBox;
	}
}
