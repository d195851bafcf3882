// Stand-in for ilog.views.gantt.swing.IlvJTreeRenderPolicy of the outside Gantt library: how the
// tree column of a chart draws its rows.
package ilog.views.gantt.swing;

import javax.swing.tree.TreeCellRenderer;

public interface IlvJTreeRenderPolicy {
    TreeCellRenderer getRenderer();
    String getText(Object node);
}
