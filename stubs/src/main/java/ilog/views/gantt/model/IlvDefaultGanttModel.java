// Stand-in for ilog.views.gantt.model.IlvDefaultGanttModel of the outside Gantt library: a Gantt
// model held in memory: the activity and resource trees, the constraints and the reservations,
// with the events of every change. A parent IlvSimpleActivity that computes its time interval
// from its children is kept spanning them.
package ilog.views.gantt.model;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModelUtil;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityPropertyEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IlvDefaultGanttModel extends IlvAbstractGanttModel {
    private final Tree<IlvActivity> activities = new Tree<IlvActivity>();
    private final Tree<IlvResource> resources = new Tree<IlvResource>();
    private final Set<IlvConstraint> constraints = new LinkedHashSet<IlvConstraint>();
    private final Set<IlvReservation> reservations = new LinkedHashSet<IlvReservation>();

    public IlvDefaultGanttModel() { }

    // ---- activities
    public IlvActivity getRootActivity() { return activities.root; }
    public void setRootActivity(IlvActivity newRoot) {
        IlvGanttModelUtil.checkValidNonNullActivity(newRoot);
        IlvActivity old = activities.root;
        if (old == newRoot) return;
        if (old != null) removeActivity(old);
        activities.root = newRoot;
        activities.children.put(newRoot, new ArrayList<IlvActivity>());
        own(newRoot);
        fireActivityInserted(null, newRoot);
    }
    public boolean contains(IlvHierarchyNode n) {
        return n instanceof IlvActivity ? activities.children.containsKey(n) : resources.children.containsKey(n);
    }
    public IlvActivity getParentActivity(IlvActivity a) { IlvGanttModelUtil.checkValidMemberActivity(a, this); return activities.parent.get(a); }
    public int getParentActivityIndex(IlvActivity a) {
        IlvActivity p = getParentActivity(a);
        return p == null ? -1 : activities.children.get(p).indexOf(a);
    }
    public int getChildActivityCount(IlvActivity a) { IlvGanttModelUtil.checkValidMemberActivity(a, this); return activities.children.get(a).size(); }
    public IlvActivity getChildActivity(IlvActivity a, int i) { IlvGanttModelUtil.checkValidMemberActivity(a, this); return activities.children.get(a).get(i); }
    public int getChildActivityIndex(IlvActivity a, IlvActivity child) {
        IlvGanttModelUtil.checkValidMemberActivity(a, this);
        return activities.children.get(a).indexOf(child);
    }
    public void addActivity(IlvActivity a, IlvActivity parent, int index) {
        IlvGanttModelUtil.checkValidNonNullActivity(a);
        IlvGanttModelUtil.checkValidMemberActivity(parent, this);
        if (contains(a)) throw new IllegalArgumentException("Activity already in the model: " + a);
        activities.insert(a, parent, index);
        own(a);
        fireActivityInserted(parent, a);
        updateParentIntervals(parent);
    }
    public void removeActivity(IlvActivity parent, int index) { removeActivity(getChildActivity(parent, index)); }
    public void removeActivity(IlvActivity a) {
        IlvGanttModelUtil.checkValidMemberActivity(a, this);
        IlvActivity parent = activities.parent.get(a);
        List<IlvActivity> subtree = activities.subtree(a);
        for (IlvConstraint c : new ArrayList<IlvConstraint>(constraints)) {
            if (subtree.contains(c.getFromActivity()) || subtree.contains(c.getToActivity())) {
                constraints.remove(c);
                disown(c);
                fireConstraintRemoved(c, true);
            }
        }
        for (IlvReservation r : new ArrayList<IlvReservation>(reservations)) {
            if (subtree.contains(r.getActivity())) {
                reservations.remove(r);
                disown(r);
                fireReservationRemoved(r, 1);
            }
        }
        int index = activities.remove(a);
        for (IlvActivity x : subtree) disown(x);
        fireActivityRemoved(parent, a, index);
        updateParentIntervals(parent);
    }
    public void moveActivity(IlvActivity a, IlvActivity newParent, int index) {
        IlvGanttModelUtil.checkValidNonRootMemberActivity(a, this);
        IlvGanttModelUtil.checkValidMemberActivity(newParent, this);
        if (activities.subtree(a).contains(newParent)) throw new IllegalArgumentException("Cannot move " + a + " under itself");
        IlvActivity oldParent = activities.parent.get(a);
        int oldIndex = activities.unlink(a);
        int newIndex = activities.insertSubtree(a, newParent, index);
        fireActivityMoved(a, oldParent, oldIndex, newParent, newIndex);
        updateParentIntervals(oldParent);
        updateParentIntervals(newParent);
    }

    // ---- resources
    public IlvResource getRootResource() { return resources.root; }
    public void setRootResource(IlvResource newRoot) {
        IlvGanttModelUtil.checkValidNonNullResource(newRoot);
        IlvResource old = resources.root;
        if (old == newRoot) return;
        if (old != null) removeResource(old);
        resources.root = newRoot;
        resources.children.put(newRoot, new ArrayList<IlvResource>());
        own(newRoot);
        fireResourceInserted(null, newRoot);
    }
    public IlvResource getParentResource(IlvResource r) { IlvGanttModelUtil.checkValidMemberResource(r, this); return resources.parent.get(r); }
    public int getParentResourceIndex(IlvResource r) {
        IlvResource p = getParentResource(r);
        return p == null ? -1 : resources.children.get(p).indexOf(r);
    }
    public int getChildResourceCount(IlvResource r) { IlvGanttModelUtil.checkValidMemberResource(r, this); return resources.children.get(r).size(); }
    public IlvResource getChildResource(IlvResource r, int i) { IlvGanttModelUtil.checkValidMemberResource(r, this); return resources.children.get(r).get(i); }
    public int getChildResourceIndex(IlvResource r, IlvResource child) {
        IlvGanttModelUtil.checkValidMemberResource(r, this);
        return resources.children.get(r).indexOf(child);
    }
    public void addResource(IlvResource r, IlvResource parent, int index) {
        IlvGanttModelUtil.checkValidNonNullResource(r);
        IlvGanttModelUtil.checkValidMemberResource(parent, this);
        if (contains(r)) throw new IllegalArgumentException("Resource already in the model: " + r);
        resources.insert(r, parent, index);
        own(r);
        fireResourceInserted(parent, r);
    }
    public void removeResource(IlvResource parent, int index) { removeResource(getChildResource(parent, index)); }
    public void removeResource(IlvResource r) {
        IlvGanttModelUtil.checkValidMemberResource(r, this);
        IlvResource parent = resources.parent.get(r);
        List<IlvResource> subtree = resources.subtree(r);
        for (IlvReservation res : new ArrayList<IlvReservation>(reservations)) {
            if (subtree.contains(res.getResource())) {
                reservations.remove(res);
                disown(res);
                fireReservationRemoved(res, 2);
            }
        }
        int index = resources.remove(r);
        for (IlvResource x : subtree) disown(x);
        fireResourceRemoved(parent, r, index);
    }
    public void moveResource(IlvResource r, IlvResource newParent, int index) {
        IlvGanttModelUtil.checkValidNonRootMemberResource(r, this);
        IlvGanttModelUtil.checkValidMemberResource(newParent, this);
        if (resources.subtree(r).contains(newParent)) throw new IllegalArgumentException("Cannot move " + r + " under itself");
        IlvResource oldParent = resources.parent.get(r);
        int oldIndex = resources.unlink(r);
        int newIndex = resources.insertSubtree(r, newParent, index);
        fireResourceMoved(r, oldParent, oldIndex, newParent, newIndex);
    }

    // ---- constraints
    public boolean contains(IlvConstraint c) { return constraints.contains(c); }
    public Iterator<IlvConstraint> constraintIterator() { return new ArrayList<IlvConstraint>(constraints).iterator(); }
    public Iterator<IlvConstraint> constraintIteratorFromActivity(IlvActivity a) {
        List<IlvConstraint> l = new ArrayList<IlvConstraint>();
        for (IlvConstraint c : constraints) if (c.getFromActivity() == a) l.add(c);
        return l.iterator();
    }
    public Iterator<IlvConstraint> constraintIteratorToActivity(IlvActivity a) {
        List<IlvConstraint> l = new ArrayList<IlvConstraint>();
        for (IlvConstraint c : constraints) if (c.getToActivity() == a) l.add(c);
        return l.iterator();
    }
    public void addConstraint(IlvConstraint c) {
        IlvGanttModelUtil.checkValidNewConstraint(c, this);
        constraints.add(c);
        own(c);
        fireConstraintInserted(c);
    }
    public void removeConstraint(IlvConstraint c) {
        IlvGanttModelUtil.checkValidMemberConstraint(c, this);
        constraints.remove(c);
        disown(c);
        fireConstraintRemoved(c, false);
    }

    // ---- reservations
    public boolean contains(IlvReservation r) { return reservations.contains(r); }
    public Iterator<IlvReservation> reservationIterator() { return new ArrayList<IlvReservation>(reservations).iterator(); }
    public Iterator<IlvReservation> reservationIterator(IlvActivity a) {
        List<IlvReservation> l = new ArrayList<IlvReservation>();
        for (IlvReservation r : reservations) if (r.getActivity() == a) l.add(r);
        return l.iterator();
    }
    public Iterator<IlvReservation> reservationIterator(IlvResource res) {
        List<IlvReservation> l = new ArrayList<IlvReservation>();
        for (IlvReservation r : reservations) if (r.getResource() == res) l.add(r);
        return l.iterator();
    }
    public Iterator<IlvReservation> reservationIterator(IlvResource res, IlvTimeInterval interval) {
        List<IlvReservation> l = new ArrayList<IlvReservation>();
        for (IlvReservation r : reservations) {
            if (r.getResource() == res && r.getActivity().getTimeInterval().intersects(interval)) l.add(r);
        }
        return l.iterator();
    }
    public void addReservation(IlvReservation r) {
        IlvGanttModelUtil.checkValidNewReservation(r, this);
        reservations.add(r);
        own(r);
        fireReservationInserted(r);
    }
    public void removeReservation(IlvReservation r) {
        IlvGanttModelUtil.checkValidMemberReservation(r, this);
        reservations.remove(r);
        disown(r);
        fireReservationRemoved(r, 0);
    }

    // ---- events of the objects held
    public void fireActivityEvent(ActivityEvent e) {
        super.fireActivityEvent(e);
        if (e instanceof ActivityPropertyEvent && ((ActivityPropertyEvent) e).isChangedEvent() && contains(e.getActivity())) {
            updateParentIntervals(activities.parent.get(e.getActivity()));
        }
    }
    // A parent that computes its interval from its children spans them; so does its own parent.
    private void updateParentIntervals(IlvActivity parent) {
        if (!(parent instanceof IlvSimpleActivity) || !((IlvSimpleActivity) parent).getAutoCalcTimeIntervalFromChildren()) return;
        List<IlvActivity> children = activities.children.get(parent);
        if (children == null || children.isEmpty()) return;
        Date start = null, end = null;
        for (IlvActivity c : children) {
            if (start == null || c.getStartTime().before(start)) start = c.getStartTime();
            if (end == null || c.getEndTime().after(end)) end = c.getEndTime();
        }
        if (!parent.getTimeInterval().equals(new IlvTimeInterval(start, end))) parent.setTimeInterval(start, end);
    }

    private void own(Object o) {
        if (o instanceof IlvSimpleActivity) ((IlvSimpleActivity) o).owner = this;
        else if (o instanceof IlvSimpleResource) ((IlvSimpleResource) o).owner = this;
        else if (o instanceof IlvSimpleConstraint) ((IlvSimpleConstraint) o).owner = this;
        else if (o instanceof IlvSimpleReservation) ((IlvSimpleReservation) o).owner = this;
    }
    private void disown(Object o) {
        if (o instanceof IlvSimpleActivity && ((IlvSimpleActivity) o).owner == this) ((IlvSimpleActivity) o).owner = null;
        else if (o instanceof IlvSimpleResource && ((IlvSimpleResource) o).owner == this) ((IlvSimpleResource) o).owner = null;
        else if (o instanceof IlvSimpleConstraint && ((IlvSimpleConstraint) o).owner == this) ((IlvSimpleConstraint) o).owner = null;
        else if (o instanceof IlvSimpleReservation && ((IlvSimpleReservation) o).owner == this) ((IlvSimpleReservation) o).owner = null;
    }

    // One tree of activities or resources.
    private static final class Tree<T> {
        T root;
        final Map<T, T> parent = new HashMap<T, T>();
        final Map<T, List<T>> children = new HashMap<T, List<T>>();

        void insert(T node, T p, int index) {
            children.put(node, new ArrayList<T>());
            link(node, p, index);
        }
        int insertSubtree(T node, T p, int index) { return link(node, p, index); }
        private int link(T node, T p, int index) {
            List<T> siblings = children.get(p);
            int i = Math.max(0, Math.min(index, siblings.size()));
            siblings.add(i, node);
            parent.put(node, p);
            return i;
        }
        // Unlinks node from its parent, its subtree kept; returns its former index.
        int unlink(T node) {
            T p = parent.remove(node);
            int i = children.get(p).indexOf(node);
            children.get(p).remove(i);
            return i;
        }
        // Takes node and its subtree out of the tree; returns its former index.
        int remove(T node) {
            List<T> gone = subtree(node);
            int i = 0;
            if (node == root) root = null; else i = unlink(node);
            for (T x : gone) { children.remove(x); parent.remove(x); }
            return i;
        }
        List<T> subtree(T node) {
            List<T> out = new ArrayList<T>();
            collect(node, out);
            return out;
        }
        private void collect(T node, List<T> out) {
            out.add(node);
            List<T> c = children.get(node);
            if (c != null) for (T x : c) collect(x, out);
        }
    }
}
