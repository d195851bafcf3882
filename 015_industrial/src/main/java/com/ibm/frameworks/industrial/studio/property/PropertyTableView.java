/*
 * Builds the JTable shown in the property panel from a list of ConfigurationProperties and keeps
 * the most recently built table. buildRsltTable copies each record's category, key name and value
 * into a row with an extra status cell, wraps the rows in an anonymous PropertyAbstractTableModel
 * and places the table in the given scroll pane. The status cell is hidden from the table because
 * the model reports one column fewer than it stores. Edits set the status to update and added rows
 * carry create, and the panel reads it back through getValueAt at index getColumnCount.
 */
package com.ibm.frameworks.industrial.studio.property;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;

/**
 * A class to manage the table that displays Property List Records
 *
 */
public class PropertyTableView {

    /**
     * column Names
     */
    public static final String[] columnNames = new String[]{Messages
        .getMessage("PropertyTableView.0"), Messages
        .getMessage("PropertyTableView.1"), Messages
        .getMessage("PropertyTableView.2"), Messages.getMessage("PropertyTableView.3")};
    /**
     * the PropertyTable
     */
    private JTable propertyTable;
    /**
     * scroll Pane
     */
    private JScrollPane scrollPane;

    /**
     * This is the default constructor
     */
    public PropertyTableView() {
    }

    /**
     * This is to build a result table from Property records
     *
     * @param columnNames
     * @param propList
     * @param scrollPane
     * @return the property table
     */
    public JTable buildRsltTable(String[] columnNames,
            ArrayList<ConfigurationProperties> propList, JScrollPane scrollPane) {
        // Rows are as wide as columnNames, and the loop below writes indexes 0 to 3, so at least
        // four column names are needed; with the four shared names each row holds category, key,
        // value and status.
        Object[][] rowData = new Object[propList.size()][columnNames.length];
        // A private copy lets setColumnName rename columns of this model without touching the
        // shared static array.
        final String[] theColNames = new String[columnNames.length];
        for (int i = 0; i < columnNames.length; i++) {
            theColNames[i] = columnNames[i];
        }

        for (int i = 0; i < propList.size(); i++) {
            rowData[i][0] = propList.get(i).getCategory();
            rowData[i][1] = propList.get(i).getKeyname();
            rowData[i][2] = propList.get(i).getValue();
            // The status starts empty, which marks the row as unchanged.
            rowData[i][3] = new String();
        }

        PropertyAbstractTableModel rsltTableModel = new PropertyAbstractTableModel(
                rowData) {
            private static final long serialVersionUID = -7444655360169780274L;

            /**
             * Get Column Count
             *
             * @return int
             */
            public int getColumnCount() {
                // With four names this returns 3, which hides the status column at index 3 from
                // the table while getValueAt can still reach it.
                return theColNames.length - 1;
            }

            /**
             * Get Row Count
             *
             * @return int
             */
            public int getRowCount() {
                return getData().length;
            }

            /**
             *
             * {@inheritDoc}
             */
            public Object getValueAt(int row, int column) {
                return getData()[row][column];
            }

            /**
             *
             * {@inheritDoc}
             */
            public String getColumnName(int column) {
                return theColNames[column];
            }

            /**
             *
             * {@inheritDoc}
             */
            public Class getColumnClass(int columnIndex) {

                // Only index 3, the hidden status column, maps to boolean; the visible columns are
                // all String.
                return columnIndex < 3 ? String.class : boolean.class;
            }

            /**
             *
             * {@inheritDoc}
             */
            public boolean isCellEditable(int row, int col) {

                // The value column is always editable; category and key become editable only in
                // rows whose status is create, which are the rows added by addRowToTable.
                if (col == 2 || this.getValueAt(row, this.getColumnCount())
                        .toString().equalsIgnoreCase("create")) {
                    return true;
                } else {
                    return false;
                }
            }

            /**
             *
             * {@inheritDoc}
             */
            public void setValueAt(Object aValue, int row, int col) {
                // Writing the same text does nothing. A real change to a loaded row sets its
                // status to update, while a new row keeps create; for example, editing a loaded
                // row's value from 5 to 6 leaves its status as update.
                if (!this.getValueAt(row, col).toString().equals(
                        aValue.toString())) {
                    if (!this.getValueAt(row, this.getColumnCount()).toString()
                            .equalsIgnoreCase("create")) {
                        getData()[row][this.getColumnCount()] = "update";
                    }
                    getData()[row][col] = aValue;
                }
            }

            /**
             * {@inheritDoc}
             */
            public void setColumnName(int col, String str) {
                // Indexes at or past the visible count are ignored, so the name of the hidden
                // status column cannot be changed.
                if (col >= this.getColumnCount()) {
                    return;
                }
                theColNames[col] = str;
            }

            /**
             * {@inheritDoc}
             */
            public void addRowToTable() {
                // The copy is one row taller and getColumnCount plus one wide, so the status
                // column is kept; with 5 rows the new array is 6 by 4.
                Object temp[][] = new Object[this.getRowCount() + 1][this
                        .getColumnCount() + 1];
                for (int x = 0; x < this.getRowCount(); x++) {
                    for (int y = 0; y < this.getColumnCount() + 1; y++) {
                        temp[x][y] = this.getData()[x][y];
                    }
                }

                // The new last row gets empty strings in the visible columns and create in the
                // status column.
                for (int x = 0; x < this.getColumnCount() + 1; x++) {
                    temp[this.getRowCount()][x] = x < this.getColumnCount() ? new String()
                            : "create";
                }
                setData(temp);
            }
        };

        propertyTable = new JTable(rsltTableModel);

        propertyTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        propertyTable.setColumnSelectionAllowed(false);
        propertyTable.setCellSelectionEnabled(false);
        propertyTable.setRowSelectionAllowed(true);
        propertyTable.setShowHorizontalLines(true);
        // category combo box
        TableColumn col = propertyTable.getColumnModel().getColumn(0);
        // Category cells are edited through a combo box of the categories from the request helper;
        // this editor only takes effect where the model allows editing, which is in create rows.
        ArrayList<String> catList = (ArrayList<String>) RSMVisualRequestHelper
                .getDefault().getCategoryList();
        JComboBox catComboBox = new JComboBox();
        for (int i = 0; i < catList.size(); i++) {
            catComboBox.addItem(catList.get(i));
        }

        col.setCellEditor(new DefaultCellEditor(catComboBox));
        // This uses the scrollPane parameter, which shadows the field set by setScrollPane; the
        // field is not changed here.
        scrollPane.setViewportView(propertyTable);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane
                .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        propertyTable.revalidate();
        propertyTable.repaint();
        return propertyTable;
    }

    /**
     * get prop table
     *
     * @return propertyTable
     */
    public JTable getPropertyTable() {
        return propertyTable;
    }

    /**
     * get Scrollview pane
     *
     * @return scrollPane
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Sets the table scrollPane variable.
     *
     * @param scrollPane
     */
    public void setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }
}
