// Stand-in for ilog.views.gantt.swing.IlvJTable of the outside Gantt library: the table of a chart,
// one line per visible row of the chart and one column per IlvJTableColumn.
package ilog.views.gantt.swing;

import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvHierarchyNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class IlvJTable extends JTable {
    private final IlvHierarchyChart chart;
    private final List<IlvJTableColumn> columns = new ArrayList<IlvJTableColumn>();

    public IlvJTable(IlvHierarchyChart chart) {
        this.chart = chart;
        setAutoCreateColumnsFromModel(false);
        setModel(new Model());
        setShowGrid(true);
    }
    protected JTableHeader createDefaultTableHeader() { return new IlvJTableHeader(columnModel); }

    public IlvHierarchyChart getChart() { return chart; }
    public IlvGanttModel getGanttModel() { return chart.getGanttModel(); }
    public IlvHierarchyNode getRow(int row) { return chart.getVisibleRow(row); }
    public boolean isExpanded(IlvHierarchyNode node) { return chart.isRowExpanded(node); }

    public void addColumn(IlvJTableColumn c) {
        c.getColumn().setModelIndex(columns.size());
        columns.add(c);
        c.setTable(this);
        addColumn(c.getColumn());
        ((Model) getModel()).fireTableStructureChanged();
    }
    // The Swing column at a view index.
    public TableColumn getColumn(int index) { return getColumnModel().getColumn(index); }
    public int getColumnIndex(IlvJTableColumn c) { return c.getModelIndex() < 0 ? -1 : convertColumnIndexToView(c.getModelIndex()); }
    // The view index of the column of that identifier; IllegalArgumentException if there is none.
    public int getColumnIndex(Object identifier) { return getColumnModel().getColumnIndex(identifier); }
    public IlvTreeColumn getTreeColumn(int index) {
        IlvJTableColumn c = columns.get(convertColumnIndexToModel(index));
        return c instanceof IlvTreeColumn ? (IlvTreeColumn) c : null;
    }
    public void cellUpdated(IlvHierarchyNode node, int modelIndex) {
        int row = chart.getVisibleRowIndex(node);
        if (row >= 0) ((Model) getModel()).fireTableCellUpdated(row, modelIndex);
    }
    public void columnHeaderUpdated(int modelIndex) { if (getTableHeader() != null) getTableHeader().repaint(); }
    public void columnUpdated(int modelIndex) { ((Model) getModel()).fireTableDataChanged(); }
    // The rows of the chart changed.
    public void rowsChanged() { ((Model) getModel()).fireTableDataChanged(); }

    private class Model extends AbstractTableModel {
        public int getRowCount() { return chart == null ? 0 : chart.getVisibleRowCount(); }
        public int getColumnCount() { return columns.size(); }
        public String getColumnName(int c) { return String.valueOf(columns.get(c).getColumn().getHeaderValue()); }
        public Object getValueAt(int row, int c) {
            IlvHierarchyNode n = getRow(row);
            return n == null ? null : columns.get(c).getValueAsText(n);
        }
        public boolean isCellEditable(int row, int c) { IlvHierarchyNode n = getRow(row); return n != null && columns.get(c).isEditable(n); }
        public void setValueAt(Object v, int row, int c) { IlvHierarchyNode n = getRow(row); if (n != null) columns.get(c).setValue(n, v); }
    }
}
