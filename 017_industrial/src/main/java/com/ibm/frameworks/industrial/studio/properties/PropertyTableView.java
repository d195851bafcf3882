/*
 * Builds an editable JTable from a list of ConfigurationProperties and places it in a scroll pane.
 * Each property's category, key name and value are copied into a row array that has one more cell,
 * an operation marker, which starts empty. An anonymous model hides that marker cell from the
 * table but uses it to track edits: added rows are marked "create" and changed loaded rows
 * "update". Callers read the marker at index getColumnCount().
 */
package com.ibm.frameworks.industrial.studio.properties;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class PropertyTableView {

  /**
   * The fourth name belongs to the marker column, which the model below hides.
   */
  public static final String[] columnNames = {Messages.getMessage("PropertyTableView.0"), 
      Messages.getMessage("PropertyTableView.1"), Messages.getMessage("PropertyTableView.2"), 
      Messages.getMessage("PropertyTableView.3")};

  private JTable propertyTable;

  private JScrollPane scrollPane;

  public JTable buildRsltTable(final String[] names, final ArrayList<ConfigurationProperties> properties, final JScrollPane scrollPane) {
    // Rows are as wide as names, and cells 0 to 3 are written, so names needs at least four
    // entries. An empty property list gives a table with no rows.
    Object[][] idata = new Object[properties.size()][names.length];

    // Copying keeps setColumnName from renaming entries in the caller's array, such as the shared
    // columnNames.
    final String[] theColNames = new String[names.length];

    for (int j = 0; j < names.length; j++) {
      theColNames[j] = names[j];
    }

    int i = 0;
    for (i = 0; i < properties.size(); i++) {
      idata[i][0] = properties.get(i).getCategory();
      idata[i][1] = properties.get(i).getKeyname();
      idata[i][2] = properties.get(i).getValue();
      // An empty marker means the row is unchanged since it was loaded.
      idata[i][3] = new String();
    }

    TableModel dataModel = new PropertyAbstractTableModel(idata) {
	private static final long serialVersionUID = 2442126106697991443L;

      
      public int getColumnCount() {

        // With four names this returns 3, which hides index 3 (the marker) while getValueAt can
        // still read it.
        return theColNames.length - 1;
      }
      
      public int getRowCount() {

        return getData().length;
      }

      public Object getValueAt(final int row, final int col) {

        return getData()[row][col];
      }
      
      public String getColumnName(final int column) {
        return theColNames[column];
      }

      public Class getColumnClass(final int c) {
        return (c < 3) ? String.class : boolean.class;
      }

      public boolean isCellEditable(final int row, final int col) {

        boolean bool = false;

        // The value column is always editable. Category and key are editable only on rows marked
        // "create". For example, a loaded row with an empty marker allows editing only in column
        // 2.
        bool = (col == 2 || this.getValueAt(row, this.getColumnCount()).toString().equalsIgnoreCase("create"))
            ? true
            : false;

        return bool;
      }

      public void setValueAt(final Object aValue, final int row, final int column) {
        // Re-entering the same text leaves both the cell and the marker untouched.
        if (!(this.getValueAt(row, column).toString().equals(aValue.toString()))) {
          // A new row keeps "create" even after edits, so it is still treated as an addition
          // rather than an update.
          if (!(this.getValueAt(row, this.getColumnCount()).toString().equalsIgnoreCase("create"))) {
            getData()[row][this.getColumnCount()] = "update";
          }

          getData()[row][column] = aValue;
        }
      }

      // These are custom methods
      public void setColumnName(final int column, final String colName) {

        /* Not allowing the column name to be modified for the last column */

        if (column >= this.getColumnCount()) {
          return;
        }

        theColNames[column] = colName;
      }

      public void addRowToTable() {
        // The new array is one row longer and getColumnCount() + 1 wide, so the marker cells are
        // copied too.
        Object[][] newdata = new Object[this.getRowCount() + 1][this.getColumnCount() + 1];

        for (int i = 0; i < this.getRowCount(); i++) {

          for (int j = 0; j < this.getColumnCount() + 1; j++) {
            newdata[i][j] = getData()[i][j];
          }
        }

        // The appended row gets empty visible cells and the "create" marker.
        for (int j = 0; j < this.getColumnCount() + 1; j++) {
          if (j < this.getColumnCount()) {
            newdata[this.getRowCount()][j] = new String();
          } else {
            newdata[this.getRowCount()][j] = "create";
          }
        }

        this.setData(newdata);
      }
    };

    // Each call makes a new JTable and replaces the field, so getPropertyTable returns the most
    // recent one.
    propertyTable = new JTable(dataModel);

    propertyTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    propertyTable.setColumnSelectionAllowed(false);
    propertyTable.setCellSelectionEnabled(false);
    propertyTable.setRowSelectionAllowed(true);
    propertyTable.setShowHorizontalLines(true);
    // The category column is edited through a combo box that lists the known categories.
    TableColumn sportColumn = propertyTable.getColumnModel().getColumn(0);

    ArrayList<String> categories = (ArrayList) RSMVisualRequestHelper.getDefault().getCategoryList();
    JComboBox comboBox = new JComboBox();
    for (i = 0; i < categories.size(); i++) {
      comboBox.addItem(categories.get(i));
    }
    sportColumn.setCellEditor(new DefaultCellEditor(comboBox));

    // The scrollPane parameter, not the field set by setScrollPane, receives the table.
    scrollPane.setViewportView(propertyTable);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    propertyTable.revalidate();
    propertyTable.repaint();

    return propertyTable;
  }

  public JTable getPropertyTable() {

    return propertyTable;
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  public void setScrollPane(final JScrollPane scrollPane) {
    this.scrollPane = scrollPane;
  }
}
