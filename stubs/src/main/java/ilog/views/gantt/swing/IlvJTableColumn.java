// Stand-in for ilog.views.gantt.swing.IlvJTableColumn of the outside Gantt library: a column of
// the table of a chart, showing one value of each row.
package ilog.views.gantt.swing;

import ilog.views.gantt.IlvGanttConfiguration;
import ilog.views.gantt.IlvHierarchyNode;

import javax.swing.table.TableColumn;

public interface IlvJTableColumn {
    TableColumn getColumn();
    IlvJTable getTable();
    void setTable(IlvJTable table);
    void setGanttConfiguration(IlvGanttConfiguration configuration);
    boolean isEditable(IlvHierarchyNode node);
    String getValueAsText(IlvHierarchyNode node);
    Object getValue(IlvHierarchyNode node);
    void setValue(IlvHierarchyNode node, Object value);
    int getModelIndex();
    int getColumnIndex();
    void updateUI();
    void cellUpdated(IlvHierarchyNode node);
    void columnHeaderUpdated();
    void columnUpdated();
}
