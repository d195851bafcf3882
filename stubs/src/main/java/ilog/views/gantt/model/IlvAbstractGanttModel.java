// Stand-in for ilog.views.gantt.model.IlvAbstractGanttModel of the outside Gantt library: the
// listeners of a Gantt model, the events it fires, and the parts of IlvGanttModel that follow
// from the tree accessors (generic node access, iterators, append forms).
package ilog.views.gantt.model;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.event.ActivitiesInsertedEvent;
import ilog.views.gantt.event.ActivitiesRemovedEvent;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityHierarchyListener;
import ilog.views.gantt.event.ActivityListener;
import ilog.views.gantt.event.ActivityMovedEvent;
import ilog.views.gantt.event.ConstraintEvent;
import ilog.views.gantt.event.ConstraintInsertedEvent;
import ilog.views.gantt.event.ConstraintListener;
import ilog.views.gantt.event.ConstraintRemovedEvent;
import ilog.views.gantt.event.GanttModelPropertyEvent;
import ilog.views.gantt.event.GanttModelPropertyListener;
import ilog.views.gantt.event.ReservationEvent;
import ilog.views.gantt.event.ReservationInsertedEvent;
import ilog.views.gantt.event.ReservationListener;
import ilog.views.gantt.event.ReservationRemovedEvent;
import ilog.views.gantt.event.ResourceEvent;
import ilog.views.gantt.event.ResourceHierarchyListener;
import ilog.views.gantt.event.ResourceListener;
import ilog.views.gantt.event.ResourceMovedEvent;
import ilog.views.gantt.event.ResourcesInsertedEvent;
import ilog.views.gantt.event.ResourcesRemovedEvent;
import ilog.views.util.event.IlvEventListenerList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class IlvAbstractGanttModel implements IlvGanttModel {
    private final IlvEventListenerList<GanttModelPropertyListener> propertyListeners = new IlvEventListenerList<GanttModelPropertyListener>();
    private final IlvEventListenerList<ActivityListener> activityListeners = new IlvEventListenerList<ActivityListener>();
    private final IlvEventListenerList<ActivityHierarchyListener> activityHierarchyListeners = new IlvEventListenerList<ActivityHierarchyListener>();
    private final IlvEventListenerList<ResourceListener> resourceListeners = new IlvEventListenerList<ResourceListener>();
    private final IlvEventListenerList<ResourceHierarchyListener> resourceHierarchyListeners = new IlvEventListenerList<ResourceHierarchyListener>();
    private final IlvEventListenerList<ConstraintListener> constraintListeners = new IlvEventListenerList<ConstraintListener>();
    private final IlvEventListenerList<ReservationListener> reservationListeners = new IlvEventListenerList<ReservationListener>();
    private boolean adjusting, batching;

    // ---- model properties
    public void setAdjusting(boolean b) {
        if (adjusting == b) return;
        adjusting = b;
        fireGanttModelPropertyEvent(new GanttModelPropertyEvent(this, ADJUSTING_PROPERTY, !b, b));
    }
    public boolean isAdjusting() { return adjusting; }
    public void setBatching(boolean b) {
        if (batching == b) return;
        batching = b;
        fireGanttModelPropertyEvent(new GanttModelPropertyEvent(this, BATCHING_PROPERTY, !b, b));
    }
    public boolean isBatching() { return batching; }
    public void addGanttModelPropertyListener(GanttModelPropertyListener l) { propertyListeners.addListener(l); }
    public void removeGanttModelPropertyListener(GanttModelPropertyListener l) { propertyListeners.removeListener(l); }
    protected void fireGanttModelPropertyEvent(GanttModelPropertyEvent e) {
        for (Iterator<GanttModelPropertyListener> it = propertyListeners.getListeners(); it.hasNext();) it.next().propertyChanged(e);
    }

    // ---- generic tree access
    public IlvHierarchyNode getParent(IlvHierarchyNode n) {
        return n instanceof IlvActivity ? getParentActivity((IlvActivity) n) : getParentResource((IlvResource) n);
    }
    public int getParentIndex(IlvHierarchyNode n) {
        return n instanceof IlvActivity ? getParentActivityIndex((IlvActivity) n) : getParentResourceIndex((IlvResource) n);
    }
    public int getChildCount(IlvHierarchyNode n) {
        return n instanceof IlvActivity ? getChildActivityCount((IlvActivity) n) : getChildResourceCount((IlvResource) n);
    }
    public IlvHierarchyNode getChild(IlvHierarchyNode n, int i) {
        return n instanceof IlvActivity ? getChildActivity((IlvActivity) n, i) : getChildResource((IlvResource) n, i);
    }
    public int getChildIndex(IlvHierarchyNode n, IlvHierarchyNode child) {
        return n instanceof IlvActivity ? getChildActivityIndex((IlvActivity) n, (IlvActivity) child)
            : getChildResourceIndex((IlvResource) n, (IlvResource) child);
    }
    public boolean contains(IlvHierarchyNode n) {
        if (n instanceof IlvActivity) return isInTree(n, getRootActivity());
        if (n instanceof IlvResource) return isInTree(n, getRootResource());
        return false;
    }
    private boolean isInTree(IlvHierarchyNode n, IlvHierarchyNode root) {
        for (IlvHierarchyNode p = n; p != null; p = getParent(p)) if (p == root) return true;
        return false;
    }

    // ---- activities
    public Iterator<IlvActivity> childActivityIterator(IlvActivity a) {
        List<IlvActivity> l = new ArrayList<IlvActivity>();
        if (a != null && contains(a)) for (int i = 0, n = getChildActivityCount(a); i < n; i++) l.add(getChildActivity(a, i));
        return l.iterator();
    }
    public Iterator<IlvActivity> activityPreorderIterator(IlvActivity a) {
        List<IlvActivity> l = new ArrayList<IlvActivity>();
        if (a != null && contains(a)) preorder(a, l);
        return l.iterator();
    }
    @SuppressWarnings("unchecked")
    private <T extends IlvHierarchyNode> void preorder(T n, List<T> out) {
        out.add(n);
        for (int i = 0, c = getChildCount(n); i < c; i++) preorder((T) getChild(n, i), out);
    }
    public void addActivity(IlvActivity a, IlvActivity parent) { addActivity(a, parent, Integer.MAX_VALUE); }
    public void addActivityHierarchyListener(ActivityHierarchyListener l) { activityHierarchyListeners.addListener(l); }
    public void removeActivityHierarchyListener(ActivityHierarchyListener l) { activityHierarchyListeners.removeListener(l); }
    public void addActivityListener(ActivityListener l) { activityListeners.addListener(l); }
    public void removeActivityListener(ActivityListener l) { activityListeners.removeListener(l); }
    protected Iterator<ActivityListener> getActivityListeners() { return activityListeners.getListeners(); }
    public void fireActivityEvent(ActivityEvent e) {
        for (Iterator<ActivityListener> it = getActivityListeners(); it.hasNext();) it.next().activityChanged(e);
    }
    protected void fireActivityInserted(IlvActivity parent, IlvActivity child) {
        fireActivitiesInserted(parent, Collections.singletonList(child));
    }
    protected void fireActivitiesInserted(IlvActivity parent, List children) {
        int[] indices = new int[children.size()];
        for (int i = 0; i < indices.length; i++) indices[i] = parent == null ? 0 : getChildActivityIndex(parent, (IlvActivity) children.get(i));
        ActivitiesInsertedEvent e = new ActivitiesInsertedEvent(this, parent, new ArrayList<IlvActivity>(children), indices);
        for (Iterator<ActivityHierarchyListener> it = activityHierarchyListeners.getListeners(); it.hasNext();) it.next().activitiesInserted(e);
    }
    protected void fireActivityRemoved(IlvActivity parent, IlvActivity child, int index) {
        fireActivitiesRemoved(parent, Collections.singletonList(child), new int[] {index});
    }
    protected void fireActivitiesRemoved(IlvActivity parent, List children, List indices) {
        fireActivitiesRemoved(parent, children, toArray(indices));
    }
    protected void fireActivitiesRemoved(IlvActivity parent, List children, int[] indices) {
        ActivitiesRemovedEvent e = new ActivitiesRemovedEvent(this, parent, new ArrayList<IlvActivity>(children), indices.clone());
        for (Iterator<ActivityHierarchyListener> it = activityHierarchyListeners.getListeners(); it.hasNext();) it.next().activitiesRemoved(e);
    }
    protected void fireActivityMoved(IlvActivity a, IlvActivity oldParent, int oldIndex, IlvActivity newParent, int newIndex) {
        ActivityMovedEvent e = new ActivityMovedEvent(this, a, oldParent, oldIndex, newParent, newIndex);
        for (Iterator<ActivityHierarchyListener> it = activityHierarchyListeners.getListeners(); it.hasNext();) it.next().activityMoved(e);
    }

    // ---- resources
    public Iterator<IlvResource> childResourceIterator(IlvResource r) {
        List<IlvResource> l = new ArrayList<IlvResource>();
        if (r != null && contains(r)) for (int i = 0, n = getChildResourceCount(r); i < n; i++) l.add(getChildResource(r, i));
        return l.iterator();
    }
    public Iterator<IlvResource> resourcePreorderIterator(IlvResource r) {
        List<IlvResource> l = new ArrayList<IlvResource>();
        if (r != null && contains(r)) preorder(r, l);
        return l.iterator();
    }
    public void addResource(IlvResource r, IlvResource parent) { addResource(r, parent, Integer.MAX_VALUE); }
    public void addResourceHierarchyListener(ResourceHierarchyListener l) { resourceHierarchyListeners.addListener(l); }
    public void removeResourceHierarchyListener(ResourceHierarchyListener l) { resourceHierarchyListeners.removeListener(l); }
    public void addResourceListener(ResourceListener l) { resourceListeners.addListener(l); }
    public void removeResourceListener(ResourceListener l) { resourceListeners.removeListener(l); }
    protected Iterator<ResourceListener> getResourceListeners() { return resourceListeners.getListeners(); }
    public void fireResourceEvent(ResourceEvent e) {
        for (Iterator<ResourceListener> it = getResourceListeners(); it.hasNext();) it.next().resourceChanged(e);
    }
    protected void fireResourceInserted(IlvResource parent, IlvResource child) {
        fireResourcesInserted(parent, Collections.singletonList(child));
    }
    protected void fireResourcesInserted(IlvResource parent, List children) {
        int[] indices = new int[children.size()];
        for (int i = 0; i < indices.length; i++) indices[i] = parent == null ? 0 : getChildResourceIndex(parent, (IlvResource) children.get(i));
        ResourcesInsertedEvent e = new ResourcesInsertedEvent(this, parent, new ArrayList<IlvResource>(children), indices);
        for (Iterator<ResourceHierarchyListener> it = resourceHierarchyListeners.getListeners(); it.hasNext();) it.next().resourcesInserted(e);
    }
    protected void fireResourceRemoved(IlvResource parent, IlvResource child, int index) {
        fireResourcesRemoved(parent, Collections.singletonList(child), new int[] {index});
    }
    protected void fireResourcesRemoved(IlvResource parent, List children, List indices) {
        fireResourcesRemoved(parent, children, toArray(indices));
    }
    protected void fireResourcesRemoved(IlvResource parent, List children, int[] indices) {
        ResourcesRemovedEvent e = new ResourcesRemovedEvent(this, parent, new ArrayList<IlvResource>(children), indices.clone());
        for (Iterator<ResourceHierarchyListener> it = resourceHierarchyListeners.getListeners(); it.hasNext();) it.next().resourcesRemoved(e);
    }
    protected void fireResourceMoved(IlvResource r, IlvResource oldParent, int oldIndex, IlvResource newParent, int newIndex) {
        ResourceMovedEvent e = new ResourceMovedEvent(this, r, oldParent, oldIndex, newParent, newIndex);
        for (Iterator<ResourceHierarchyListener> it = resourceHierarchyListeners.getListeners(); it.hasNext();) it.next().resourceMoved(e);
    }

    // ---- constraints
    public void addConstraintListener(ConstraintListener l) { constraintListeners.addListener(l); }
    public void removeConstraintListener(ConstraintListener l) { constraintListeners.removeListener(l); }
    public void fireConstraintEvent(ConstraintEvent e) {
        for (Iterator<ConstraintListener> it = constraintListeners.getListeners(); it.hasNext();) it.next().constraintChanged(e);
    }
    protected void fireConstraintInserted(IlvConstraint c) { fireConstraintEvent(new ConstraintInsertedEvent(c)); }
    protected void fireConstraintRemoved(IlvConstraint c, boolean removingActivity) {
        fireConstraintEvent(new ConstraintRemovedEvent(c, removingActivity));
    }

    // ---- reservations
    public void addReservationListener(ReservationListener l) { reservationListeners.addListener(l); }
    public void removeReservationListener(ReservationListener l) { reservationListeners.removeListener(l); }
    public void fireReservationEvent(ReservationEvent e) {
        for (Iterator<ReservationListener> it = reservationListeners.getListeners(); it.hasNext();) it.next().reservationChanged(e);
    }
    protected void fireReservationInserted(IlvReservation r) { fireReservationEvent(new ReservationInsertedEvent(r)); }
    // cause: 0 the reservation alone, 1 with its activity, 2 with its resource
    protected void fireReservationRemoved(IlvReservation r, int cause) {
        fireReservationEvent(new ReservationRemovedEvent(r, cause == 1, cause == 2));
    }

    private static int[] toArray(List indices) {
        int[] a = new int[indices.size()];
        for (int i = 0; i < a.length; i++) a[i] = ((Number) indices.get(i)).intValue();
        return a;
    }
}
