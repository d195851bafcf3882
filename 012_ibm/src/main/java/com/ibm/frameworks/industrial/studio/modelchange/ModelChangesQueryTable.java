/*
 * Lets the user edit a list of ModelChangeQueryVO conditions in a table and turns that list into a
 * SQL-style condition string. buildRsltTable reads column headers from a comma-separated message,
 * puts one row per condition into a new JTable, and shows it in the given scroll pane. Edits to
 * the checkbox and conjunction columns write straight into the shared queryVOs list, and ticking
 * the delete box removes that item after confirmation and rebuilds the table. getQueryString then
 * walks the same list in order, so it includes every edit made in the table.
 */
package com.ibm.frameworks.industrial.studio.modelchange;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMAbstractTableModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ModelChangesQueryTable
{
  private JTable modelChangeTable = null;
  /**
   * The same list object as the one passed to buildRsltTable, so edits and deletions also change
   * the caller's list.
   */
  private ArrayList<ModelChangeQueryVO> queryVOs = new ArrayList();
  private JScrollPane thesp;

  public JTable buildRsltTable(ArrayList<ModelChangeQueryVO> queryVOList, JScrollPane sp)
  {
    String colNameStr = Messages.getMessage("ModelChangeQueryTable.ColumnNames");

    // The message must yield at least seven comma-separated names, since rows fill indices 0 to 6;
    // the last name is the column that gets the conjunction editor.
    StringTokenizer st = new StringTokenizer(colNameStr, ",");
    String[] columnNames = new String[st.countTokens()];
    for (int i = 0; i < columnNames.length; i++) {
      columnNames[i] = st.nextToken();
    }
    this.queryVOs = queryVOList;
    this.thesp = sp;
    Object[][] data = new Object[this.queryVOs.size()][columnNames.length];
    final String[] theColNames = columnNames;
    for (int i = 0; i < this.queryVOs.size(); i++) {
      // The delete flag always starts unticked.
      data[i][0] = Boolean.valueOf(false);
      data[i][1] = this.queryVOs.get(i).isOpenBlock();
      data[i][2] = this.queryVOs.get(i).getKeyName();
      data[i][3] = this.queryVOs.get(i).getOperation();
      data[i][4] = this.queryVOs.get(i).getValue();
      data[i][5] = this.queryVOs.get(i).isCloseBlock();
      // A missing conjunction defaults to AND, both in the table and in the query item
      if ((this.queryVOs.get(i).getConjunction() == null) || (this.queryVOs.get(i).getConjunction().trim().length() < 1)) {
        data[i][6] = "AND";
        this.queryVOs.get(i).setConjunction("AND");
      } else
      {
        data[i][6] = this.queryVOs.get(i).getConjunction();
      }
    }

    RSMAbstractTableModel dataModel = new RSMAbstractTableModel() {
      private static final long serialVersionUID = 988390714864596187L;

      public int getColumnCount() {
        return theColNames.length;
      }
      public int getRowCount() {
        return data.length;
      }
      public Object getValueAt(int row, int col) {
        return data[row][col];
      }
      public String getColumnName(int column) {
        return theColNames[column];
      }
      // Boolean classes make the delete, open and close columns render and edit as checkboxes.
      public Class getColumnClass(int c) {
        Class cls = String.class;
        switch (c) {
        case 0:
        case 1:
        case 5:
          cls = Boolean.class;
          break;
        case 2:
        case 3:
        case 4:
        case 6:
          cls = String.class;
        }

        return cls;
      }
      // Only the delete, open, close and conjunction columns (0, 1, 5 and 6) can be edited; key,
      // operation and value are read-only.
      public boolean isCellEditable(int row, int col) {
        if ((col < 2) || (col > 4)) {
          return true;
        }
        return false;
      }

      // The cell is stored before anything else. Ticking column 0 starts a deletion; any other
      // column updates the matching field of the query item.
      public void setValueAt(Object aValue, int row, int column) {
        data[row][column] = aValue;
        if ((column == 0) && ((aValue instanceof Boolean)) && (((Boolean)aValue).booleanValue()))
        {
          ModelChangesQueryTable.this.handleDelete(row);
        }
        else {
          ModelChangeQueryVO vo = ModelChangesQueryTable.this.queryVOs.get(row);
          switch (column) {
          case 1:
            vo.setOpenBlock((Boolean)aValue);
            break;
          case 5:
            vo.setCloseBlock((Boolean)aValue);
            break;
          case 6:
            vo.setConjunction(aValue.toString());
            break;
          default:
            break;
          }
        }
      }
    };
    dataModel.setisTableEditable(false);

    // A new JTable is made on every call, including after a deletion, so table references from
    // earlier calls no longer match what is shown.
    this.modelChangeTable = new JTable(dataModel);
    this.modelChangeTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    this.modelChangeTable.setColumnSelectionAllowed(true);
    this.modelChangeTable.setCellSelectionEnabled(false);
    this.modelChangeTable.setRowSelectionAllowed(true);
    this.modelChangeTable.setShowHorizontalLines(true);

    sp.setViewportView(this.modelChangeTable);
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    this.modelChangeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    this.modelChangeTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e) {
        ModelChangesQueryTable.this.modelChangeTable.getSelectedRow();
      }
    });
    TableColumn conjunctionColumn = this.modelChangeTable.getColumn(columnNames[(columnNames.length - 1)]);
    JComboBox comboBox = new JComboBox();
    comboBox.addItem("AND");
    comboBox.addItem("OR");
    comboBox.setSelectedIndex(0);
    // Limits conjunction edits to AND or OR.
    conjunctionColumn.setCellEditor(new DefaultCellEditor(comboBox));
    this.modelChangeTable.invalidate();
    this.modelChangeTable.revalidate();
    this.modelChangeTable.repaint();
    return this.modelChangeTable;
  }

  /**
   * On confirmation the row's item is removed from the shared list, and the whole table is rebuilt
   * into the same scroll pane.
   */
  private void handleDelete(int row) {
    int result = JOptionPane.showConfirmDialog(this.modelChangeTable, 
      Messages.getMessage("ModelChangeQueryTable.DeleteRow"), 
      Messages.getMessage("ModelChangeQueryTable.DeleteRowTitle"), 
      JOptionPane.YES_NO_OPTION);
    if (result != JOptionPane.YES_OPTION) {
      return;
    }
    ArrayList<ModelChangeQueryVO> newQueryVOs = this.queryVOs;
    newQueryVOs.remove(row);
    buildRsltTable(newQueryVOs, this.thesp);
  }

  private void customizeTableWiderColumn(JTable table, String colName, double width, double maxwidth, JScrollPane sp)
  {
    TableColumn tc = table.getColumn(colName);

    DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
    dtcr.setHorizontalAlignment(SwingConstants.LEFT);
    dtcr.setBackground(Color.WHITE);
    tc.setCellRenderer(dtcr);
    tc.setResizable(true);
    tc.setMinWidth(0);
    tc.setWidth((int)(width * sp.getWidth()));
    tc.setMaxWidth((int)(maxwidth * sp.getWidth()));
    tc.setPreferredWidth((int)(width * sp.getWidth()));
  }

  /**
   * True only for a non-null string with at least one non-whitespace character.
   */
  private boolean isValidString(String str) {
    if ((str == null) || (str.trim().length() <= 0)) {
      return false;
    }
    return true;
  }

  // Doubles single quotes so a value cannot end the quoted SQL literal
  private String escapeQuotes(Object value) {
    return value == null ? null : value.toString().replace("'", "''");
  }

  /**
   * Example: an item with the open flag set, operations1 index 0 and value a'b, joined by AND to
   * an item with operations3 index 1 and the close flag set, gives roughly "(K = 'a''b' AND T < ts
   * )". K and T are the items' SQL key names.
   */
  public String getQueryString() throws Exception {
    String str = new String();
    int openCnt = 0;
    for (int i = 0; getQueryVOs().size() > i; i++) {
      str = str + " ";
      ModelChangeQueryVO vo = getQueryVOs().get(i);

      if (vo.isOpenBlock()) {
        str = str + "(";
        openCnt++;
      }
      int cnt;
      // The operation is first looked up in operations1 (quoted value comparisons), then in
      // operations3 (timestamp comparisons); an operation in neither list adds no condition but
      // keeps its brackets and conjunction.
      if ((cnt = getOperations1Cnt(vo.getOperation())) > -1) {
        switch (cnt) {
        case 0:
          str = str + vo.getSQLKeyName() + " = '" + escapeQuotes(vo.getValue()) + "' ";
          break;
        case 1:
          str = str + vo.getSQLKeyName() + " <> '" + escapeQuotes(vo.getValue()) + "' ";
          break;
        case 2:
          str = str + vo.getSQLKeyName() + " Like '%" + escapeQuotes(vo.getValue()) + "%' ";
          break;
        default:
          break;
        }
      } else if ((cnt = getOperations3Cnt(vo.getOperation())) > -1) {
        switch (cnt) {
        case 0:
          // Timestamp comparisons append getTimestamp() without quotes instead of the escaped
          // value.
          str = str + vo.getSQLKeyName() + " > " + vo.getTimestamp() + " ";
          break;
        case 1:
          str = str + vo.getSQLKeyName() + " < " + vo.getTimestamp() + " ";
          break;
        case 2:
          str = str + vo.getSQLKeyName() + " >= " + vo.getTimestamp() + " ";
          break;
        case 3:
          str = str + vo.getSQLKeyName() + " <= " + vo.getTimestamp() + " ";
          break;
        default:
          break;
        }
      }

      if (vo.isCloseBlock()) {
        str = str + ") ";
        openCnt--;
      }
      // Every item except the last needs a conjunction; the last item's conjunction is ignored.
      if (i < getQueryVOs().size() - 1) {
        if (!isValidString(vo.getConjunction())) {
          throw new Exception(Messages.getMessage("ModelChangeQueryMissingConjunctionError"));
        }
        str = str + vo.getConjunction().trim();
      }
      str = str + " ";
    }
    // Only the count of opening brackets minus closing brackets is checked, so any nonzero total
    // throws.
    if (openCnt != 0) {
      throw new Exception(Messages.getMessage("ModelChangeQueryParthError"));
    }
    return str;
  }
  /**
   * Matches case-insensitively and returns the index that chooses the SQL operator; a null
   * operation throws.
   */
  private int getOperations1Cnt(String str) {
    for (int i = 0; i < ModelChangeQueryPanel.operations1.length; i++) {
      if (str.equalsIgnoreCase(ModelChangeQueryPanel.operations1[i]))
        return i;
    }
    return -1;
  }
  private int getOperations3Cnt(String str) {
    for (int i = 0; i < ModelChangeQueryPanel.operations3.length; i++) {
      if (str.equalsIgnoreCase(ModelChangeQueryPanel.operations3[i]))
        return i;
    }
    return -1;
  }
  public JTable getModelChangeTable() {
    return this.modelChangeTable;
  }

  public ArrayList<ModelChangeQueryVO> getQueryVOs() {
    return this.queryVOs;
  }
}
