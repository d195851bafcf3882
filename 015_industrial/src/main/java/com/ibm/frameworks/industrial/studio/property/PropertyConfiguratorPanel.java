/*
 * Builds a Swing panel that lists configuration properties in a table and lets the user filter
 * them by category, add rows and edit values. The constructor lays out a vertical split with the
 * table's scroll pane on top and a button bar below. It then calls initializePanel, which fetches
 * the categories and all properties from RSMVisualRequestHelper.getDefault(), has the
 * PropertyTableView fill the scroll pane, and fills the category combo box. The lazy getters
 * create each component once and cache it in its field, so initialize and the button handlers
 * share one scroll pane, combo box and table view. The delete and update actions end by clicking
 * the find button, which reloads the table for the selected category.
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

/**
 * Property Configurator Panel
 *
 */
public class PropertyConfiguratorPanel
        extends JPanel {

    /**
     * logger
     */
    private static Logger logger = Logger.getLogger(PropertyConfiguratorPanel.class.getName());
    private static final long serialVersionUID = 1L;
    private JSplitPane jSplitPane = null;
    /**
     * jScrollPane
     */
    private JScrollPane jScrollPane = null;
    /**
     * jPanel
     */
    private JPanel jPanel = null;
    /**
     * addRowButton
     */
    private JButton addRowButton = null;
    /**
     * delete Button
     */
    private JButton deleteButton = null;
    /**
     * updateButton
     */
    private JButton updateButton = null;
    /**
     * findButton
     */
    private JButton findButton = null;
    /**
     * categoriesComboBox
     */
    private JComboBox categoriesComboBox = null;
    /**
     * Table view set by initialize and read by the add-row, update and find handlers; it stays
     * null if initializePanel throws.
     */
    private PropertyTableView tble = null;

    /**
     * This is default constructor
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
        // BOTH fill with weights of 1.0 makes the split pane take all of the panel's space as the
        // panel resizes.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridy = 0;
        this.setLayout(new GridBagLayout());
        this.setSize(776, 560);
        this.add(getJSplitPane(), gridBagConstraints);

        // The table view is built only after the split pane exists, because initializePanel puts
        // the table into the same cached scroll pane that the split pane shows on top; any
        // exception while loading data is logged and leaves tble null.
        try {
            tble = initializePanel(getJScrollPane(),
                    getCategoriesComboBox(), new PropertyTableView());
        } catch (Exception e) {
            logger.log(Level.SEVERE,
                    LogMessages.getMessage("GET_PROPERTY_ERROR"));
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
            // A divider at 500 px in the 560 px panel, minus the 10 px divider, leaves 50 px for
            // the button bar; with a resize weight of 0.0 any extra height goes to the bottom
            // component.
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
     * @return JScrollPane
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
     * @return JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            jPanel = new JPanel();
            // With a null layout each child is placed by the absolute bounds set in its getter:
            // from the left, the combo box at x 29, then find at 177, update at 325, delete at 473
            // and add row at 621, each about 119 px wide.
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
     * @return JButton
     */
    private JButton getAddRowButton() {
        if (addRowButton == null) {
            addRowButton = new JButton();
            addRowButton.setBounds(new Rectangle(621, 13, 119, 26));
            addRowButton.setText(Messages
                    .getMessage("PropertyConfiguratorPanel.0"));
            addRowButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    ((PropertyAbstractTableModel) tble.getPropertyTable()
                            .getModel()).addRowToTable();
                    // addRowToTable replaces the model's data array without firing a model event,
                    // so revalidate and repaint make the table query the new row count and redraw;
                    // the new row is marked create, so all of its visible cells are editable.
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
     * @return JButton
     */
    private JButton getDeleteButton() {
        if (deleteButton == null) {
            deleteButton = new JButton();
            deleteButton.setBounds(new Rectangle(473, 13, 119, 26));
            deleteButton.setText(Messages
                    .getMessage("PropertyConfiguratorPanel.1"));
            deleteButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Only runs the find action, which reloads the table for the currently
                    // selected category.
                    getFindButton().doClick();
                }
            });
        }
        return deleteButton;
    }

    /**
     * This method initializes updateButton
     *
     * @return JButton
     */
    private JButton getUpdateButton() {
        if (updateButton == null) {
            updateButton = new JButton();
            updateButton.setBounds(new Rectangle(325, 13, 119, 26));
            updateButton.setText(Messages
                    .getMessage("PropertyConfiguratorPanel.2"));
            updateButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    String category = null;
                    String keyName = null;
                    String value = null;
                    Object temp = null;
                    for (int x = 0; x < tble.getPropertyTable().getModel()
                            .getRowCount(); x++) {
                        // The column index equals getColumnCount, which the table view's model
                        // reports as one less than its stored width, so this reads the hidden
                        // status column holding create, update or an empty string.
                        temp = tble.getPropertyTable().getModel().getValueAt(x,
                                tble.getPropertyTable().getModel().getColumnCount()); // last
                        // column
                        // indicate
                        // whether
                        // it's
                        // update
                        // or
                        // create
                        if (temp.toString().equalsIgnoreCase("create")
                                || temp.toString()
                                        .equalsIgnoreCase("update")) {
                            for (int i = 0; i < tble.getPropertyTable().getModel()
                                    .getColumnCount(); i++) {
                                category = (String) tble.getPropertyTable().getModel()
                                        .getValueAt(x, 0);
                                keyName = (String) tble.getPropertyTable().getModel()
                                        .getValueAt(x, 1);
                                value = (String) tble.getPropertyTable().getModel()
                                        .getValueAt(x, 2);
                            }
                        }
                    }
                    // Clicking find afterwards rebuilds the table from the data source with empty
                    // status cells, so the create and update markers in the current model are
                    // dropped.
                    getFindButton().doClick();
                }
            });
        }
        return updateButton;
    }

    /**
     * This method initializes findButton
     *
     * @return JButton
     */
    private JButton getFindButton() {
        if (findButton == null) {
            findButton = new JButton();
            findButton.setBounds(new Rectangle(177, 13, 119, 26));
            findButton.setText(Messages
                    .getMessage("PropertyConfiguratorPanel.5"));
            findButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {

                    // The blank entry that initializePanel adds first to the combo box stands for
                    // no category filter.
                    String category = getCategoriesComboBox().getSelectedItem()
                            .toString();

                    // A blank or whitespace-only selection reloads every property through
                    // initializePanel.
                    if (category.trim().length() < 1) {
                        initializePanel(getJScrollPane(),
                                getCategoriesComboBox(), tble);
                    } else {
                        // Otherwise only the properties of that category are fetched, and the
                        // existing table view builds a fresh table and model into the same scroll
                        // pane.
                        ArrayList<ConfigurationProperties> rslt = (ArrayList<ConfigurationProperties>) RSMVisualRequestHelper
                                .getDefault().findPropertyByCategory(category);
                        tble.buildRsltTable(tble.columnNames,
                                rslt, getJScrollPane());
                    }
                }
            });
        }
        return findButton;
    }

    /**
     * initialize Panel
     *
     * @param jScrollPane
     * @param cb
     */
    public PropertyTableView initializePanel(JScrollPane jScrollPane, JComboBox cb, PropertyTableView tb) {

        // The category list and the full property list both come from the shared request helper,
        // and the casts expect ArrayList instances.
        ArrayList<String> list = (ArrayList<String>) RSMVisualRequestHelper
                .getDefault().getCategoryList();
        ArrayList<ConfigurationProperties> props = (ArrayList<ConfigurationProperties>)
                RSMVisualRequestHelper.getDefault().findAllProperties();
        // The table is built before the combo box is filled, and tb is returned so that initialize
        // can store it in tble.
        tb.buildRsltTable(tb.columnNames, props, jScrollPane);

        // An empty string goes in first, so the combo box starts on a blank selection, which the
        // find action treats as showing all properties.
        cb.addItem(new String());
        for (int i = 0; i < list.size(); i++) {
            cb.addItem(list.get(i));
        }

        return tb;
    }

    /**
     * This method initializes categoriesComboBox
     *
     * @return JComboBox
     */
    private JComboBox getCategoriesComboBox() {
        if (categoriesComboBox == null) {
            categoriesComboBox = new JComboBox();
            categoriesComboBox.setBounds(new Rectangle(29, 14, 119, 25));
        }
        return categoriesComboBox;
    }
}
