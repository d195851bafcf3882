// Stand-in for ilog.views.dashboard.IlvDashboardDiagramIterator of the outside diagram library:
// walks the dashboards open in an editor.
package ilog.views.dashboard;

import java.util.Iterator;
import java.util.List;

public class IlvDashboardDiagramIterator implements Iterator<IlvDashboardDiagram> {
    private final Iterator<IlvDashboardDiagram> it;

    public IlvDashboardDiagramIterator(List<IlvDashboardDiagram> diagrams) { it = diagrams.iterator(); }
    public boolean hasNext() { return it.hasNext(); }
    public IlvDashboardDiagram next() { return it.next(); }
    public void remove() { throw new UnsupportedOperationException(); }
}
