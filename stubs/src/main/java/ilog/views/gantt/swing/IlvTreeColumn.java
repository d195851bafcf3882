// Stand-in for ilog.views.gantt.swing.IlvTreeColumn of the outside Gantt library: the table column
// showing the row tree, each row indented by its depth and drawn by a render policy.
package ilog.views.gantt.swing;

import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyNode;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class IlvTreeColumn extends IlvAbstractJTableColumn {
    private IlvJTreeRenderPolicy policy;
    private IlvJTree tree;

    public IlvTreeColumn(Object headerValue, IlvJTreeRenderPolicy policy, Object identifier) {
        super(headerValue, identifier);
        this.policy = policy;
    }
    public IlvJTree getTree() { if (tree == null) tree = new IlvJTree(); return tree; }
    public Object getValue(IlvHierarchyNode node) { return policy.getText(node); }
    protected TableCellRenderer createRenderer() {
        return new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int col) {
                IlvJTable table = (IlvJTable) t;
                IlvHierarchyNode node = table.getRow(row);
                IlvGanttModel m = table.getGanttModel();
                int depth = 0;
                boolean leaf = true;
                if (m != null && node != null && m.contains(node)) {
                    for (IlvHierarchyNode p = m.getParent(node); p != null; p = m.getParent(p)) depth++;
                    leaf = m.getChildCount(node) == 0;
                }
                boolean expanded = node != null && table.isExpanded(node);
                Component c = policy.getRenderer().getTreeCellRendererComponent(getTree(), value, selected, expanded, leaf, row, focus);
                if (c instanceof JComponent) ((JComponent) c).setBorder(BorderFactory.createEmptyBorder(0, depth * 16, 0, 0));
                return c;
            }
        };
    }
}
