// Stand-in for ilog.views.gantt.swing.IlvJTree of the outside Gantt library: the tree that draws
// the tree column of a chart.
package ilog.views.gantt.swing;

import javax.swing.JTree;

public class IlvJTree extends JTree {
    public IlvJTree() { super(new Object[0]); }
}
