// Stand-in for ilog.views.gantt.swing.IlvJTreeStringRenderPolicy of the outside Gantt library:
// draws each row of the tree column as a text property of it.
package ilog.views.gantt.swing;

import ilog.views.gantt.property.IlvStringProperty;

import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class IlvJTreeStringRenderPolicy implements IlvJTreeRenderPolicy {
    private final IlvStringProperty property;
    private final DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();

    public IlvJTreeStringRenderPolicy(IlvStringProperty property) { this.property = property; }
    public TreeCellRenderer getRenderer() { return renderer; }
    public String getText(Object node) { return property.getValue(node); }
}
