/*
 * Wraps another Gantt model and exposes only the activities and resources that pass their filter
 * or have a descendant that does, plus the constraints and reservations whose activities and
 * resources are all visible. setFilteredModel computes the visible sets from scratch with
 * postorder walks of the wrapped model. After that they are kept up to date in place: inner
 * handler classes react to the wrapped model's events, and refreshActivities or refreshResources
 * run when a filter reports a change. Every change is passed on as this model's own fire events.
 * The visible children of each parent are cached lazily and the cache is dropped whenever a
 * visible set or the hierarchy changes. Add, remove and move calls turn visible indices into
 * wrapped-model indices and delegate to the wrapped model, whose events then come back through the
 * handlers.
 */
package ilog.views.gantt.model.filter;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvGanttModelUtil;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.event.ActivitiesInsertedEvent;
import ilog.views.gantt.event.ActivitiesRemovedEvent;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityHierarchyListener;
import ilog.views.gantt.event.ActivityListener;
import ilog.views.gantt.event.ActivityMovedEvent;
import ilog.views.gantt.event.ActivityPropertyEvent;
import ilog.views.gantt.event.ConstraintEvent;
import ilog.views.gantt.event.ConstraintInsertedEvent;
import ilog.views.gantt.event.ConstraintListener;
import ilog.views.gantt.event.ConstraintRemovedEvent;
import ilog.views.gantt.event.ReservationEvent;
import ilog.views.gantt.event.ReservationInsertedEvent;
import ilog.views.gantt.event.ReservationListener;
import ilog.views.gantt.event.ReservationRemovedEvent;
import ilog.views.gantt.event.ResourceEvent;
import ilog.views.gantt.event.ResourceHierarchyListener;
import ilog.views.gantt.event.ResourceListener;
import ilog.views.gantt.event.ResourceMovedEvent;
import ilog.views.gantt.event.ResourcePropertyEvent;
import ilog.views.gantt.event.ResourcesInsertedEvent;
import ilog.views.gantt.event.ResourcesRemovedEvent;
import ilog.views.util.collections.IlvCollections;
import ilog.views.util.collections.IlvSelectiveIterator;
import ilog.views.util.collections.IlvUnaryPredicate;
import ilog.views.util.filter.IlvAbstractFilter;
import ilog.views.util.filter.IlvFilter;
import ilog.views.util.filter.event.FilterEvent;
import ilog.views.util.filter.event.FilterListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A filter gantt model based on two filters, one for activities, one for resources.
 * <p>Activities and resources that do not pass their filter and have no descendant passing it
 * are hidden by {@link IlvBasicFilterGanttModel}. The visible children of each node are cached.
 *
 */
