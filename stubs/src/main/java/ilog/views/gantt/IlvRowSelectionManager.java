// Stand-in for ilog.views.gantt.IlvRowSelectionManager of the outside Gantt library: the selected
// rows and graphics of a chart, shared by its table, tree and Gantt sheet, with selection events.
package ilog.views.gantt;

import ilog.views.IlvGraphic;
import ilog.views.gantt.event.SelectionEvent;
import ilog.views.gantt.event.SelectionListener;
import ilog.views.gantt.graphic.IlvConstraintGraphic;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.IlvReservationGraphic;
import ilog.views.gantt.swing.IlvJTable;
import ilog.views.gantt.swing.IlvJTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class IlvRowSelectionManager {
    private IlvGanttConfiguration configuration;
    private IlvVerticalDisplayController rows;
    private boolean tableSheetSync, adjusting;
    private final Set<IlvHierarchyNode> selectedRows = new LinkedHashSet<IlvHierarchyNode>();
    private final Set<IlvGraphic> selectedGraphics = new LinkedHashSet<IlvGraphic>();
    private final List<Object> selectables = new ArrayList<Object>();
    private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

    public void setGanttConfiguration(IlvGanttConfiguration cfg) {
        configuration = cfg;
        rows = cfg == null ? null : cfg.getVerticalDisplayController();
    }
    /**
     * This stub only stores the flag and never reads it, so table and sheet selections are not
     * kept in step here, unlike the library class, where enabling it synchronizes them.
     */
    public void setTableSheetSyncEnabled(boolean b) { tableSheetSync = b; }

    public void addSelectable(IlvJTree tree) { selectables.add(tree); }
    public void addSelectable(IlvJTable table) { selectables.add(table); }
    public void addSelectable(IlvGanttSheet sheet) { selectables.add(sheet); }
    public void removeSelectable(IlvJTree tree) { selectables.remove(tree); }
    public void removeSelectable(IlvJTable table) { selectables.remove(table); }
    public void removeSelectable(IlvGanttSheet sheet) { selectables.remove(sheet); }

    public boolean isRowSelected(IlvHierarchyNode row) { return selectedRows.contains(row); }
    public void selectRow(int index, boolean b) {
        IlvHierarchyNode row = rows == null ? null : rows.getNodeForRow(index);
        if (row != null) selectRow(row, b);
    }
    public void selectRow(IlvHierarchyNode row, boolean b) {
        if (b ? selectedRows.add(row) : selectedRows.remove(row)) fire(row, b);
    }
    public boolean isSelectionAdjusting() { return adjusting; }
    public void setSelectionAdjusting(boolean b) { adjusting = b; }
    public void deSelectAllRows() {
        for (IlvHierarchyNode row : new ArrayList<IlvHierarchyNode>(selectedRows)) selectRow(row, false);
    }
    public IlvHierarchyNode[] getSelectedRows() { return selectedRows.toArray(new IlvHierarchyNode[0]); }
    public Iterator<IlvHierarchyNode> selectedRowsIterator() { return new ArrayList<IlvHierarchyNode>(selectedRows).iterator(); }

    public void selectGraphic(IlvGraphic g, boolean b) { if (b ? selectedGraphics.add(g) : selectedGraphics.remove(g)) fire(g, b); }
    public Iterator<IlvGraphic> selectedGraphicsIterator() { return new ArrayList<IlvGraphic>(selectedGraphics).iterator(); }
    public IlvGraphic[] getSelectedGraphics() { return selectedGraphics.toArray(new IlvGraphic[0]); }
    public boolean isGraphicSelected(IlvGraphic g) { return selectedGraphics.contains(g); }
    public IlvConstraint[] getSelectedConstraints() {
        List<IlvConstraint> l = new ArrayList<IlvConstraint>();
        for (IlvGraphic g : selectedGraphics) if (g instanceof IlvConstraintGraphic) l.add(((IlvConstraintGraphic) g).getConstraint());
        return l.toArray(new IlvConstraint[0]);
    }
    public IlvReservation[] getSelectedReservations() {
        List<IlvReservation> l = new ArrayList<IlvReservation>();
        for (IlvGraphic g : selectedGraphics) if (g instanceof IlvReservationGraphic) l.add(((IlvReservationGraphic) g).getReservation());
        return l.toArray(new IlvReservation[0]);
    }

    public void addSelectionListener(SelectionListener l) { listeners.add(l); }
    public void removeSelectionListener(SelectionListener l) { listeners.remove(l); }
    private void fire(Object o, boolean selected) {
        SelectionEvent e = new SelectionEvent(this, o, selected, adjusting);
        for (SelectionListener l : new ArrayList<SelectionListener>(listeners)) l.selectionChanged(e);
    }
}
