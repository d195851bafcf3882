// Stand-in for ilog.views.gantt.IlvGanttModelUtil of the outside Gantt library: the argument
// checks of Gantt models and walks over their trees.
package ilog.views.gantt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IlvGanttModelUtil {
    private IlvGanttModelUtil() { }

    public static void checkValidNonNullActivity(IlvActivity a) {
        if (a == null) throw new IllegalArgumentException("Activity must not be null");
    }
    public static void checkValidNonNullResource(IlvResource r) {
        if (r == null) throw new IllegalArgumentException("Resource must not be null");
    }
    public static void checkValidMemberActivity(IlvActivity a, IlvGanttModel m) {
        checkValidNonNullActivity(a);
        if (!m.contains(a)) throw new IllegalArgumentException("Activity not in the model: " + a);
    }
    public static void checkValidMemberResource(IlvResource r, IlvGanttModel m) {
        checkValidNonNullResource(r);
        if (!m.contains(r)) throw new IllegalArgumentException("Resource not in the model: " + r);
    }
    public static void checkValidNonRootMemberActivity(IlvActivity a, IlvGanttModel m) {
        checkValidMemberActivity(a, m);
        if (a == m.getRootActivity()) throw new IllegalArgumentException("Activity is the root: " + a);
    }
    public static void checkValidNonRootMemberResource(IlvResource r, IlvGanttModel m) {
        checkValidMemberResource(r, m);
        if (r == m.getRootResource()) throw new IllegalArgumentException("Resource is the root: " + r);
    }
    public static void checkValidNewConstraint(IlvConstraint c, IlvGanttModel m) {
        if (c == null) throw new IllegalArgumentException("Constraint must not be null");
        if (m.contains(c)) throw new IllegalArgumentException("Constraint already in the model: " + c);
        checkValidMemberActivity(c.getFromActivity(), m);
        checkValidMemberActivity(c.getToActivity(), m);
    }
    public static void checkValidMemberConstraint(IlvConstraint c, IlvGanttModel m) {
        if (c == null || !m.contains(c)) throw new IllegalArgumentException("Constraint not in the model: " + c);
    }
    public static void checkValidNewReservation(IlvReservation r, IlvGanttModel m) {
        if (r == null) throw new IllegalArgumentException("Reservation must not be null");
        if (m.contains(r)) throw new IllegalArgumentException("Reservation already in the model: " + r);
        checkValidMemberActivity(r.getActivity(), m);
        checkValidMemberResource(r.getResource(), m);
    }
    public static void checkValidMemberReservation(IlvReservation r, IlvGanttModel m) {
        if (r == null || !m.contains(r)) throw new IllegalArgumentException("Reservation not in the model: " + r);
    }

    public static boolean hasChildren(IlvGanttModel m, IlvHierarchyNode n) { return m.getChildCount(n) > 0; }
    // Whether node lies strictly below ancestor.
    public static boolean isDescendant(IlvGanttModel m, IlvHierarchyNode ancestor, IlvHierarchyNode node) {
        for (IlvHierarchyNode p = m.getParent(node); p != null; p = m.getParent(p)) if (p == ancestor) return true;
        return false;
    }
    public static Iterator<IlvHierarchyNode> preorderIterator(IlvGanttModel m, IlvHierarchyNode n) {
        List<IlvHierarchyNode> out = new ArrayList<IlvHierarchyNode>();
        if (n != null && m.contains(n)) walk(m, n, out, true);
        return out.iterator();
    }
    public static Iterator<IlvActivity> activityPostorderIterator(IlvGanttModel m) {
        List<IlvActivity> out = new ArrayList<IlvActivity>();
        if (m.getRootActivity() != null) walk(m, m.getRootActivity(), out, false);
        return out.iterator();
    }
    public static Iterator<IlvResource> resourcePostorderIterator(IlvGanttModel m) {
        List<IlvResource> out = new ArrayList<IlvResource>();
        if (m.getRootResource() != null) walk(m, m.getRootResource(), out, false);
        return out.iterator();
    }
    @SuppressWarnings("unchecked")
    private static <T extends IlvHierarchyNode> void walk(IlvGanttModel m, T n, List<T> out, boolean pre) {
        if (pre) out.add(n);
        for (int i = 0, c = m.getChildCount(n); i < c; i++) walk(m, (T) m.getChild(n, i), out, pre);
        if (!pre) out.add(n);
    }
}
