/*
 * Builds a property configurator: a vertical split pane with a scrolling property table on top and
 * a bar of buttons and a category combo box below. At construction, PropertyHelper fills the table
 * and the combo box, and the PropertyTableView it returns is kept for every button handler. Find
 * reloads the table for the chosen category, or reloads everything when the blank entry is
 * selected. Delete and Update send their changes through PropertyHelper and then click Find, so
 * the table shows the stored state again.
 */
package com.ibm.frameworks.industrial.studio.properties;

import com.ibm.frameworks.industrial.studio.Messages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class PropertyConfiguratorPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JSplitPane jSplitPane = null;

	private JScrollPane jScrollPane = null;

	private JPanel jPanel = null;

	private JButton addRowButton = null;

	private JButton deleteButton = null;

	private JButton updateButton = null;

	private JButton findButton = null;

	private JComboBox categoriesComboBox = null;
	
	/**
	 * Set only by initialize from PropertyHelper, and read by all four button handlers; it stays
	 * null if that call throws.
	 */
	private PropertyTableView propertyTableView = null;

	/**
	 * This is the default constructor
	 */
	public PropertyConfiguratorPanel() {
		super();
		initialize();
	}

	/**
	 * The lazy getters return the cached scroll pane and combo box, so PropertyHelper fills the
	 * same instances that sit inside the split pane.
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		// With fill BOTH and both weights at 1.0, the split pane takes all of the panel's space.
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.weighty = 1.0D;
		gridBagConstraints2.weightx = 1.0D;
		gridBagConstraints2.gridy = 0;
		this.setLayout(new GridBagLayout());
		this.setSize(776, 560);
		this.add(getJSplitPane(), gridBagConstraints2);
		try {
			propertyTableView = PropertyHelper.getDefault().initializePanel(getJScrollPane(), getCategoriesComboBox());
		} catch (Exception e) {
			// The failure is only printed, so the panel is still built and shown, with an empty
			// table.
			System.out.println(Messages.getMessage("PropertyConfiguratorPanel.0")); //$NON-NLS-1$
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
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setOneTouchExpandable(false);
			jSplitPane.setResizeWeight(0.0D);
			jSplitPane.setDividerSize(10);
			// In the 560-pixel-high panel, a divider at 500 leaves about 60 pixels for the button
			// bar; with resize weight 0, extra height goes to the bottom component.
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
			// With no layout manager, each child is placed by its own setBounds: buttons at x 177,
			// 325, 473 and 621, and the combo box at 29, each 119 wide.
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
			addRowButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				((PropertyAbstractTableModel)propertyTableView.getPropertyTable().getModel()).addRowToTable();
				propertyTableView.getPropertyTable().revalidate();
				propertyTableView.getPropertyTable().repaint();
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
			deleteButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With no row selected, getSelectedRow returns -1 and nothing is deleted. The
					// selected row is used as a model row with no index conversion.
					int row = propertyTableView.getPropertyTable().getSelectedRow();
					if (row < 0) {
						return;
					}
					// Column 0 holds the category and column 1 the key; together they identify the
					// property to delete.
					String aCategory = (String)propertyTableView.getPropertyTable().getModel().getValueAt(row, 0);
					String aKey = (String)propertyTableView.getPropertyTable().getModel().getValueAt(row, 1);
					PropertyHelper.getDefault().deleteProperty(aCategory, aKey);
					// doClick runs the Find handler at once, reloading the table after the delete.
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
			updateButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String anOperation = null;
					String aCategory = null, aKey = null, aValue = null;
					// Only rows whose pending operation is "create" or "update" are sent; every
					// other row is skipped.
					for (int i = 0; i < propertyTableView.getPropertyTable().getModel().getRowCount(); i++) {
						// The pending operation of a row is kept at the column index equal to the column count
						anOperation = propertyTableView.getPropertyTable().getModel().getValueAt(i, propertyTableView.getPropertyTable().getModel().getColumnCount()).toString();
						if (anOperation.equalsIgnoreCase("create")
							|| anOperation.equalsIgnoreCase("update")) {
							aCategory = null;
							aKey = null;
							aValue = null;
							for (int j = 0; j < propertyTableView.getPropertyTable().getModel().getColumnCount(); j++) {
								// Category, key and value come from columns 0, 1 and 2 of row i.
								aCategory = (String)propertyTableView.getPropertyTable().getModel().getValueAt(i, 0);
								aKey = (String)propertyTableView.getPropertyTable().getModel().getValueAt(i, 1);
								aValue = (String)propertyTableView.getPropertyTable().getModel().getValueAt(i, 2);
							}
							// A row missing any of the three values is skipped, so no partial
							// property is sent.
							if (aCategory == null
								|| aKey == null
								|| aValue == null)
								continue;
							if (anOperation.equalsIgnoreCase("create")) {
								PropertyHelper.getDefault().createProperty(aCategory, aKey, aValue);
							} else if (anOperation.equalsIgnoreCase("update")) {
								PropertyHelper.getDefault().updatePropertyValue(aCategory, aKey, aValue);
							} else {
								continue;
							}
						} else {
							continue;
						}
					}
					// The refresh happens once, after all rows have been processed.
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
			findButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String aCategory = getCategoriesComboBox().getSelectedItem().toString();
					// The blank first item that PropertyHelper adds selects the full reload, which
					// also refills the combo box; any other item loads just that category into the
					// same table view.
					if (aCategory.trim().length() < 1) {
						PropertyHelper.getDefault().initializePanel(getJScrollPane(), getCategoriesComboBox(), propertyTableView);
					} else {
						PropertyHelper.getDefault().getPropertiesByCategory(aCategory, getJScrollPane(), propertyTableView);
					}
				}
			});
		}
		return findButton;
	}

	/**
	 * This method initializes categoriesComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCategoriesComboBox() {
		if (categoriesComboBox == null) {
			// Starts empty; its items are added only by PropertyHelper.initializePanel.
			categoriesComboBox = new JComboBox();
			categoriesComboBox.setBounds(new Rectangle(29, 14, 119, 25));
		}
		return categoriesComboBox;
	}

}
