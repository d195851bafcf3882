// Stand-in for ilog.views.dashboard.IlvDashboardExpandableSplitPane of the outside diagram
// library: two expandable panes one above the other.
package ilog.views.dashboard;

import java.awt.Component;

import javax.swing.JSplitPane;

public class IlvDashboardExpandableSplitPane extends JSplitPane {
    public IlvDashboardExpandableSplitPane(Component top, Component bottom) { super(VERTICAL_SPLIT, top, bottom); }
}
