// Stand-in for ilog.views.gantt.builder.swing.IlvGanttTableModel of the outside Gantt designer: a
// table of the activities, resources, constraints or reservations of a Gantt model.
package ilog.views.gantt.builder.swing;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class IlvGanttTableModel extends AbstractTableModel {
    public static final int ACTIVITIES = 0, RESOURCES = 1, CONSTRAINTS = 2, RESERVATIONS = 3;
    private static final String[][] COLUMNS = {
        {"ID", "Name", "Start", "End"}, {"ID", "Name"}, {"From", "To", "Type"}, {"Activity", "Resource"}
    };
    private final int kind;
    private final List<Object[]> rows = new ArrayList<Object[]>();

    public IlvGanttTableModel(int kind) { this.kind = kind; }
    public void setGanttModel(IlvGanttModel m) {
        rows.clear();
        if (m != null) {
            if (kind == ACTIVITIES && m.getRootActivity() != null) {
                for (Iterator<IlvActivity> it = m.activityPreorderIterator(m.getRootActivity()); it.hasNext();) {
                    IlvActivity a = it.next();
                    rows.add(new Object[] {a.getID(), a.getName(), a.getStartTime(), a.getEndTime()});
                }
            } else if (kind == RESOURCES && m.getRootResource() != null) {
                for (Iterator<IlvResource> it = m.resourcePreorderIterator(m.getRootResource()); it.hasNext();) {
                    IlvResource r = it.next();
                    rows.add(new Object[] {r.getID(), r.getName()});
                }
            } else if (kind == CONSTRAINTS) {
                for (Iterator<IlvConstraint> it = m.constraintIterator(); it.hasNext();) {
                    IlvConstraint c = it.next();
                    rows.add(new Object[] {c.getFromActivity().getID(), c.getToActivity().getID(), c.getType().getName()});
                }
            } else if (kind == RESERVATIONS) {
                for (Iterator<IlvReservation> it = m.reservationIterator(); it.hasNext();) {
                    IlvReservation r = it.next();
                    rows.add(new Object[] {r.getActivity().getID(), r.getResource().getID()});
                }
            }
        }
        fireTableStructureChanged();
    }
    public int getRowCount() { return rows.size(); }
    public int getColumnCount() { return COLUMNS[kind].length; }
    public String getColumnName(int c) { return COLUMNS[kind][c]; }
    public Object getValueAt(int r, int c) { return rows.get(r)[c]; }
}
