/*
 * Builds the property editor screen: a vertical split with the property table's scroll pane on top
 * and a fixed-position button bar below, holding a category filter box and Find, Update, Delete
 * and Add Row buttons. At construction PropertyHelper fills the scroll pane and the combo box and
 * returns the PropertyTableView that every handler then shares through tble. Add Row and cell
 * edits change only the table model. Update sends rows marked create or update to the backend.
 * Update and Delete both end by clicking Find, so the table is rebuilt from backend data.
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
	 * 
	 */
	private void initialize() {
		// Fill BOTH with weights of 1 lets the split pane, the panel's only child, take all of the
		// panel's space as it resizes.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridy = 0;
		this.setLayout(new GridBagLayout());
		
		this.setSize(776, 560);
		this.add(getJSplitPane(), gridBagConstraints);
		try {
			// The scroll pane and combo box must exist before this call, which is why it runs
			// after getJSplitPane; it loads the table into the scroll pane and the categories into
			// the box. If it fails, only a message is printed and tble stays null.
			tble = PropertyHelper.getDefault().initializePanel(this.getJScrollPane(),this.getCategoriesComboBox());
		} catch (Exception e) {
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
			// A resize weight of 0 gives all extra height to the bottom button panel, while the
			// divider starts 500 pixels down.
			jSplitPane.setResizeWeight(0.0);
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
			// With a null layout each child is placed by the bounds set in its getter, so the
			// controls sit in one row at fixed pixel positions.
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
					((PropertyAbstractTableModel)tble.getPropertyTable().getModel()).addRowToTable();
					// addRowToTable swaps in a larger data array without firing a model event, so
					// the table is revalidated and repainted here to show the new row.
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
				public void actionPerformed(java.awt.event.ActionEvent event) {
					int row = tble.getPropertyTable().getSelectedRow();
					// With no row selected the index is -1, and nothing is deleted.
					if (row < 0) {
						return;
					}
					// Columns 0 and 1 hold the category and the key, which together name the
					// property to delete.
					String colName = (String)(tble.getPropertyTable().getModel().getValueAt(row, 0));
					String keyName = (String)(tble.getPropertyTable().getModel().getValueAt(row, 1));
					PropertyHelper.getDefault().deleteProperty(colName, keyName);
					// Clicking Find re-reads the backend for the current filter, so the deleted
					// row drops out of the table.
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
			updateButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						
						Object keyUni = null;
						Object rtNam = null; 
						Object valObj = null;
						// Each row's operation marker sits in the hidden column at index
						// getColumnCount(), one past the last visible column. setValueAt sets it
						// to update and addRowToTable sets it to create; rows whose marker is
						// still empty are skipped.
						for(int i = 0;i<tble.getPropertyTable().getModel().getRowCount();i++){
							// the hidden operation column marks rows to create or update
							String getTyp  = tble.getPropertyTable().getModel().getValueAt(i,tble.getPropertyTable().getModel().getColumnCount()).toString();
							if(getTyp.equalsIgnoreCase("create") || getTyp.equalsIgnoreCase("update")){ //$NON-NLS-1$ //$NON-NLS-2$
								String str1 = null;
								String str2 = null;
								String str3 = null;
								for(int i1 = 0;i1<tble.getPropertyTable().getModel().getColumnCount();i1++){
									str1 = (String)(tble.getPropertyTable().getModel().getValueAt(i,0));
									str2 = (String)(tble.getPropertyTable().getModel().getValueAt(i,1));
									str3 = (String)(tble.getPropertyTable().getModel().getValueAt(i,2));
								}
								// Columns 0, 1 and 2 are category, key and value, and a row is
								// sent only if all three are non-null. For example, a row marked
								// create with category A, key k and value v becomes
								// createProperty(A, k, v).
								if(str1 != null && str2 != null && str3 != null){
									if(getTyp.equalsIgnoreCase("create")){ //$NON-NLS-1$
										PropertyHelper.getDefault().createProperty(str1, str2, str3);
									}else if(getTyp.equalsIgnoreCase("update")){ //$NON-NLS-1$
										PropertyHelper.getDefault().updatePropertyValue(str1, str2, str3);
									}
								}
							}
						}
						// The refresh rebuilds the model from backend data with empty markers, so
						// the same rows are not sent again on the next click.
						getFindButton().doClick();
					}
				}
				
			);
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
			findButton.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						
						// The blank first entry that PropertyHelper.initializePanel adds to the
						// box means no filter. An empty or blank selection reloads all properties
						// into the existing view; any other entry loads only that category.
						String val = getCategoriesComboBox().getSelectedItem().toString();
						if(val.trim().length() < 1)
							PropertyHelper.getDefault().initializePanel(getJScrollPane(),getCategoriesComboBox(),tble);
						else
							PropertyHelper.getDefault().getPropertiesByCategory(val, getJScrollPane(),tble);
					}
				}
				
			);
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
			categoriesComboBox = new JComboBox();
			// Bounds are absolute pixels inside the null-layout button panel.
			categoriesComboBox.setBounds(new Rectangle(29, 14, 119, 25));
		}
		return categoriesComboBox;
	}

}
