// Stand-in for ilog.views.gantt.IlvJScrollPane of the outside Gantt library: a scroll pane as the
// Gantt components use.
package ilog.views.gantt;

import java.awt.Component;

import javax.swing.JScrollPane;

public class IlvJScrollPane extends JScrollPane {
    public IlvJScrollPane(Component view) { super(view); }
}