public class IlvBasicFilterGanttModel
    extends IlvFilterGanttModel {

    // ---------------------- Variables about the activities -------------
    private IlvFilter<IlvActivity> activityFilter;
    /**
     * Decides activity visibility: isActivityVisible, contains, and the constraint and reservation
     * visibility tests all read this set. It is replaced wholesale by setFilteredModel and by the
     * root cases of refreshActivities, and is changed in place everywhere else.
     */
    private Set<IlvActivity> visibleActivities = new HashSet<>();
    /**
     * The visible root. It is null when the wrapped model has no root or when no activity passes
     * the filter, because a visible root is then impossible.
     */
    private IlvActivity rootActivity = null;
    /**
     * Maps a parent to its visible children, in the wrapped model's order. Null means an empty
     * cache that getCachedChildActivities recreates on demand. It must be set back to null after
     * any change to visibleActivities or to the hierarchy, or the visible indices handed to
     * listeners go stale.
     */
    private Map<IlvActivity, List<IlvActivity>> activityChildCache;
    /**
     * Set to true only while moveActivity delegates the move to the wrapped model. It is reset in
     * a finally block so that an exception cannot leave it set.
     */
    private boolean movingActivity = false;
    /**
     * Registered by setActivityFilter on the current activity filter and removed from the previous
     * one, so that only the filter in use can trigger refreshActivities.
     */
    private FilterListener activityFilterListener = new FilterListener() {
        @Override
        public void filterChanged(FilterEvent event) {
            refreshActivities();
        }
    };

    // --------------------------- Variables about the resources -------------
    private IlvFilter<IlvResource> resourceFilter;
    /**
     * Resource counterpart of visibleActivities. isResourceVisible and the reservation visibility
     * test read it.
     */
    private Set<IlvResource> visibleResources = new HashSet<>();
    /**
     * Null when the wrapped model has no root resource or when no resource passes the filter.
     */
    private IlvResource rootResource = null;
    /**
     * Maps a resource to its visible children, in wrapped order. It is null after
     * clearResourceChildCache and is rebuilt lazily by getCachedChildResources.
     */
    private Map<IlvResource, List<IlvResource>> resourceChildCache;
    /**
     * True only while moveResource delegates the move. resourceMoved reads it.
     */
    private boolean movingResource = false;
    /**
     * Re-runs refreshResources whenever the resource filter in use reports a change.
     */
    private FilterListener resourceFilterListener = new FilterListener() {
        @Override
        public void filterChanged(FilterEvent event) {
            refreshResources();
        }
    };

    // --------------------------- Variables about the constraints -------------
    private HashSet<IlvConstraint> visibleConstraints = new HashSet<>();
    /**
     * Used with IlvSelectiveIterator to narrow the wrapped model's per-activity constraint
     * iterators down to members of visibleConstraints.
     */
    private IlvUnaryPredicate<IlvConstraint> constraintPredicate = new IlvUnaryPredicate<IlvConstraint>() {
        @Override
        public boolean evaluate(IlvConstraint constraint) {
            return visibleConstraints.contains(constraint);
        }
    };

    // --------------------------- Variables about the reservations -------------
    private HashSet<IlvReservation> visibleReservations = new HashSet<>();
    /**
     * Narrows the wrapped model's reservation iterators down to members of visibleReservations,
     * for the activity, resource and time-interval variants.
     */
    private IlvUnaryPredicate<IlvReservation> reservationPredicate = new IlvUnaryPredicate<IlvReservation>() {
        @Override
        public boolean evaluate(IlvReservation reservation) {
            return visibleReservations.contains(reservation);
        }
    };

    /**
     * Constructs a new filter gantt model.
     */
    public IlvBasicFilterGanttModel() {
        // Without a wrapped model the refresh methods return at once and every visible set stays
        // empty.
        this(null);
    }

    /**
     * Constructs a new filter gantt model with no activity filter, no resource filter.
     *
     * @param theGanttModel
     *            The filtered Gantt model.
     */
    public IlvBasicFilterGanttModel(IlvGanttModel theGanttModel) {
        // Both filters become TrueFilter, so every node of the wrapped model is visible.
        this(theGanttModel, null, null);
    }

    /**
     * Constructs a new filter gantt model.
     *
     * @param theGanttModel
     *            The filtered Gantt model.
     * @param activityFilter
     *            The activity filter.
     * @param resourceFilter
     *            The resource filter.
     */
    public IlvBasicFilterGanttModel(IlvGanttModel theGanttModel, IlvFilter<IlvActivity> activityFilter,
                                    IlvFilter<IlvResource> resourceFilter) {
        // The filters are set before the model. Each setter's refresh therefore works against
        // whatever model the superclass starts with, and setFilteredModel runs last so that its
        // full computation sees both filters in place.
        super();
        this.setActivityFilter(activityFilter);
        this.setResourceFilter(resourceFilter);
        this.setFilteredModel(theGanttModel);
    }

    // ---------------------------------------------------------------------------------------------
    // Filters on the gantt model, about the links, Activity, Resource, constraints, reservations
    // ---------------------------------------------------------------------------------------------
    /**
     *
     * @param theGanttModel
     *            The filtered gantt model
     */
    @Override
    public void setFilteredModel(IlvGanttModel theGanttModel) {

        // Clear the visible constraints and reservations
        this.initHandlers();

        // Save old state
        IlvActivity oldRootActivity = rootActivity;

        // Clear the old state
        rootActivity = null;
        // The root is reset and the cache is cleared before the removal event. Listeners that
        // query this model during the event then see an empty activity tree rather than the old
        // one.
        this.clearActivityChildCache();
        if (oldRootActivity != null) {
            // One removal of the old root, with a null parent at index 0, tells listeners that the
            // whole activity tree is gone.
            this.fireActivityRemoved(null, oldRootActivity, 0);
        }

        // Same teardown as for activities: state is reset before the event is fired.
        IlvResource oldRootResource = rootResource;

        rootResource = null;
        this.clearResourceChildCache();
        if (oldRootResource != null) {
            this.fireResourceRemoved(null, oldRootResource, 0);
        }
        // After this call getFilteredModel and the superclass root accessors refer to the new
        // model, so every computation below uses it.
        super.setFilteredModel(theGanttModel);

        // Compute new visible activity set
        visibleActivities = this.computeVisibleActivities();
        // Set rootactivity to the one from the filtered model, but only
        // if it is visible.
        rootActivity = super.getRootActivity();
        // Visibility travels upward from descendants. A hidden root therefore means that no
        // activity at all is visible, which the assertion checks.
        if (rootActivity != null) {
            if (!this.isActivityVisible(rootActivity)) {
                assert visibleActivities.isEmpty();

                rootActivity = null;
            }
        }

        // Compute new visible resource set
        visibleResources = this.computeVisibleResources();

        // Kept only if it is visible, for the same reason as the activity root.
        rootResource = super.getRootResource();

        if (rootResource != null) {
            if (!this.isResourceVisible(rootResource)) {
                assert visibleResources.isEmpty();

                rootResource = null;
            }
        }

        // Compute new visible constraint set
        visibleConstraints = this.computeVisibleConstraints();

        // A constraint needs both of its activities to be visible, so with no visible activity
        // there can be no visible constraint.
        assert !visibleActivities.isEmpty() || visibleConstraints.isEmpty();

        // Compute new visible reservation set
        visibleReservations = this.computeVisibleReservations();

        // A reservation needs its activity and its resource to be visible, so an empty set on
        // either side leaves no reservation.
        assert !visibleActivities.isEmpty() || visibleReservations.isEmpty();
        assert !visibleResources.isEmpty() || visibleReservations.isEmpty();

        // Fire for the new model
        if (rootActivity != null) {
            // The insertions are fired only after all four sets are computed, so listeners see a
            // consistent model. One insertion of the root at a null parent announces the whole
            // tree.
            this.fireActivityInserted(null, rootActivity);
        }
        if (rootResource != null) {
            this.fireResourceInserted(null, rootResource);
        }
    }

    /**
     * Adds into the caller's sets the constraints from and to the activity, and its reservations,
     * that this model currently shows, because contains checks visibleConstraints and
     * visibleReservations. It adds nothing when the wrapped model no longer holds the activity.
     */
    private void collectActivityLinks(IlvActivity theActivity, Set<IlvConstraint> theConstraints, Set<IlvReservation> theReservations) {
        // Collect the visible constraints and reservations of the activity
        IlvGanttModel filteredModel = this.getFilteredModel();
        if (!filteredModel.contains(theActivity))
        {
            return;
        }

        // Both directions are scanned, so a constraint linking the activity to any visible
        // activity is found whichever end it is on. The sets drop duplicates.
        Iterator<IlvConstraint> constraints = filteredModel
            .constraintIteratorFromActivity(theActivity);

        while (constraints.hasNext()) {
            IlvConstraint constraint = constraints.next();

            if (this.contains(constraint)) {
                theConstraints.add(constraint);
            }
        }
        constraints = filteredModel.constraintIteratorToActivity(theActivity);
        while (constraints.hasNext()) {
            IlvConstraint constraint = constraints.next();

            if (this.contains(constraint)) {
                theConstraints.add(constraint);
            }
        }

        // Only reservations already in visibleReservations are kept, so the caller can remove
        // exactly what listeners were told about.
        Iterator reservations = filteredModel.reservationIterator(theActivity);

        while (reservations.hasNext()) {
            IlvReservation reservation = (IlvReservation) reservations.next();

            if (this.contains(reservation)) {
                theReservations.add(reservation);
            }
        }

    }

    /**
     * Collects first and removes afterward: removing changes visibleConstraints and
     * visibleReservations, which contains reads while collecting.
     */
    private void removeActivityLinks(IlvActivity theActivity) {
        // Remove activity constraints and reservations
        Set constraints = new HashSet();
        Set reservations = new HashSet();

        this.collectActivityLinks(theActivity, constraints, (Set<IlvReservation>) reservations);

        Iterator constraintIt = constraints.iterator();

        while (constraintIt.hasNext()) {
            IlvConstraint constraint = (IlvConstraint) constraintIt.next();

            // The true flag and the reservation cause 1 mark these removals as caused by an
            // activity, matching how FilteredReservationEventHandler maps isRemovingActivity to 1.
            this.removeVisibleConstraint(constraint, true);
        }
        Iterator reservationIt = reservations.iterator();

        while (reservationIt.hasNext()) {
            IlvReservation reservation = (IlvReservation) reservationIt.next();

            this.removeVisibleReservation(reservation, 1);
        }

    }

    /**
     * Fires a removal for every visible constraint and reservation, then empties both sets. It
     * runs before the activity tree is dropped, so listeners learn of the links while their ends
     * are still known.
     */
    private void initHandlers() {
        this.clearVisibleConstraints();
        this.clearVisibleReservations(1);
    }

    @Override
    public boolean contains(IlvHierarchyNode t) {

        // Any node that is not an IlvActivity is cast to IlvResource, so a node of another type
        // throws ClassCastException. A null node reaches isResourceVisible and gives false unless
        // null is in the set.
        if (t instanceof IlvActivity) {
            return this.isActivityVisible((IlvActivity) t);
        }

        return this.isResourceVisible((IlvResource) t);
    }

    // ---------------------------------------------------------------------------------------------
    // Filters on activities
    // ---------------------------------------------------------------------------------------------
    /**
     * @return The activity filter. <code>null</code> indicates no filter.
     */
    public IlvFilter<IlvActivity> getActivityFilter() {
        // The internal TrueFilter stands in for "no filter" and is reported as null, the same
        // value the caller passed to the setter.
        return activityFilter instanceof TrueFilter ? null : activityFilter;
    }

    /**
     * Set an activity filter.
     *
     * @param filter
     *            The activity filter. <code>null</code> indicates no filter.
     */
    public void setActivityFilter(IlvFilter<IlvActivity> filter) {
        // Detaches the listener from the old filter so that its later changes no longer trigger
        // refreshActivities.
        if (activityFilter != null) {
            activityFilter.removeFilterListener(activityFilterListener);
        }
        // Null is replaced by a filter that accepts everything, so evaluate can be called
        // everywhere without null checks.
        activityFilter = (filter == null) ? (IlvFilter) (new TrueFilter()) : filter;
        activityFilter.addFilterListener(activityFilterListener);
        // Brings the visible activities in line with the new filter incrementally. It does nothing
        // while there is no wrapped model.
        this.refreshActivities();
    }

    /**
     * Walks the wrapped activities in postorder, so every child is decided before its parent.
     * Activities that change state are not announced at once: they are collected in
     * activitiesunhidden or activitiesshidden until the walk reaches an ancestor that is visible
     * both before and after. That ancestor then gets one batched removed or inserted event for its
     * direct children. possiblevisiblactivities is a working copy of the visible set that already
     * holds the new state of everything walked so far. Batching is always switched off in the
     * finally block.
     */
    private void refreshActivities() {

        IlvGanttModel filteredmodel = this.getFilteredModel();

        if (filteredmodel == null) {
            return;
        }
        this.setBatching(true);
        try {
            IlvActivity rootactivity = filteredmodel.getRootActivity();
            Set possiblevisiblactivities = new HashSet(visibleActivities);
            Set activitiesunhidden = new HashSet();
            Set activitiesshidden = new HashSet();
            Iterator<IlvActivity> iteratepostorder = IlvGanttModelUtil.activityPostorderIterator(filteredmodel);

            while (iteratepostorder.hasNext()) {
                IlvActivity item = iteratepostorder.next();
                // An activity is visible after the refresh if it passes the filter or if a child
                // is in the working set. Example: parent P fails and its child C now passes. C is
                // added to the working set when it is visited, so P sees C and stays or becomes
                // visible.
                boolean isvisibleyet = this.isActivityVisible(item);
                boolean isvisibleafterrefresh = activityFilter.evaluate(item)
                    || filterChildActivities(item, possiblevisiblactivities).size() > 0;

                if (isvisibleafterrefresh) {

                    if (isvisibleyet) {

                        // Hidden activities collected so far that lie below this still visible
                        // item are removed under it. Only its direct children can appear in
                        // removedlist; deeper hidden ones go implicitly with their hidden parent.
                        if (!activitiesshidden.isEmpty()) {
                            Set hiddendescendants = new HashSet(activitiesshidden.size());
                            Iterator hiddenit = activitiesshidden.iterator();

                            while (hiddenit.hasNext()) {
                                IlvActivity hidden = (IlvActivity) hiddenit.next();

                                if (IlvGanttModelUtil.isDescendant(filteredmodel, item, hidden)) {
                                    hiddendescendants.add(hidden);
                                }
                            }
                            if (!hiddendescendants.isEmpty()) {
                                List removedlist = new ArrayList(hiddendescendants.size());
                                List removedindexlist = new ArrayList(hiddendescendants.size());
                                // At this point visibleActivities still holds the hidden children,
                                // because they are removed only below. The cached list therefore
                                // gives the indices listeners knew from before.
                                List childlist = this.getCachedChildActivities(item);

                                for (int i = 0; i < childlist.size(); ++i) {
                                    IlvActivity child = (IlvActivity) childlist.get(i);

                                    if (hiddendescendants.contains(child)) {
                                        removedlist.add(child);
                                        removedindexlist.add(i);
                                    }
                                }
                                assert !removedlist.isEmpty();

                                // The sets are updated and the cache is cleared before firing, so
                                // listeners querying during the event see the new visibility.
                                activitiesshidden.removeAll(hiddendescendants);
                                visibleActivities.removeAll(hiddendescendants);
                                this.clearActivityChildCache();
                                this.fireActivitiesRemoved(item, removedlist, removedindexlist);
                            }
                        }
                        // Every newly visible descendant of this item becomes visible, but only
                        // its direct children go into the inserted event. Deeper ones are
                        // reachable through those children.
                        if (!activitiesunhidden.isEmpty()) {
                            Set unhiddendescendants = new HashSet(activitiesunhidden.size());
                            List unhiddenlist = new ArrayList(activitiesunhidden.size());
                            Iterator unhiddenit = activitiesunhidden.iterator();

                            while (unhiddenit.hasNext()) {
                                IlvActivity unhidden = (IlvActivity) unhiddenit.next();

                                if (IlvGanttModelUtil.isDescendant(filteredmodel, item, unhidden)) {
                                    unhiddendescendants.add(unhidden);
                                    if (filteredmodel.getParentActivity(unhidden) == item) {
                                        unhiddenlist.add(unhidden);
                                    }
                                }
                            }
                            if (!unhiddendescendants.isEmpty()) {
                                assert !unhiddenlist.isEmpty();

                                activitiesunhidden.removeAll(unhiddendescendants);
                                visibleActivities.addAll(unhiddendescendants);
                                this.clearActivityChildCache();
                                // Links are collected only after visibleActivities includes all
                                // the new descendants, so a constraint between two newly shown
                                // activities is also found. They are fired after the activity
                                // insertion, so listeners already know both ends.
                                HashSet constraints = new HashSet();
                                HashSet reservations = new HashSet();

                                for (IlvActivity descendant : (Set<IlvActivity>) unhiddendescendants) {
                                    this.collectActivityConstraints(descendant, constraints);
                                    this.collectActivityReservations(descendant, reservations);
                                }
                                this.fireActivitiesInserted(item, unhiddenlist);
                                this.addVisibleConstraints(constraints);
                                this.addVisibleReservations(reservations);
                            }
                        }
                    } else if (item == rootactivity) {
                        // The root was hidden, so nothing was visible. Recomputing every set from
                        // scratch and inserting the root at a null parent also covers the
                        // descendants still pending in activitiesunhidden.
                        rootActivity = rootactivity;
                        visibleActivities = this.computeVisibleActivities();
                        visibleConstraints = this.computeVisibleConstraints();
                        visibleReservations = this.computeVisibleReservations();
                        this.clearActivityChildCache();
                        this.fireActivityInserted(null, rootactivity);
                    } else {
                        // Not announced yet; its visible ancestor fires the event later. Adding it
                        // to the working set lets that ancestor's visibility test see it.
                        activitiesunhidden.add(item);
                        possiblevisiblactivities.add(item);
                    }
                } else if (isvisibleyet) {

                    if (item == rootactivity) {
                        // A root that stops being visible means no activity passes any more. All
                        // links and the tree are dropped, with a single removal of the root.
                        this.initHandlers();
                        rootActivity = null;
                        visibleActivities = new HashSet();
                        this.clearActivityChildCache();
                        this.fireActivityRemoved(null, rootactivity, 0);
                    } else {
                        // The links go at once, but the activity stays in visibleActivities until
                        // an ancestor fires the batched removal, so the cached child list still
                        // gives its old index.
                        this.removeActivityLinks(item);
                        activitiesshidden.add(item);
                        possiblevisiblactivities.remove(item);
                    }
                }
            }
        } finally {
            this.setBatching(false);
        }

    }

    /**
     * Tests the filter only for activities that the wrapped model holds, and gives false for null.
     * Callers use it to tell whether an activity has a reason of its own to stay visible, apart
     * from its children.
     */
    private boolean matchesActivityFilter(IlvActivity theActivity) {

        if (theActivity == null) {
            return false;
        } else if (!super.contains(theActivity)) {
            return false;
        }

        return activityFilter.evaluate(theActivity);
    }

    /**
     * A bottom-up postorder pass: an activity is visible if it matches the filter or if any of its
     * children was already added. Example: root R has children A and B, and A has child A1. If
     * only A1 and B pass, the pass adds A1, then A through A1, then B, then R.
     */
    private Set<IlvActivity> computeVisibleActivities() {
        Set totalvisibleactivities = new HashSet();
        IlvGanttModel candidatemodel = this.getFilteredModel();

        if (candidatemodel != null) {
            Iterator postorder = IlvGanttModelUtil.activityPostorderIterator(candidatemodel);

            while (postorder.hasNext()) {
                IlvActivity activity = (IlvActivity) postorder.next();

                if (this.matchesActivityFilter(activity)) {
                    totalvisibleactivities.add(activity);
                } else {
                    boolean childrenavailable = false;
                    Iterator children = candidatemodel.childActivityIterator(activity);

                    // The loop stops at the first visible child, since one is enough.
                    while (!childrenavailable && children.hasNext()) {
                        IlvActivity availablechild = (IlvActivity) children.next();

                        childrenavailable = childrenavailable | totalvisibleactivities.contains(availablechild);
                    }
                    if (childrenavailable) {
                        totalvisibleactivities.add(activity);
                    }
                }
            }
        }

        return totalvisibleactivities;
    }

    /**
     * The children of item that are in the given set, in the wrapped model's order.
     */
    private List<IlvActivity> filterChildActivities(IlvActivity item, Collection<IlvActivity> theVisibleSet) {
        return this.computeChildActivities(item, theVisibleSet, null, null);
    }

    /**
     * Computes the children of an activity that belong to the given set.<p>
     * If removed children are given, they are first put back at their former indices
     * into the child list of the filtered model, so that the list from before their removal is filtered.
     *
     * @param item
     *            The activity to get children
     * @param theVisibleSet
     *            The activities to keep
     * @param theRemoved
     *            The removed children in original order, or <code>null</code>
     * @param theRemovedIndices
     *            The former indexes of the removed children
     * @return A List of filtered activities.
     */
    private List<IlvActivity> computeChildActivities(IlvActivity item, Collection<IlvActivity> theVisibleSet, List<IlvActivity> theRemoved, int[] theRemovedIndices) {
        IlvGanttModel filteredModel = this.getFilteredModel();

        assert (item != null) && filteredModel.contains(item);

        int numchildren = filteredModel.getChildActivityCount(item);

        // Capacity for the reinserted children on top of the current ones.
        if (theRemoved != null) {
            numchildren += theRemoved.size();
        }

        List allchildren = new ArrayList(numchildren);
        Iterator allchildit = filteredModel.childActivityIterator(item);

        IlvActivity child;

        while (allchildit.hasNext()) {
            child = (IlvActivity) allchildit.next();
            // When removed children are given, all current children are kept, not just the visible
            // ones. The former indices refer to the full child list from before the removal, so
            // filtering must wait until that list is rebuilt.
            if (theRemoved != null || theVisibleSet.contains(child)) {
                allchildren.add(child);
            }
        }

        if (theRemoved == null) {
            return allchildren;
        }
        assert theRemoved.size() == theRemovedIndices.length;

        // Inserting in ascending index order puts each child back at its former position. Example:
        // children [a,b,c,d,e] after removing b and d at indices [1,3] leave [a,c,e]. Inserting b
        // at 1 gives [a,b,c,e], and inserting d at 3 gives [a,b,c,d,e].
        for (int i = 0; i < theRemovedIndices.length; ++i) {
            child = theRemoved.get(i);
            assert !allchildren.contains(child);

            allchildren.add(theRemovedIndices[i], child);
        }

        // Filtering the rebuilt list gives the visible children as they were before the removal,
        // which is the list whose positions removal events must use.
        List<IlvActivity> visibleActivityChildren = new ArrayList<IlvActivity>(numchildren);

        for (int i = 0; i < numchildren; i++) {
            IlvActivity candidate = (IlvActivity) allchildren.get(i);
            if (theVisibleSet.contains(candidate)) {
                visibleActivityChildren.add(candidate);
            }
        }
        return visibleActivityChildren;

    }

    /**
     *
     * @param theParent
     *            The activity to get children
     * @return All the available child directly under theParent
     */
    private List<IlvActivity> getCachedChildActivities(IlvActivity theParent) {
        // The cache is recreated on demand after clearActivityChildCache set it to null.
        if (activityChildCache == null) {
            activityChildCache = new HashMap<>();
        }
        List availablechildren = (List) activityChildCache.get(theParent);

        // The child list is computed from visibleActivities on first request. Callers receive the
        // cached list itself.
        if (availablechildren == null) {
            availablechildren = this.filterChildActivities(theParent, visibleActivities);
            activityChildCache.put(theParent, availablechildren);
        }

        return availablechildren;
    }

    private void clearActivityChildCache() {
        activityChildCache = null;
    }

    /**
     * Marks the activity visible and climbs while the parent exists and is hidden, marking each
     * ancestor visible as well. At the end theActivity is the topmost newly visible node and
     * oldactivity is its visible parent, or null if the climb passed the root. One insertion event
     * for that topmost node covers the whole newly visible chain. Example: A (visible) > B > C >
     * D, with B and C hidden and D now passing. D, C and B become visible and the event is
     * inserted(A, B).
     */
    private void insertVisibleActivity(IlvActivity theActivity) {
        // Insert an activity that now passes the filter
        IlvGanttModel filteredModel = this.getFilteredModel();

        assert filteredModel.contains(theActivity);
        Set constraints = new HashSet();
        Set reservations = new HashSet();

        visibleActivities.add(theActivity);
        // collectActivityConstraints keeps a constraint only if its other end is already visible.
        // A constraint between D and its hidden parent C is therefore missed when D is collected,
        // but found when C is collected, because D is visible by then.
        this.collectActivityConstraints(theActivity, constraints);
        this.collectActivityReservations(theActivity, reservations);

        // Walk up the tree inserting ancestors as necessary
        IlvActivity oldactivity;

        for (oldactivity = filteredModel.getParentActivity(theActivity); oldactivity != null && !this.isActivityVisible(oldactivity); oldactivity = filteredModel
            .getParentActivity(theActivity)) {
            visibleActivities.add(oldactivity);
            this.collectActivityConstraints(oldactivity, constraints);
            this.collectActivityReservations(oldactivity, reservations);
            theActivity = oldactivity;
        }
        // The climb passed the root, so the topmost newly visible node is the root itself.
        if (oldactivity == null) {
            rootActivity = theActivity;
        }
        // The cache is cleared before firing so listeners see the new children. The links are
        // fired after the activities, so their ends are already known.
        this.clearActivityChildCache();
        this.fireActivityInserted(oldactivity, theActivity);
        this.addVisibleConstraints(constraints);
        this.addVisibleReservations(reservations);

    }

    /**
     * theparent is the wrapped-model parent, visibleChildren is its visible child list from before
     * the change, and removed holds the candidates. Candidates that are visible lose their links
     * and visibility. If the parent then has no reason left to be visible, the hiding spreads
     * upward, and a single removal event is fired for the topmost node that disappears.
     */
    private void removeVisibleActivities(IlvActivity theparent, List visibleChildren, List removed) {

        if (visibleChildren.isEmpty()) {
            return;
        }
        assert visibleActivities.containsAll(visibleChildren);
        IlvGanttModel filteredModel = this.getFilteredModel();
        List effectivelyRemoved = new ArrayList(removed);
        boolean allToRemove = false;
        Iterator removedIt = effectivelyRemoved.iterator();

        while (removedIt.hasNext()) {
            IlvActivity activity = (IlvActivity) removedIt.next();

            // Candidates that were never visible are dropped from effectivelyRemoved, so the event
            // names only activities that listeners know.
            if (this.contains(activity)) {
                // A visible candidate missing from the wrapped model means a structural removal,
                // which also takes its subtree out. The sweep below then drops every visible
                // activity that the wrapped model no longer holds.
                allToRemove = allToRemove || filteredModel == null || !filteredModel.contains(activity);
                this.removeActivityLinks(activity);
                visibleActivities.remove(activity);
            } else {
                removedIt.remove();
            }
        }
        if (allToRemove) {
            // Drop the visible activities that are no longer in the filtered model
            removedIt = visibleActivities.iterator();

            while (removedIt.hasNext()) {
                IlvActivity activity = (IlvActivity) removedIt.next();

                if (filteredModel == null || !filteredModel.contains(activity)) {
                    this.removeActivityLinks(activity);
                    removedIt.remove();
                }
            }
        }
        Set remainingChildren = new HashSet(visibleChildren);

        remainingChildren.removeAll(effectivelyRemoved);
        // The parent stays visible if it is null (a root removal), if it matches the filter
        // itself, or if it still has a visible child. In any of these cases the removal is
        // reported under the parent.
        boolean finished = theparent == null || this.matchesActivityFilter(theparent) || !remainingChildren.isEmpty();

        if (finished) {
            this.clearActivityChildCache();
            if (theparent == null) {
                rootActivity = null;
            }
            int removedCount = effectivelyRemoved.size();

            if (removedCount > 0) {
                int[] removedIndices = new int[removedCount];

                for (int i = 0; i < removedCount; ++i) {
                    // The indices are positions in the old visible child list, as listeners knew
                    // them.
                    removedIndices[i] = visibleChildren.indexOf(effectivelyRemoved.get(i));
                }
                this.fireActivitiesRemoved(theparent, effectivelyRemoved, removedIndices);
            }
        } else {
            // Hide the ancestors that no longer have a reason to be visible
            IlvActivity ancestor = null;

            // Each step hides an ancestor whose only visible child was the one being hidden. It
            // stops at the root, at an ancestor that passes the filter, or at an ancestor with
            // other visible children. Example: R > P > C, with R passing, P failing and C just
            // failing. Then P is hidden, R passes, and the event is removed(R, P, index of P in
            // R's old visible children).
            while (!finished) {
                ancestor = theparent;
                theparent = filteredModel.getParentActivity(ancestor);
                if (theparent != null) {
                    // The cache is cleared only after the loop, so these lists still reflect the
                    // visibility from before the removal and hold the ancestor being hidden.
                    visibleChildren = this.getCachedChildActivities(theparent);
                } else {
                    visibleChildren = Collections.singletonList(ancestor);
                }
                assert visibleChildren.contains(ancestor);

                this.removeActivityLinks(ancestor);
                visibleActivities.remove(ancestor);
                // A size other than 1 means the ancestor has visible siblings, so the new parent
                // keeps a visible child and stays visible.
                finished = theparent == null || this.matchesActivityFilter(theparent) || visibleChildren.size() != 1;
            }
            // The climb passed the root, so the whole activity tree is now hidden.
            if (theparent == null) {
                rootActivity = null;
            }
            this.clearActivityChildCache();
            this.fireActivityRemoved(theparent, ancestor, visibleChildren.indexOf(ancestor));
        }

    }

    private boolean isActivityVisible(IlvActivity theActivity) {
        return visibleActivities.contains(theActivity);
    }

    @Override
    public IlvActivity getRootActivity() {
        return rootActivity;
    }

    /**
     * Gives -1 for an activity without a parent, such as the root. Otherwise it gives the position
     * among the parent's visible children.
     */
    @Override
    public int getParentActivityIndex(IlvActivity theActivity) {
        IlvActivity parent = this.getParentActivity(theActivity);

        if (parent == null) {
            return -1;
        }

        return this.getChildActivityIndex(parent, theActivity);
    }

    @Override
    public int getChildActivityCount(IlvActivity theActivity) {
        // Counts, like the getters below, work on visible children from the cache, so a visible
        // index can differ from the same child's index in the wrapped model.
        return this.getCachedChildActivities(theActivity).size();
    }

    @Override
    public IlvActivity getChildActivity(IlvActivity theActivity, int theIndex) {

        // An index outside the visible children throws IndexOutOfBoundsException from List.get.
        return (IlvActivity) this.getCachedChildActivities(theActivity).get(theIndex);
    }

    @Override
    public int getChildActivityIndex(IlvActivity theParent, IlvActivity theActivity) {
        // Gives -1 when the activity is not a visible child of the parent.
        return this.getCachedChildActivities(theParent).indexOf(theActivity);
    }

    /**
     * The visible index is mapped to the wrapped index of the visible child now at that position,
     * so the new activity lands just before it. An index at or past the end passes
     * Integer.MAX_VALUE. Example: wrapped children [a,h,b] with h hidden give visible [a,b].
     * addActivity(x, p, 1) uses b's wrapped index 2, giving [a,h,x,b]. Whether x becomes visible
     * is decided later by activitiesInserted.
     */
    @Override
    public void addActivity(IlvActivity theActivity, IlvActivity theParent, int theIndex) {
        IlvGanttModelUtil.checkValidNonNullActivity(theActivity);

        IlvGanttModelUtil.checkValidMemberActivity(theParent, this);
        IlvGanttModel ilvmainmodel = this.getFilteredModel();

        assert ilvmainmodel != null;
        List visibleChildren = this.getCachedChildActivities(theParent);

        if (theIndex >= visibleChildren.size()) {
            ilvmainmodel.addActivity(theActivity, theParent, Integer.MAX_VALUE);
        } else {
            ilvmainmodel.addActivity(theActivity, theParent,
                ilvmainmodel.getChildActivityIndex(theParent, (IlvActivity) visibleChildren.get(theIndex)));
        }
    }

    /**
     * Only delegates. The visible sets and the events are updated by activitiesRemoved when the
     * wrapped model reports the removal.
     */
    @Override
    public void removeActivity(IlvActivity theActivity) {
        IlvGanttModelUtil.checkValidMemberActivity(theActivity, this);
        IlvGanttModel ilvganttmodel = this.getFilteredModel();

        assert ilvganttmodel != null;

        ilvganttmodel.removeActivity(theActivity);
    }

    /**
     * The index counts visible children only.
     */
    @Override
    public void removeActivity(IlvActivity theParent, int theIndex) {

        IlvGanttModelUtil.checkValidMemberActivity(theParent, this);
        IlvActivity child = this.getChildActivity(theParent, theIndex);

        this.removeActivity(child);
    }

    @Override
    public void moveActivity(IlvActivity theActivity, IlvActivity theNewParent, int theIndex) {
        IlvGanttModelUtil.checkValidNonRootMemberActivity(theActivity, this);

        IlvGanttModelUtil.checkValidMemberActivity(theNewParent, this);
        IlvGanttModel theMainModel = this.getFilteredModel();

        // Cache the children of the new parent
        this.getChildActivityCount(theNewParent);

        // The former parent's visible index and the other positions below are read before the
        // move, because the move changes the child lists and the cache. The events fired afterward
        // need the positions listeners knew.
        IlvActivity theFormerParentActivity = this.getParentActivity(theActivity);

        if (theFormerParentActivity == theNewParent) {
            theMainModel.getChildActivityIndex(theFormerParentActivity, theActivity);
        } else {
            int theNewActivityOldIndex = this.getChildActivityIndex(theFormerParentActivity, theActivity);
            List theNewParentChildren = this.getCachedChildActivities(theNewParent);
            int theFormerRootActivity = this.getParentActivityIndex(theFormerParentActivity);
            int theNewParentPosition = this.getParentActivityIndex(theNewParent);
            int theGoodIndex;

            // As in addActivity: a visible index is turned into the wrapped index of the visible
            // child at that position, and an index past the end appends after the wrapped model's
            // last child.
            if (theIndex >= theNewParentChildren.size()) {
                theGoodIndex = theMainModel.getChildActivityCount(theNewParent);
                this.movingActivity = true;
                try {
                    theMainModel.moveActivity(theActivity, theNewParent, theGoodIndex);
                } finally {
                    this.movingActivity = false;
                }
            } else {
                theGoodIndex = theMainModel.getChildActivityIndex(theNewParent, (IlvActivity) theNewParentChildren.get(theIndex));
                this.movingActivity = true;
                try {
                    theMainModel.moveActivity(theActivity, theNewParent, theGoodIndex);
                } finally {
                    this.movingActivity = false;
                }
            }

            // Visibility is read after the delegated move. A move event is fired only when both
            // parents and the activity are visible. Otherwise the code falls back to removals of
            // the activity or of a parent, each with its pre-move position, and an insertion under
            // the new parent.
            boolean oldParentVisible = this.isActivityVisible(theFormerParentActivity);
            boolean newParentVisible = this.isActivityVisible(theNewParent);
            boolean firstcase = newParentVisible && this.isActivityVisible(theActivity);

            if (oldParentVisible && newParentVisible) {
                if (firstcase) {
                    this.fireActivityMoved(theActivity, theFormerParentActivity, theNewActivityOldIndex, theNewParent, theIndex);
                } else {
                    this.fireActivityRemoved(theFormerParentActivity, theActivity, theNewActivityOldIndex);
                }
            } else {

                if (!oldParentVisible) {
                    this.fireActivityRemoved(theMainModel.getParentActivity(theFormerParentActivity), theFormerParentActivity, theFormerRootActivity);
                    if (firstcase) {
                        this.fireActivityInserted(theNewParent, theActivity);
                    }
                }

                if (!newParentVisible) {
                    if (oldParentVisible) {
                        this.fireActivityRemoved(theFormerParentActivity, theActivity, theNewActivityOldIndex);
                    }
                    this.fireActivityRemoved(theMainModel.getParentActivity(theNewParent), theNewParent, theNewParentPosition);
                }
            }
        }

    }

    /**
     * Activity events from the wrapped model go to FilteredActivityEventHandler, which passes on
     * only events about visible activities and updates visibility after property changes.
     */
    @Override
    protected ActivityListener createActivityEventHandler() {
        return new FilteredActivityEventHandler();
    }

    @Override
    protected ActivityHierarchyListener createActivityHierarchyEventHandler() {
        // Hierarchy events go to FilteredActivityHierarchyEventHandler, which keeps
        // visibleActivities and the child cache in line with insertions, removals and moves.
        return new FilteredActivityHierarchyEventHandler();
    }

    // ---------------------------------------------------------------------------------------------
    // Filters on resources
    // ---------------------------------------------------------------------------------------------
    /**
     * @return The resource filter. <code>null</code> indicates no filter.
     */
    public IlvFilter<IlvResource> getResourceFilter() {
        // Reports the internal accept-all filter as null, the value the caller gave for "no
        // filter".
        return resourceFilter instanceof TrueFilter ? null : resourceFilter;
    }

    /**
     * Set an resource filter.
     *
     * @param filter
     *            The resource filter. <code>null</code> indicates no filter.
     */
    public void setResourceFilter(IlvFilter<IlvResource> filter) {
        // Detaches the listener from the previous filter before the new one replaces it.
        if (resourceFilter != null) {
            resourceFilter.removeFilterListener(resourceFilterListener);
        }
        // Null becomes an accept-all filter, so resourceFilter is never null after this.
        resourceFilter = (filter == null) ? (IlvFilter) new TrueFilter() : filter;
        resourceFilter.addFilterListener(resourceFilterListener);
        this.refreshResources();
    }

    /**
     * Same postorder algorithm as refreshActivities, applied to resources. Resources carry no
     * constraints, so only reservations are collected and fired.
     */
    private void refreshResources() {
        IlvGanttModel ilvmainmodel = this.getFilteredModel();

        if (ilvmainmodel == null) {
            return;
        }
        this.setBatching(true);
        try {
            IlvResource rootresource = ilvmainmodel.getRootResource();
            Set candidateresources = new HashSet(visibleResources);
            Set alreadyunhidden = new HashSet();
            Set hiddenresources = new HashSet();
            Iterator postorder = IlvGanttModelUtil.resourcePostorderIterator(ilvmainmodel);

            while (postorder.hasNext()) {
                IlvResource item = (IlvResource) postorder.next();
                boolean isvisibleyet = this.isResourceVisible(item);
                // Visible after the refresh if the resource passes the filter or if a child is in
                // the working copy, which already reflects the new state of every resource walked
                // so far.
                boolean isvisible = resourceFilter.evaluate(item) || this.filterChildResources(item, candidateresources).size() > 0;

                if (isvisible) {

                    if (isvisibleyet) {

                        if (!hiddenresources.isEmpty()) {
                            Set hiddendescendants = new HashSet(hiddenresources.size());
                            Iterator hiddenit = hiddenresources.iterator();

                            while (hiddenit.hasNext()) {
                                IlvResource hidden = (IlvResource) hiddenit.next();

                                if (IlvGanttModelUtil.isDescendant(ilvmainmodel, item, hidden)) {
                                    hiddendescendants.add(hidden);
                                }
                            }
                            if (!hiddendescendants.isEmpty()) {
                                List removedlist = new ArrayList(hiddendescendants.size());
                                List removedindexlist = new ArrayList(hiddendescendants.size());
                                // visibleResources still holds the hidden children here, so the
                                // cached list gives their positions from before the removal.
                                List childlist = this.getCachedChildResources(item);

                                for (int i = 0; i < childlist.size(); ++i) {
                                    IlvResource child = (IlvResource) childlist.get(i);

                                    if (hiddendescendants.contains(child)) {
                                        removedlist.add(child);
                                        removedindexlist.add(i);
                                    }
                                }
                                assert !removedlist.isEmpty();

                                // The sets are updated and the cache is cleared before the event,
                                // so listeners see the new state.
                                hiddenresources.removeAll(hiddendescendants);
                                visibleResources.removeAll(hiddendescendants);
                                this.clearResourceChildCache();
                                this.fireResourcesRemoved(item, removedlist, removedindexlist);
                            }
                        }
                        if (!alreadyunhidden.isEmpty()) {
                            Set unhiddendescendants = new HashSet(alreadyunhidden.size());
                            List unhiddenlist = new ArrayList(alreadyunhidden.size());
                            Iterator unhiddenit = alreadyunhidden.iterator();

                            while (unhiddenit.hasNext()) {
                                IlvResource unhidden = (IlvResource) unhiddenit.next();

                                if (IlvGanttModelUtil.isDescendant(ilvmainmodel, item, unhidden)) {
                                    unhiddendescendants.add(unhidden);
                                    if (ilvmainmodel.getParentResource(unhidden) == item) {
                                        unhiddenlist.add(unhidden);
                                    }
                                }
                            }
                            if (!unhiddendescendants.isEmpty()) {
                                assert !unhiddenlist.isEmpty();

                                alreadyunhidden.removeAll(unhiddendescendants);
                                // Reservations are collected after all new descendants are
                                // visible, then fired after the inserted event, whose list names
                                // only the direct children of item.
                                visibleResources.addAll(unhiddendescendants);
                                this.clearResourceChildCache();
                                HashSet reservations = new HashSet();

                                for (IlvResource descendant : (Set<IlvResource>) unhiddendescendants) {
                                    this.collectResourceReservations(descendant, reservations);
                                }
                                this.fireResourcesInserted(item, unhiddenlist);
                                this.addVisibleReservations(reservations);
                            }
                        }
                    } else if (item == rootresource) {
                        // A root that was hidden means nothing was visible. Recomputing resources
                        // and reservations from scratch covers all pending descendants with one
                        // root insertion.
                        rootResource = rootresource;
                        visibleResources = this.computeVisibleResources();
                        visibleReservations = this.computeVisibleReservations();

                        this.clearResourceChildCache();
                        this.fireResourceInserted(null, rootresource);
                    } else {
                        // Deferred until a visible ancestor fires the batched insertion. The
                        // working copy lets that ancestor see this resource.
                        alreadyunhidden.add(item);
                        candidateresources.add(item);
                    }
                } else if (isvisibleyet) {

                    if (item == rootresource) {
                        // Cause 2 marks the reservation removals as caused by a resource, as in
                        // removeResourceReservations.
                        this.clearVisibleReservations(2);
                        rootResource = null;
                        visibleResources = new HashSet();
                        this.clearResourceChildCache();
                        this.fireResourceRemoved(null, rootresource, 0);
                    } else {
                        // Reservations are dropped at once, but the resource stays in
                        // visibleResources until the batched removal, so its old index can still
                        // be found.
                        this.removeResourceReservations(item);
                        hiddenresources.add(item);
                        candidateresources.remove(item);
                    }
                }
            }
        } finally {
            this.setBatching(false);
        }

    }

    /**
     * False for null and for resources not in the wrapped model. Otherwise it gives the filter's
     * verdict.
     */
    private boolean matchesResourceFilter(IlvResource thetoCheck) {

        if (thetoCheck == null) {
            return false;
        } else if (!super.contains(thetoCheck)) {
            return false;
        }

        return resourceFilter.evaluate(thetoCheck);
    }

    /**
     * Bottom-up postorder pass: a resource is visible if it matches the filter or if a child was
     * already added, so every ancestor of a matching resource becomes visible.
     */
    private Set<IlvResource> computeVisibleResources() {
        Set possibleresources = new HashSet();
        IlvGanttModel filteredGantt = this.getFilteredModel();

        if (filteredGantt != null) {
            Iterator postorder = IlvGanttModelUtil.resourcePostorderIterator(filteredGantt);

            while (postorder.hasNext()) {
                IlvResource resource = (IlvResource) postorder.next();

                if (this.matchesResourceFilter(resource)) {
                    possibleresources.add(resource);
                } else {
                    boolean childrenavailable = false;
                    Iterator children = filteredGantt.childResourceIterator(resource);

                    while (!childrenavailable && children.hasNext()) {
                        IlvResource child = (IlvResource) children.next();

                        // The loop stops as soon as one visible child is found.
                        childrenavailable |= possibleresources.contains(child);
                    }
                    if (childrenavailable) {
                        possibleresources.add(resource);
                    }
                }
            }
        }

        return possibleresources;
    }

    /**
     * The children of the resource that are in the given set, in the wrapped model's order.
     */
    private List<IlvResource> filterChildResources(IlvResource theResource, Collection<IlvResource> theVisibleSet) {
        return this.computeChildResources(theResource, theVisibleSet, null, null);
    }

    private List<IlvResource> computeChildResources(IlvResource theResource, Collection<IlvResource> theVisibleSet, List<IlvResource> theRemoved, int[] theRemovedIndices) {
        IlvGanttModel filteredGanttModel = this.getFilteredModel();

        assert theResource != null && filteredGanttModel.contains(theResource);

        int numchildren = filteredGanttModel.getChildResourceCount(theResource);

        if (theRemoved != null) {
            numchildren += theRemoved.size();
        }
        List allchildren = new ArrayList(numchildren);
        Iterator allchildit = filteredGanttModel.childResourceIterator(theResource);

        IlvResource child;

        while (allchildit.hasNext()) {
            child = (IlvResource) allchildit.next();
            // With removed children given, all current children are kept, so the former indices
            // can be applied to the full list before it is filtered.
            if (theRemoved != null || theVisibleSet.contains(child)) {
                allchildren.add(child);
            }
        }

        if (theRemoved == null) {
            return allchildren;
        }
        assert theRemoved.size() == theRemovedIndices.length;

        // Ascending former indices put each removed child back where it was. The filtered result
        // is then the visible child list from before the removal.
        for (int i = 0; i < theRemovedIndices.length; ++i) {
            child = theRemoved.get(i);
            assert !allchildren.contains(child);

            allchildren.add(theRemovedIndices[i], child);
        }

        List visibleresources = new ArrayList(numchildren);

        for (int i = 0; i < numchildren; ++i) {
            child = (IlvResource) allchildren.get(i);
            if (theVisibleSet.contains(child)) {
                visibleresources.add(child);
            }
        }
        return visibleresources;
    }

    /**
     * Builds the map on demand and computes each resource's visible children from visibleResources
     * on first request.
     */
    private List<IlvResource> getCachedChildResources(IlvResource thetocheckRessource) {
        if (resourceChildCache == null) {
            resourceChildCache = new HashMap<>();
        }
        List cachedchildren = (List) resourceChildCache.get(thetocheckRessource);

        if (cachedchildren == null) {
            cachedchildren = this.filterChildResources(thetocheckRessource, visibleResources);
            resourceChildCache.put(thetocheckRessource, cachedchildren);
        }
        return cachedchildren;
    }

    private void clearResourceChildCache() {
        resourceChildCache = null;
    }

    /**
     * Marks the resource and each hidden ancestor visible, climbing until a visible parent or the
     * root is reached. One insertion event for the topmost newly visible resource covers the
     * chain. If the climb passes the root, that resource becomes rootResource.
     */
    private void insertVisibleResource(IlvResource theResource) {
        // Insert a resource that now passes the filter
        IlvGanttModel filteredModel = this.getFilteredModel();

        assert filteredModel.contains(theResource);
        HashSet reservations = new HashSet();
        visibleResources.add(theResource);
        // A reservation is collected only if its activity is visible. The resource itself was just
        // added to visibleResources.
        this.collectResourceReservations(theResource, reservations);
        // Walk up the tree inserting ancestors as necessary
        IlvResource parent;

        for (parent = filteredModel.getParentResource(theResource); parent != null
            && !this.isResourceVisible(parent); parent = filteredModel
                .getParentResource(theResource)) {
            visibleResources.add(parent);
            this.collectResourceReservations(parent, reservations);
            theResource = parent;
        }
        if (parent == null) {
            rootResource = theResource;

        }
        // The cache is cleared before the event and reservations are fired after it, so listeners
        // already know the resource.
        this.clearResourceChildCache();
        this.fireResourceInserted(parent, theResource);
        this.addVisibleReservations(reservations);

    }

    /**
     * Resource counterpart of removeVisibleActivities. visibleChildren is the parent's visible
     * child list from before the change. Visible candidates lose their reservations and
     * visibility, and ancestors left with no reason to be visible are hidden with one event for
     * the topmost of them.
     */
    private void removeVisibleResources(IlvResource theparent, List visibleChildren, List removed) {

        if (visibleChildren.isEmpty()) {
            return;
        }
        assert visibleResources.containsAll(visibleChildren);
        IlvGanttModel filteredModel = this.getFilteredModel();
        List effectivelyRemoved = new ArrayList(removed);
        boolean allToRemove = false;

        for (Iterator removedIt = effectivelyRemoved.iterator(); removedIt.hasNext();) {
            IlvResource resource = (IlvResource) removedIt.next();

            // Invisible candidates are dropped, so the event lists only resources listeners know.
            if (this.contains(resource)) {
                // A candidate missing from the wrapped model marks a structural removal. The sweep
                // below then also drops every visible resource whose subtree went with it.
                allToRemove = allToRemove || filteredModel == null || !filteredModel.contains(resource);
                this.removeResourceReservations(resource);
                visibleResources.remove(resource);
            } else {
                removedIt.remove();
            }
        }
        if (allToRemove) {
            // Drop the visible resources that are no longer in the filtered model
            Iterator visibleIt = visibleResources.iterator();

            while (visibleIt.hasNext()) {
                IlvResource resource = (IlvResource) visibleIt.next();

                if (filteredModel == null || !filteredModel.contains(resource)) {
                    this.removeResourceReservations(resource);
                    visibleIt.remove();
                }
            }
        }
        Set remainingChildren = new HashSet(visibleChildren);

        remainingChildren.removeAll(effectivelyRemoved);
        // The parent stays visible if it is null, if it matches the filter, or if it keeps a
        // visible child. The removal is then reported under it with old visible indices.
        boolean finished = theparent == null || this.matchesResourceFilter(theparent) || !remainingChildren.isEmpty();

        if (finished) {
            this.clearResourceChildCache();
            if (theparent == null) {
                rootResource = null;
            }
            int removedCount = effectivelyRemoved.size();

            if (removedCount > 0) {
                int[] removedIndices = new int[removedCount];

                for (int i = 0; i < removedCount; ++i) {
                    removedIndices[i] = visibleChildren.indexOf(effectivelyRemoved.get(i));
                }
                this.fireResourcesRemoved(theparent, effectivelyRemoved, removedIndices);
            }
        } else {
            // Hide the ancestors that no longer have a reason to be visible
            IlvResource ancestor = null;

            // Climbs while each ancestor's only visible child is the one being hidden. It stops at
            // the root, at a matching ancestor, or at an ancestor whose parent keeps other visible
            // children.
            while (!finished) {
                ancestor = theparent;
                theparent = filteredModel.getParentResource(ancestor);
                if (theparent != null) {
                    // The cache is still from before the removal here, so the list holds the
                    // ancestor and gives its old index for the event.
                    visibleChildren = this.getCachedChildResources(theparent);
                } else {
                    visibleChildren = Collections.singletonList(ancestor);
                }
                assert visibleChildren.contains(ancestor);

                this.removeResourceReservations(ancestor);
                visibleResources.remove(ancestor);
                finished = theparent == null || this.matchesResourceFilter(theparent) || visibleChildren.size() != 1;
            }
            // The climb went past the root, so no resource remains visible.
            if (theparent == null) {
                rootResource = null;
            }
            this.clearResourceChildCache();
            this.fireResourceRemoved(theparent, ancestor, visibleChildren.indexOf(ancestor));
        }

    }

    private boolean isResourceVisible(IlvResource theResource) {
        return visibleResources.contains(theResource);
    }

    @Override
    public IlvResource getRootResource() {
        return rootResource;
    }

    @Override
    public int getParentResourceIndex(IlvResource theResource) {
        // Gives -1 for a resource without a parent. Otherwise it gives the position among the
        // parent's visible children.
        IlvResource parent = this.getParentResource(theResource);

        if (parent == null) {
            return -1;
        }

        return this.getChildResourceIndex(parent, theResource);
    }

    @Override
    public int getChildResourceCount(IlvResource theResource) {
        // Visible-index accessors built on the cached child lists. An out-of-range index throws
        // from List.get, and indexOf gives -1 when the resource is not a visible child.
        return this.getCachedChildResources(theResource).size();
    }

    @Override
    public IlvResource getChildResource(IlvResource theResource, int theIndex) {

        return (IlvResource) this.getCachedChildResources(theResource).get(theIndex);
    }

    @Override
    public int getChildResourceIndex(IlvResource theResource, IlvResource theChild) {
        return this.getCachedChildResources(theResource).indexOf(theChild);
    }

    @Override
    public void addResource(IlvResource theNewResource, IlvResource theParent, int theIndexOfResource) {
        IlvGanttModelUtil.checkValidNonNullResource(theNewResource);

        IlvGanttModelUtil.checkValidMemberResource(theParent, this);
        IlvGanttModel filteredModel = this.getFilteredModel();

        assert filteredModel != null;
        List visibleChildren = this.getCachedChildResources(theParent);

        if (theIndexOfResource >= visibleChildren.size()) {
            filteredModel.addResource(theNewResource, theParent, Integer.MAX_VALUE);
        } else {
            filteredModel.addResource(theNewResource, theParent,
                filteredModel.getChildResourceIndex(theParent, (IlvResource) visibleChildren.get(theIndexOfResource)));
        }
    }

    /**
     * Delegates the removal. resourcesRemoved updates the visible state when the wrapped model
     * reports it.
     */
    @Override
    public void removeResource(IlvResource theResource) {
        IlvGanttModelUtil.checkValidMemberResource(theResource, this);
        IlvGanttModel filteredModel = this.getFilteredModel();

        assert filteredModel != null;

        filteredModel.removeResource(theResource);
    }

    /**
     * The index counts visible children of the parent.
     */
    @Override
    public void removeResource(IlvResource theParentResource, int theIndex) {

        IlvGanttModelUtil.checkValidMemberResource(theParentResource, this);
        IlvResource child = this.getChildResource(theParentResource, theIndex);

        this.removeResource(child);
    }

    /**
     * The old parent, the old index and the new parent's visible children are read before the move
     * changes the hierarchy and the cache. The events fired afterward use these pre-move
     * positions.
     */
    @Override
    public void moveResource(IlvResource theResource, IlvResource theNewParent, int theNewIndexofresource) {
        IlvResource theOldparent = this.getParentResource(theResource);
        int theOldIndex = this.getChildResourceIndex(theOldparent, theResource);
        List theNewParentChildren = this.getCachedChildResources(theNewParent);

        if (theOldparent != theNewParent) {
            int theOldParentIndex = this.getParentResourceIndex(theOldparent);
            int theNewParentIndex = this.getParentResourceIndex(theNewParent);
            IlvGanttModel filteredModel = this.getFilteredModel();

            // A visible index past the end appends after the wrapped model's last child. Otherwise
            // the resource goes before the visible child that now holds that index.
            if (theNewIndexofresource >= theNewParentChildren.size()) {
                int theChildCount = filteredModel.getChildResourceCount(theNewParent);

                // The flag marks the move event fired by the filtered model as started here. This
                // method fires its own events below, and the hierarchy handler only clears the child
                // cache for that event, as it does for any move. The flag is always reset.
                this.movingResource = true;
                try {
                    filteredModel.moveResource(theResource, theNewParent,
                        theChildCount);
                } finally {
                    this.movingResource = false;
                }
            } else {
                int theModelIndex = filteredModel.getChildResourceIndex(theNewParent,
                    (IlvResource) theNewParentChildren.get(theNewIndexofresource));

                this.movingResource = true;
                try {
                    filteredModel.moveResource(theResource, theNewParent, theModelIndex);
                } finally {
                    this.movingResource = false;
                }
            }

            // Visibility is read after the move. A move event is fired only when both parents and
            // the resource are visible. Otherwise the code fires removals of the resource or of a
            // parent at their pre-move positions, and an insertion under a visible new parent.
            boolean oldParentVisible = this.isResourceVisible(theOldparent);
            boolean newParentVisible = this.isResourceVisible(theNewParent);
            boolean firstcase = newParentVisible && this.isResourceVisible(theResource);

            if (oldParentVisible && newParentVisible) {
                if (firstcase) {
                    this.fireResourceMoved(theResource, theOldparent, theOldIndex, theNewParent, theNewIndexofresource);
                } else {
                    this.fireResourceRemoved(theOldparent, theResource, theOldIndex);
                }
            } else {

                if (!oldParentVisible) {
                    this.fireResourceRemoved(filteredModel.getParentResource(theOldparent), theOldparent, theOldParentIndex);
                    if (firstcase) {
                        this.fireResourceInserted(theNewParent, theResource);
                    }
                }

                if (!newParentVisible) {
                    if (oldParentVisible) {
                        this.fireResourceRemoved(theOldparent, theResource, theOldIndex);
                    }
                    this.fireResourceRemoved(filteredModel.getParentResource(theNewParent), theNewParent, theNewParentIndex);
                }
            }
        }
    }

    /**
     * Resource events from the wrapped model go to FilteredResourceEventHandler, which
     * re-evaluates visibility after property changes.
     */
    @Override
    protected ResourceListener createResourceEventHandler() {
        return new FilteredResourceEventHandler();
    }

    /**
     * Hierarchy events go to FilteredResourceHierarchyEventHandler, which keeps visibleResources
     * and the child cache in line.
     */
    @Override
    protected ResourceHierarchyListener createResourceHierarchyEventHandler() {
        return new FilteredResourceHierarchyEventHandler();
    }

    // ---------------------------------------------------------------------------------------------
    // Filters on constraints
    // ---------------------------------------------------------------------------------------------
    private boolean isConstraintVisible(IlvConstraint theConstraint) {
        // A constraint is visible only when both of its activities are visible. Resources play no
        // part.
        return visibleActivities.contains(theConstraint.getFromActivity()) && visibleActivities.contains(theConstraint.getToActivity());
    }

    /**
     * Scans every constraint of the wrapped model. It gives an empty set when there is no wrapped
     * model.
     */
    private HashSet<IlvConstraint> computeVisibleConstraints() {
        HashSet constraints = new HashSet();
        IlvGanttModel filteredModel = this.getFilteredModel();

        if (filteredModel != null) {
            Iterator constraintIt = filteredModel.constraintIterator();

            while (constraintIt.hasNext()) {
                IlvConstraint constraint = (IlvConstraint) constraintIt.next();

                if (this.isConstraintVisible(constraint)) {
                    constraints.add(constraint);
                }
            }
        }

        return constraints;
    }

    /**
     * The caller passes an activity it has just made visible. A constraint is kept only when its
     * other end is visible too, and a constraint from the activity to itself is found by both
     * scans.
     */
    private void collectActivityConstraints(IlvActivity theActivity, Set<IlvConstraint> theConstraintSet) {
        // Collect the constraints linking the activity to a visible activity
        IlvGanttModel filteredModel = this.getFilteredModel();

        assert filteredModel.contains(theActivity);
        Iterator constraintIt = filteredModel.constraintIteratorFromActivity(theActivity);

        while (constraintIt.hasNext()) {
            IlvConstraint constraint = (IlvConstraint) constraintIt.next();

            if (visibleActivities.contains(constraint.getToActivity())) {
                theConstraintSet.add(constraint);
            }
        }
        constraintIt = filteredModel.constraintIteratorToActivity(theActivity);

        while (constraintIt.hasNext()) {
            IlvConstraint constraint = (IlvConstraint) constraintIt.next();

            if (visibleActivities.contains(constraint.getFromActivity())) {
                theConstraintSet.add(constraint);
            }
        }

    }

    /**
     * The set is updated before the event, so a listener's contains check during the event gives
     * true.
     */
    private void addVisibleConstraint(IlvConstraint theConstraint) {
        visibleConstraints.add(theConstraint);
        this.fireConstraintInserted(theConstraint);
    }

    private void addVisibleConstraints(Set<IlvConstraint> theConstraintSet) {
        Iterator constraintIt = theConstraintSet.iterator();

        while (constraintIt.hasNext()) {
            IlvConstraint constraint = (IlvConstraint) constraintIt.next();

            this.addVisibleConstraint(constraint);
        }

    }

    /**
     * Fires a removal for each visible constraint with removingActivity true, then swaps in a new
     * set instead of clearing during the iteration.
     */
    private void clearVisibleConstraints() {
        Iterator constraintIt = visibleConstraints.iterator();

        while (constraintIt.hasNext()) {
            IlvConstraint constraint = (IlvConstraint) constraintIt.next();

            this.fireConstraintRemoved(constraint, true);
        }
        visibleConstraints = new HashSet();
    }

    /**
     * The set is updated before the event, so listeners no longer see the constraint.
     */
    private void removeVisibleConstraint(IlvConstraint theConstraint, boolean removingActivity) {
        visibleConstraints.remove(theConstraint);
        this.fireConstraintRemoved(theConstraint, removingActivity);
    }

    @Override
    public boolean contains(IlvConstraint theConstraint) {

        return visibleConstraints.contains(theConstraint);
    }

    @Override
    public Iterator<IlvConstraint> constraintIterator() {

        // Iterates a copy, so events fired while a caller iterates can change visibleConstraints
        // without disturbing the iterator.
        return ((HashSet<IlvConstraint>) visibleConstraints.clone()).iterator();
    }

    @Override
    public Iterator<IlvConstraint> constraintIteratorFromActivity(IlvActivity theActivity) {
        // A hidden activity yields an empty iterator. Otherwise the inherited iterator is narrowed
        // to visible constraints.
        return !this.contains(theActivity) ? IlvCollections.emptyIterator() :
            (Iterator) (new IlvSelectiveIterator(super.constraintIteratorFromActivity(theActivity),
                constraintPredicate));
    }

    @Override
    public Iterator<IlvConstraint> constraintIteratorToActivity(IlvActivity theActivity) {
        // Same narrowing for constraints that end at the activity.
        return !this.contains(theActivity) ? IlvCollections.emptyIterator() :
            (Iterator) (new IlvSelectiveIterator(super.constraintIteratorToActivity(theActivity),
                constraintPredicate));
    }

    /**
     * Constraint events from the wrapped model go to FilteredConstraintEventHandler, which keeps
     * visibleConstraints in line.
     */
    @Override
    protected ConstraintListener createConstraintEventHandler() {
        return new FilteredConstraintEventHandler();
    }

    // ---------------------------------------------------------------------------------------------
    // Filters on Reservations
    // ---------------------------------------------------------------------------------------------
    private boolean isReservationVisible(IlvReservation theReservation) {
        // A reservation is visible only when both its activity and its resource are visible.
        return visibleActivities.contains(theReservation.getActivity()) && visibleResources.contains(theReservation.getResource());
    }

    /**
     * Scans every reservation of the wrapped model. It is empty without a wrapped model.
     */
    private HashSet<IlvReservation> computeVisibleReservations() {
        HashSet reservations = new HashSet();
        IlvGanttModel filteredModel = this.getFilteredModel();

        if (filteredModel != null) {
            Iterator reservationIt = filteredModel.reservationIterator();

            while (reservationIt.hasNext()) {
                IlvReservation reservation = (IlvReservation) reservationIt.next();

                if (this.isReservationVisible(reservation)) {
                    reservations.add(reservation);
                }
            }
        }

        return reservations;
    }

    /**
     * For an activity just made visible: a reservation is kept only when its resource is visible
     * as well.
     */
    private void collectActivityReservations(IlvActivity theActivity, Set<IlvReservation> theContainerset) {
        // Collect the activity reservations whose resource is visible
        IlvGanttModel filteredModel = this.getFilteredModel();

        assert filteredModel.contains(theActivity);
        Iterator reservationIt = filteredModel.reservationIterator(theActivity);

        while (reservationIt.hasNext()) {
            IlvReservation reservation = (IlvReservation) reservationIt.next();

            if (visibleResources.contains(reservation.getResource())) {
                theContainerset.add(reservation);
            }
        }

    }

    /**
     * For a resource just made visible: a reservation is kept only when its activity is visible as
     * well.
     */
    private void collectResourceReservations(IlvResource theResource, Set<IlvReservation> theContainer) {
        // Collect the resource reservations whose activity is visible
        IlvGanttModel filteredModel = this.getFilteredModel();

        assert filteredModel.contains(theResource);
        Iterator reservationIt = filteredModel.reservationIterator(theResource);

        while (reservationIt.hasNext()) {
            IlvReservation reservation = (IlvReservation) reservationIt.next();

            if (visibleActivities.contains(reservation.getActivity())) {
                theContainer.add(reservation);
            }
        }

    }

    /**
     * Collects the reservations of the resource that this model shows now. It collects nothing
     * when the wrapped model no longer holds the resource.
     */
    private void collectFilteredResourceReservations(IlvResource theResource, Set<IlvReservation> theContainerset) {
        // Collect the visible reservations of the resource
        IlvGanttModel filteredModel = this.getFilteredModel();

        if (!filteredModel.contains(theResource)) {
            return;
        }
        Iterator reservationIt = filteredModel.reservationIterator(theResource);

        while (reservationIt.hasNext()) {
            IlvReservation reservation = (IlvReservation) reservationIt.next();

            if (this.contains(reservation)) {
                theContainerset.add(reservation);
            }
        }

    }

    /**
     * The set is updated before the insertion event, so listeners see the reservation as
     * contained.
     */
    private void addVisibleReservation(IlvReservation theReservation) {
        visibleReservations.add(theReservation);
        this.fireReservationInserted(theReservation);
    }

    private void addVisibleReservations(Set<IlvReservation> theReservations) {
        Iterator reservationIt = theReservations.iterator();

        while (reservationIt.hasNext()) {
            IlvReservation reservation = (IlvReservation) reservationIt.next();

            this.addVisibleReservation(reservation);
        }

    }

    /**
     * The cause is passed through to each removal event. The set is replaced after the loop rather
     * than changed while it is iterated.
     */
    private void clearVisibleReservations(int theRemovalCause) {
        Iterator reservationIt = visibleReservations.iterator();

        while (reservationIt.hasNext()) {
            IlvReservation reservation = (IlvReservation) reservationIt.next();

            this.fireReservationRemoved(reservation, theRemovalCause);
        }
        visibleReservations = new HashSet();
    }

    /**
     * The set is updated first, so listeners see the reservation gone during the event.
     */
    private void removeVisibleReservation(IlvReservation theReservation, int theRemovalCause) {
        visibleReservations.remove(theReservation);
        this.fireReservationRemoved(theReservation, theRemovalCause);
    }

    /**
     * Collects before removing, because removing changes visibleReservations, which the collection
     * reads. Cause 2 marks a removal caused by a resource.
     */
    private void removeResourceReservations(IlvResource theResource) {
        HashSet reservations = new HashSet();

        this.collectFilteredResourceReservations(theResource, reservations);
        Iterator reservationIt = reservations.iterator();

        while (reservationIt.hasNext()) {
            IlvReservation reservation = (IlvReservation) reservationIt.next();

            this.removeVisibleReservation(reservation, 2);
        }

    }

    @Override
    public boolean contains(IlvReservation theReservation) {
        return visibleReservations.contains(theReservation);
    }

    @Override
    public Iterator<IlvReservation> reservationIterator() {
        // Iterates a copy, so events that change visibleReservations do not disturb a caller's
        // iteration.
        return ((HashSet<IlvReservation>) visibleReservations.clone()).iterator();
    }

    @Override
    public Iterator<IlvReservation> reservationIterator(IlvActivity theActivity) {
        // Empty for a hidden activity. Otherwise it gives the inherited iterator restricted to
        // visible reservations.
        return !this.contains(theActivity) ? IlvCollections.emptyIterator() :
            new IlvSelectiveIterator(super.reservationIterator(theActivity),
                reservationPredicate);
    }

    @Override
    public Iterator<IlvReservation> reservationIterator(IlvResource theResource) {
        // Empty for a hidden resource, and otherwise restricted to visible reservations.
        return !this.contains(theResource) ? IlvCollections.emptyIterator() :
            new IlvSelectiveIterator(super.reservationIterator(theResource),
                reservationPredicate);
    }

    @Override
    public Iterator<IlvReservation> reservationIterator(IlvResource theResource, IlvTimeInterval theTimeInterval) {
        // Same restriction applied to the inherited iterator for a time interval.
        return !this.contains(theResource) ? IlvCollections.emptyIterator() :
            new IlvSelectiveIterator(super.reservationIterator(theResource, theTimeInterval),
                reservationPredicate);
    }

    /**
     * Reservation events from the wrapped model go to FilteredReservationEventHandler, which keeps
     * visibleReservations in line.
     */
    @Override
    protected ReservationListener createReservationEventHandler() {
        return new FilteredReservationEventHandler();
    }

    /**
     * Accepts every object. It stands in for a null filter so that evaluate never needs a null
     * check, and the getters report it as null.
     */
    private static class TrueFilter
        extends IlvAbstractFilter {

        @Override
        public boolean evaluate(Object object) {
            return true;
        }

    }

    // Do not send filtered event if the event is on a non visible object
    private class FilteredActivityEventHandler
        implements ActivityListener, Serializable {

        public FilteredActivityEventHandler() {
        }

        @Override
        public void activityChanged(ActivityEvent actevent) {
            // Property events are handled in two phases. Before a change, the event is passed on
            // only for a visible activity. After the change, visibility is re-evaluated, because
            // the change may affect the filter's verdict.
            IlvActivity activity = actevent.getActivity();

            if (actevent instanceof ActivityPropertyEvent) {

                if (((ActivityPropertyEvent) actevent).isAboutToChangeEvent()) {
                    if (IlvBasicFilterGanttModel.this.isActivityVisible(activity)) {
                        IlvBasicFilterGanttModel.this.fireActivityEvent(actevent);
                    }
                } else {
                    // The activity stays or becomes visible if it has visible children or passes
                    // the filter. If it becomes visible, its hidden ancestors are shown too. If it
                    // stops being visible, removeVisibleActivities may hide ancestors left without
                    // a reason. An activity that stays visible gets the event passed on.
                    boolean currentstatus = IlvBasicFilterGanttModel.this.isActivityVisible(activity);
                    boolean newstatus = IlvBasicFilterGanttModel.this.getChildActivityCount(activity) > 0
                        || IlvBasicFilterGanttModel.this.activityFilter.evaluate(activity);

                    if (newstatus) {

                        if (currentstatus) {
                            IlvBasicFilterGanttModel.this.fireActivityEvent(actevent);
                        } else {
                            IlvBasicFilterGanttModel.this.insertVisibleActivity(activity);
                        }
                    } else if (currentstatus) {
                        IlvActivity parent = IlvBasicFilterGanttModel.this.getFilteredModel().getParentActivity(activity);
                        // The parent's cached list still includes the activity, which
                        // removeVisibleActivities needs to find its old index.
                        List children = IlvBasicFilterGanttModel.this.getCachedChildActivities(parent);

                        IlvBasicFilterGanttModel.this.removeVisibleActivities(parent, children, Collections.singletonList(activity));
                    }
                }
            } else if (IlvBasicFilterGanttModel.this.isActivityVisible(activity)) {
                // Any other activity event is passed on only when the activity is visible.
                IlvBasicFilterGanttModel.this.fireActivityEvent(actevent);
            }

        }

    }

    private class FilteredActivityHierarchyEventHandler
        implements ActivityHierarchyListener, Serializable {

        public FilteredActivityHierarchyEventHandler() {
        }

        @Override
        public void activitiesInserted(ActivitiesInsertedEvent aevent) {
            // Each listed child that passes the filter is made visible, together with any hidden
            // ancestors, by insertVisibleActivity. A listed child that fails the filter is not
            // shown.
            Iterator childrenit = aevent.getChildren().iterator();

            while (childrenit.hasNext()) {
                IlvActivity child = (IlvActivity) childrenit.next();

                if (activityFilter.evaluate(child)) {
                    IlvBasicFilterGanttModel.this.insertVisibleActivity(child);
                }
            }

        }

        @Override
        public void activitiesRemoved(ActivitiesRemovedEvent aevent) {
            // Rebuilds the parent's visible child list as it was before the removal, so that
            // removeVisibleActivities can report old indices. A removed root (null parent) is
            // listed alone if it was visible, and otherwise the empty list makes the removal a
            // no-op.
            IlvActivity parent = aevent.getActivity();
            List originalList = aevent.getChildren();

            assert originalList.size() > 0;
            List filteredChildren;

            if (parent == null) {
                assert originalList.size() == 1;
                IlvActivity removedRoot = (IlvActivity) originalList.get(0);

                if (IlvBasicFilterGanttModel.this.isActivityVisible(removedRoot)) {
                    filteredChildren = Collections.singletonList(removedRoot);
                } else {
                    filteredChildren = new ArrayList(0);
                }
            } else {
                filteredChildren = IlvBasicFilterGanttModel.this.computeChildActivities(parent, IlvBasicFilterGanttModel.this.visibleActivities,
                    originalList, aevent.getChildIndices());
            }
            IlvBasicFilterGanttModel.this.removeVisibleActivities(parent, filteredChildren, originalList);
        }

        @Override
        public void activityMoved(ActivityMovedEvent amevent) {
            // A move of a hidden activity changes nothing visible and is ignored. Otherwise the
            // cache is cleared, so child lists and indices are recomputed from the new hierarchy
            // on the next query.
            IlvActivity movedactivity = amevent.getActivity();

            if (!IlvBasicFilterGanttModel.this.contains(movedactivity)) {
                return;
            }
            IlvActivity oldParent = amevent.getOldParent();
            IlvActivity newParent = amevent.getNewParent();

            assert IlvBasicFilterGanttModel.this.contains(oldParent);
            if (newParent == oldParent || IlvBasicFilterGanttModel.this.contains(newParent)) {
            }

            IlvBasicFilterGanttModel.this.clearActivityChildCache();
        }

    }

    // Do not send filtered event if the event is on a non visible object
    private class FilteredResourceEventHandler
        implements ResourceListener, Serializable {

        public FilteredResourceEventHandler() {
        }

        @Override
        public void resourceChanged(ResourceEvent rscevent) {
            // Two phases, as for activities. The before-change event goes out only for a visible
            // resource, and afterward visibility is re-evaluated from the visible children and the
            // filter.
            IlvResource resource = rscevent.getResource();

            if (rscevent instanceof ResourcePropertyEvent) {

                if (((ResourcePropertyEvent) rscevent).isAboutToChangeEvent()) {

                    if (IlvBasicFilterGanttModel.this.isResourceVisible(resource)) {
                        IlvBasicFilterGanttModel.this.fireResourceEvent(rscevent);
                    }
                } else {
                    // A resource that becomes visible also shows its hidden ancestors. One that
                    // stops being visible may hide ancestors left with no visible child. One that
                    // stays visible gets the event passed on.
                    boolean currentstatus = IlvBasicFilterGanttModel.this.isResourceVisible(resource);
                    boolean afterchangecase = IlvBasicFilterGanttModel.this.getChildResourceCount(resource) > 0
                        || IlvBasicFilterGanttModel.this.resourceFilter.evaluate(resource);

                    if (afterchangecase) {

                        if (currentstatus) {
                            IlvBasicFilterGanttModel.this.fireResourceEvent(rscevent);
                        } else {
                            IlvBasicFilterGanttModel.this.insertVisibleResource(resource);
                        }

                    } else if (currentstatus) {
                        IlvResource parent = IlvBasicFilterGanttModel.this.getFilteredModel().getParentResource(resource);
                        // The cached list is from before the change, so it still holds the
                        // resource and gives its old index.
                        List children = IlvBasicFilterGanttModel.this.getCachedChildResources(parent);

                        IlvBasicFilterGanttModel.this.removeVisibleResources(parent, children, Collections.singletonList(resource));
                    }
                }
            } else if (IlvBasicFilterGanttModel.this.isResourceVisible(resource)) {
                // Other resource events are passed on only for visible resources.
                IlvBasicFilterGanttModel.this.fireResourceEvent(rscevent);
            }

        }

    }

    private class FilteredResourceHierarchyEventHandler
        implements ResourceHierarchyListener, Serializable {

        public FilteredResourceHierarchyEventHandler() {
        }

        @Override
        public void resourcesInserted(ResourcesInsertedEvent rscevent) {
            // Each listed child that passes the resource filter is inserted, with its hidden
            // ancestors. Failing children are not shown.
            Iterator childrenit = rscevent.getChildren().iterator();

            while (childrenit.hasNext()) {
                IlvResource child = (IlvResource) childrenit.next();

                if (IlvBasicFilterGanttModel.this.resourceFilter.evaluate(child)) {
                    IlvBasicFilterGanttModel.this.insertVisibleResource(child);
                }
            }

        }

        @Override
        public void resourcesRemoved(ResourcesRemovedEvent rscevent) {
            // Reconstructs the visible children from before the removal for the index bookkeeping.
            // A removed root is listed alone when it was visible, and an empty list makes the
            // removal a no-op.
            IlvResource parent = rscevent.getResource();
            List originalList = rscevent.getChildren();

            assert originalList.size() > 0;
            List filteredChildren;

            if (parent == null) {
                assert originalList.size() == 1;
                IlvResource removedRoot = (IlvResource) originalList.get(0);

                if (IlvBasicFilterGanttModel.this.isResourceVisible(removedRoot)) {
                    filteredChildren = Collections.singletonList(removedRoot);
                } else {
                    filteredChildren = new ArrayList(0);
                }
            } else {
                filteredChildren = IlvBasicFilterGanttModel.this.computeChildResources(parent, IlvBasicFilterGanttModel.this.visibleResources,
                    originalList, rscevent.getChildIndices());
            }
            IlvBasicFilterGanttModel.this.removeVisibleResources(parent, filteredChildren, originalList);
        }

        @Override
        public void resourceMoved(ResourceMovedEvent rscevent) {
            // Every move clears the child cache, including moves started by moveResource, which
            // fires its own events there.
            if (IlvBasicFilterGanttModel.this.movingResource) {
                IlvBasicFilterGanttModel.this.clearResourceChildCache();
                return;
            }
            IlvBasicFilterGanttModel.this.clearResourceChildCache();
        }

    }

    private class FilteredConstraintEventHandler
        implements ConstraintListener, Serializable {

        public FilteredConstraintEventHandler() {
        }

        @Override
        public void constraintChanged(ConstraintEvent acstrevent) {
            // Insertions are added only when both activities are visible. Removals are passed on
            // only for visible constraints, and keep the event's removingActivity flag. Any other
            // event is passed on only for visible constraints.
            IlvConstraint constraint = acstrevent.getConstraint();

            if (acstrevent instanceof ConstraintInsertedEvent) {
                if (IlvBasicFilterGanttModel.this.isConstraintVisible(constraint)) {
                    IlvBasicFilterGanttModel.this.addVisibleConstraint(constraint);
                }
            } else if (acstrevent instanceof ConstraintRemovedEvent) {

                if (IlvBasicFilterGanttModel.this.contains(constraint)) {
                    ConstraintRemovedEvent castedevent = (ConstraintRemovedEvent) acstrevent;

                    IlvBasicFilterGanttModel.this.removeVisibleConstraint(constraint, castedevent.isRemovingActivity());
                }
            } else if (IlvBasicFilterGanttModel.this.contains(constraint)) {
                IlvBasicFilterGanttModel.this.fireConstraintEvent(acstrevent);
            }

        }

    }

    private class FilteredReservationEventHandler
        implements ReservationListener, Serializable {

        public FilteredReservationEventHandler() {
        }

        @Override
        public void reservationChanged(ReservationEvent asresvent) {
            // Insertions are added only when both the activity and the resource are visible.
            // Removals are passed on only for visible reservations. Other events are passed on
            // only when the reservation is visible.
            IlvReservation original = asresvent.getReservation();

            if (asresvent instanceof ReservationInsertedEvent) {
                if (IlvBasicFilterGanttModel.this.isReservationVisible(original)) {
                    IlvBasicFilterGanttModel.this.addVisibleReservation(original);
                }
            } else if (asresvent instanceof ReservationRemovedEvent) {
                if (IlvBasicFilterGanttModel.this.contains(original)) {
                    ReservationRemovedEvent castedResRemove = (ReservationRemovedEvent) asresvent;
                    // The cause is mapped from the event's flags: 1 for an activity removal, 2 for
                    // a resource removal, and 0 otherwise. The activity flag wins when both are
                    // set.
                    int reasonofRemove = 0;

                    if (castedResRemove.isRemovingActivity()) {
                        reasonofRemove = 1;
                    } else if (castedResRemove.isRemovingResource()) {
                        reasonofRemove = 2;
                    }

                    IlvBasicFilterGanttModel.this.removeVisibleReservation(original, reasonofRemove);
                }
            } else if (IlvBasicFilterGanttModel.this.contains(original)) {
                IlvBasicFilterGanttModel.this.fireReservationEvent(asresvent);
            }

        }

    }

    /**
     * Checks the visible sets against the wrapped model and throws IllegalStateException at the
     * first mismatch. Without a wrapped model, every visible set must be empty. With one, each
     * visible activity, resource and constraint must still be in it.
     */
    void checkConsistency() {
        IlvGanttModel filteredModel = this.getFilteredModel();

        if (filteredModel == null) {
            if (visibleActivities.size() != 0) {
                throw new IllegalStateException("No filtered model, but contains activities");
            } else if (visibleResources.size() != 0) {
                throw new IllegalStateException("No filtered model, but contains resources");
            } else if (visibleConstraints.size() != 0) {
                throw new IllegalStateException("No filtered model, but contains constraints");
            } else if (visibleReservations.size() != 0) {
                throw new IllegalStateException("No filtered model, but contains reservations");
            }
        } else {
            Iterator it = visibleActivities.iterator();

            while (it.hasNext()) {
                IlvActivity activity = (IlvActivity) it.next();

                if (!filteredModel.contains(activity)) {
                    throw new IllegalStateException(activity + " not contained by filtered model");
                }
            }

            it = visibleResources.iterator();

            while (it.hasNext()) {
                IlvResource resource = (IlvResource) it.next();

                if (!filteredModel.contains(resource)) {
                    throw new IllegalStateException(resource + " not contained by filtered model");
                }
            }

            it = visibleConstraints.iterator();

            while (it.hasNext()) {
                IlvConstraint constraint = (IlvConstraint) it.next();

                if (!filteredModel.contains(constraint)) {
                    throw new IllegalStateException(constraint + " not contained by filtered model");
                }
            }

        }
    }

}
