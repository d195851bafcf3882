/*
 * Shows configuration properties in a table at the top of a vertical split, with a category combo
 * box and four buttons at the bottom. The constructor lays out the components, then calls
 * initializePanel, which fills the table with all properties and the combo box with an empty entry
 * followed by the categories. Find rebuilds the table for the selected category, or for all
 * categories when the blank entry is chosen. Delete only triggers Find. Update scans the rows
 * whose hidden marker is "create" or "update", then triggers Find, which rebuilds the table from
 * RSMVisualRequestHelper. The getters create each component lazily, so the split pane, scroll
 * pane, combo box and buttons exist only once.
 */
package com.ibm.frameworks.industrial.studio.property;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class PropertyConfiguratorPanel extends JPanel {
    private static Logger logger = Logger.getLogger(PropertyConfiguratorPanel.class.getName());

    private static final long serialVersionUID = 1L;

    /**
     * Created lazily by getJSplitPane, like the other component fields below.
     */
    private JSplitPane jSplitPane = null;

    private JScrollPane jScrollPane = null;

    private JPanel jPanel = null;

    private JButton addRowButton = null;

    private JButton deleteButton = null;

    private JButton updateButton = null;

    private JButton findButton = null;

    private JComboBox categoriesComboBox = null;

    /**
     * Stays null until initializePanel returns; every button handler dereferences it.
     */
    private PropertyTableView tble = null;

    /**
     * This method initializes the GUI.
     */
    public PropertyConfiguratorPanel() {
        super();
        initialize();
    }

    /**
     * This method initializes the GUI, this includes the hooking of the different components to eachother
     */
    private void initialize() {
    	GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    	
      // There is a single grid cell with full weight and BOTH fill, so the split pane takes up the
      // whole panel.
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.weighty = 1.0;
      gridBagConstraints2.weightx = 1.0;
      gridBagConstraints2.gridy = 0;
      
      this.setLayout(new GridBagLayout());
      this.setSize(776, 560);
      
      // Creating the split pane first also creates the scroll pane and combo box. initializePanel
      // below then receives those same instances.
      this.add(getJSplitPane(), gridBagConstraints2);
      
      try {
          this.tble = initializePanel(getJScrollPane(), getCategoriesComboBox(), new PropertyTableView());
          
      } catch (Exception e1) {
          // Only a fixed message is logged, without the exception. tble stays null in that case.
          logger.log(Level.SEVERE, LogMessages.getMessage("GET_PROPERTY_ERROR"));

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
            // A resize weight of 0 gives extra height to the bottom button panel. The table keeps
            // the 500 px set by the divider location.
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
            // A null layout means each child's setBounds places it. All five controls sit near y
            // 13, 148 px apart: the combo box at x 29, then Find at 177, Update at 325, Delete at
            // 473 and Add at 621.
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
            addRowButton.setText(Messages.getMessage("PropertyConfiguratorPanel.0"));
            addRowButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(final java.awt.event.ActionEvent e) {
                    ((PropertyAbstractTableModel) tble.getPropertyTable().getModel()).addRowToTable();

                    // Revalidate and repaint make the table lay out and draw the added row.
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
            deleteButton.setText(Messages.getMessage("PropertyConfiguratorPanel.1"));
            deleteButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(final java.awt.event.ActionEvent e) {
                    // Delegates to the Find handler, which reloads the table for the current combo
                    // box selection.
                    PropertyConfiguratorPanel.this.getFindButton().doClick();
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
            updateButton.setText(Messages.getMessage("PropertyConfiguratorPanel.2"));
            updateButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(final java.awt.event.ActionEvent e) {
                    String aCategory = null;
                    String aKey = null;
                    String aValue = null;
                    String anOperation = null;

                    for (int i = 0; i < tble.getPropertyTable().getModel().getRowCount(); i++) {
                        // The marker sits at index getColumnCount(), one past the last visible
                        // column, because the model hides it. Loaded rows hold an empty marker, so
                        // they are skipped.
                        anOperation = tble.getPropertyTable().getModel().getValueAt(i, tble.getPropertyTable()
                                                                                           .getModel()
                                                                                           .getColumnCount())
                                          .toString();
                        if (anOperation.equalsIgnoreCase("create") || anOperation.equalsIgnoreCase("update")) {
                            aCategory = null;
                            aKey = null;
                            aValue = null;

                            for (int j = 0; j < tble.getPropertyTable().getModel().getColumnCount(); j++) {
                                // Cells are cast to String. Column 0 holds what the category combo
                                // box editor returns.
                                aCategory = (String) tble.getPropertyTable().getModel().getValueAt(i, 0);
                                aKey = (String) tble.getPropertyTable().getModel().getValueAt(i, 1);
                                aValue = (String) tble.getPropertyTable().getModel().getValueAt(i, 2);
                            }
                        }
                    }

                    // Find rebuilds the table from the store, replacing the in-table edits and
                    // resetting every marker to empty.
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
            findButton.setText(Messages.getMessage("PropertyConfiguratorPanel.5"));
            findButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(final java.awt.event.ActionEvent e) {
                    // The blank first entry added by initializePanel is a String, so an untouched
                    // selection gives "" here.
                    String aCategory = getCategoriesComboBox().getSelectedItem().toString();

                    // A blank or whitespace-only selection means all properties. That path goes
                    // through initializePanel, which also adds entries to the combo box again.
                    if (aCategory.trim().length() < 1) {
                        initializePanel(getJScrollPane(), getCategoriesComboBox(), tble);
                    } else {
                        ArrayList<ConfigurationProperties> someProperties =
                            (ArrayList<ConfigurationProperties>) RSMVisualRequestHelper.getDefault()
                                                                                       .findPropertyByCategory(aCategory);

                        // buildRsltTable installs a new JTable in the same scroll pane. tble keeps
                        // referring to the same view, so getPropertyTable returns the new table.
                        tble.buildRsltTable(PropertyTableView.columnNames, someProperties, getJScrollPane());
                    }
                }
            });
        }
        return findButton;
    }

    /**
     * This initializes the panel
     * 
     * @param jScrollPane
     * 
     * @param categoriesComboBox - the combo box that you want the collection to be displayed in
     * 
     * @param theTble - the table you are going to use
     * 
     * @return PropertyTableView
     */
    public PropertyTableView initializePanel(final JScrollPane jScrollPane, final JComboBox categoriesComboBox, 
        final PropertyTableView theTble) {

        ArrayList<String> categories = (ArrayList<String>) RSMVisualRequestHelper.getDefault().getCategoryList();
        ArrayList<ConfigurationProperties> allProperties = (ArrayList<ConfigurationProperties>) RSMVisualRequestHelper.getDefault()
                                                                                                                      .findAllProperties();
        // The table is built before the combo box is filled, so it already shows all properties.
        theTble.buildRsltTable(PropertyTableView.columnNames, allProperties, jScrollPane);

        // The empty first entry stands for "all categories", matching the trim check in the Find
        // handler.
        categoriesComboBox.addItem(new String());

        for (int i = 0; i < categories.size(); i++) {
            categoriesComboBox.addItem(categories.get(i));
        }

        return theTble;
    }

    /**
     * This method initializes categoriesComboBox
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getCategoriesComboBox() {
        // Created lazily so that getJPanel and initialize share one combo box.
        if (categoriesComboBox == null) {
            categoriesComboBox = new JComboBox();
            categoriesComboBox.setBounds(new Rectangle(29, 14, 119, 25));
        }
        return categoriesComboBox;
    }
}
