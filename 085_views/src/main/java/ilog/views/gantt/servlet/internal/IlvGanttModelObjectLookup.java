/*
 * Resolves string ids to the activities, resources, reservations and constraints of a Gantt model.
 * getObject first checks a weak cache and accepts a hit only if the identifier factory still gives
 * the object that same id. On a miss it picks a strategy by the type string, runs it against the
 * model and caches the result. Activity and resource lookups first descend by id prefix and fall
 * back to a full breadth-first scan. Reservation and constraint lookups have the factory split the
 * id into part ids, resolve the activity, then scan its reservations or outgoing constraints.
 */
package ilog.views.gantt.servlet.internal;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.servlet.IlvGanttSelectionSupport.IdentifierFactory;
import ilog.views.util.collections.IlvBreadthFirstIterator;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * This utility class allows to perform lookup in a Gantt model, for a Gantt
 * object corresponding to a Gantt Id. It also maintains a weak cache of the Ids
 * resolved during its lifecycle.
 * <p>
 * This class depends on an {@link IdentifierFactory}, used to get the Id of the
 * objects. Several strategies are available within this class, depending on the
 * Ids and/or the {@code IdentifierFactory} used in the application.
 */
public class IlvGanttModelObjectLookup {

    /**
     * Type names accepted by getObject. They are compared with equals, so a type string must match
     * exactly, including case.
     */
    private static final String ACTIVITY_TYPE = "activity";

    private static final String RESOURCE_TYPE = "resource";

    private static final String CONSTRAINT_TYPE = "constraint";

    private static final String RESERVATION_TYPE = "reservation";

    /**
     * The model is held weakly, so this lookup does not keep it alive. Once the model is
     * collected, getModel and every uncached getObject call throw IllegalStateException.
     */
    private WeakReference modelRef;

    private IdentifierFactory identifierFactory;

    /**
     * A WeakHashMap holds its id keys weakly, so an entry can disappear once nothing else
     * references that id string. Values are wrapped in WeakReference so cached objects are not
     * kept alive either. Either way, a lost entry only costs a fresh search.
     */
    private Map objectCache; // map(String, WeakReference(Object))

    /**
     * Create a new {@code IlvGanttModelObjectLookup}.
     * @param model the Gantt model.
     * @param factory an Identifier factory.
     */
    public IlvGanttModelObjectLookup(IlvGanttModel model,
                                     IdentifierFactory factory) {
        this.modelRef = new WeakReference(model);
        this.identifierFactory = factory;
        this.objectCache = new WeakHashMap();
    }

    /**
     * Return the {@code IdentifierFactory}.
     * @return the {@code IdentifierFactory}.
     */
    public IdentifierFactory getIdentifierFactory() {
        return identifierFactory;
    }

    /**
     * Get the Gantt model used in this class.
     * @exception IllegalStateException if the Gantt model has been garbage
     *                collected.
     * @return The Gantt model.
     */
    public IlvGanttModel getModel() {
        IlvGanttModel model = (IlvGanttModel) modelRef.get();
        if (model == null) {
            throw new IllegalStateException("The Gantt model has been garbage collected");
        }
        return model;
    }

    /**
     * Get a Gantt object from its id, searching in the cache.
     * @param id the id.
     * @return the Gantt object corresponding to the id, or {@code null} if not
     *         found in the cache.
     */
    public Object getObjectFromCache(String id) {
        // A missing entry and a collected object both yield null, which sends getObject to a full
        // strategy search.
        WeakReference ref = (WeakReference) objectCache.get(id);
        if (ref == null) {
            return null;
        }
        Object ret = ref.get();
        if (ret == null) {
            // The referent was collected, so the dead entry is dropped and later calls do not find
            // it again.
            objectCache.remove(id);
        }
        return ret;
    }

    /**
     * Put a id-object couple in this lookup class cache.
     * @param ganttObject the Gantt object.
     * @param id the id of the object.
     */
    public void cacheObjectId(Object ganttObject, String id) {
        // A new entry for the same id replaces the earlier one.
        objectCache.put(id, new WeakReference(ganttObject));
    }

    /**
     * Get a Gantt object for a given id and a given type. The type can be any
     * of:
     * <ul>
     * <li>{@value #ACTIVITY_TYPE}</li>
     * <li>{@value #RESOURCE_TYPE}</li>
     * <li>{@value #RESERVATION_TYPE}</li>
     * <li>{@value #CONSTRAINT_TYPE}</li>
     * </ul>
     * 
     * @param id the id.
     * @param type the type.
     * @return the Gantt object associated to the id and the type.
     * @throws IllegalStateException if the Gantt model behind this lookup class
     *             as been garbage collected.
     * @throws IllegalArgumentException if the type does not match any of
     *             expected values.
     */
    public Object getObject(String id, String type) {
        Object cachedObject = getObjectFromCache(id);
        Object ret;
        // A cached object is reused only if its current identifier still equals the id. If the
        // object's id has changed since it was cached, this falls through to a fresh search, and
        // that search overwrites the stale entry.
        if (cachedObject != null && getIdentifierFactory().getIdentifier(cachedObject).equals(id)) {
            ret = cachedObject;
        } else {
            if (ACTIVITY_TYPE.equals(type)) {
                // Each branch calls getModel at this point, so a collected model raises
                // IllegalStateException only on a cache miss.
                ret = DefaultActivityStrategy.getInstance().getObject(id, getModel(), getIdentifierFactory());
            } else if (RESOURCE_TYPE.equals(type)) {
                ret = DefaultResourceStrategy.getInstance().getObject(id, getModel(), getIdentifierFactory());
            } else if (RESERVATION_TYPE.equals(type)) {
                ret = DefaultReservationStrategy.getInstance().getObject(id, getModel(), getIdentifierFactory());
            } else if (CONSTRAINT_TYPE.equals(type)) {
                ret = DefaultConstraintStrategy.getInstance().getObject(id, getModel(), getIdentifierFactory());
            } else {
                // An unknown type throws before anything is cached.
                throw new IllegalArgumentException("Incorrect value for type:" + type);
            }
            // When nothing matched, ret is null. The entry then reads back as null, and the next
            // getObjectFromCache call removes it.
            cacheObjectId(ret, id);
        }
        return ret;
    }

    /*
     * The strategies interface: looks up a Gantt object of the model from its
     * id.
     */
    private interface Strategy {

        /**
         * The implementations below return null when no object of the model has the given id.
         */
        Object getObject(String id,
                         IlvGanttModel model,
                         IdentifierFactory factory);
    }

    /**
     * A breadth-first walk over the resource hierarchy. The base iterator calls getChildren to
     * expand each resource, and the children come from the model.
     */
    private static class ResourceBreadthFirstIterator extends IlvBreadthFirstIterator {

        private IlvGanttModel model;

        public ResourceBreadthFirstIterator(IlvResource root,
                                            IlvGanttModel model) {
            super(root);
            this.model = model;
        }

        @Override
        public Iterator getChildren(Object object) {
            return model.childResourceIterator((IlvResource) object);
        }

    }

    /**
     * The activity counterpart of ResourceBreadthFirstIterator: it expands each activity through
     * the model's child activity iterator.
     */
    private static class ActivityBreadthFirstIterator extends IlvBreadthFirstIterator {

        private IlvGanttModel model;

        public ActivityBreadthFirstIterator(IlvActivity root,
                                            IlvGanttModel model) {
            super(root);
            this.model = model;
        }

        @Override
        public Iterator getChildren(Object object) {
            return model.childActivityIterator((IlvActivity) object);
        }
    }

    /**
     * Tries the cheap prefix descent first; only if that finds nothing does it scan every
     * resource. This keeps lookups correct even when resource ids do not follow the parent-prefix
     * scheme.
     */
    private static class DefaultResourceStrategy implements Strategy {

        /**
         * A lazily created instance that is shared by all lookups. The strategies keep no per-call
         * state, so one instance serves every model.
         */
        private static Strategy instance = null;

        public static Strategy getInstance() {
            if (instance == null) {
                instance = new DefaultResourceStrategy();
            }
            return instance;
        }

        @Override
        public Object getObject(String id,
                                IlvGanttModel model,
                                IdentifierFactory factory) {
            Object ret = HierarchicalIdResourceStrategy.getInstance().getObject(id, model, factory);
            if (ret != null) {
                return ret;
            }
            return BreadthFirstResourceStrategy.getInstance().getObject(id, model, factory);
        }
    }

    private static class BreadthFirstResourceStrategy implements Strategy {

        private static Strategy instance = null;

        public static Strategy getInstance() {
            if (instance == null) {
                instance = new BreadthFirstResourceStrategy();
            }
            return instance;
        }

        @Override
        public Object getObject(String id,
                                IlvGanttModel model,
                                IdentifierFactory factory) {
            // Visits resources level by level and returns the first one whose identifier equals
            // the id. The cost grows with the number of resources visited before the match.
            Iterator it = new ResourceBreadthFirstIterator(model.getRootResource(), model);
            while (it.hasNext()) {
                IlvResource res = (IlvResource) it.next();
                String cachedId = factory.getIdentifier(res);
                // The comparison runs on the requested id, so a null identifier from the factory
                // counts as no match.
                if (id.equals(cachedId)) {
                    return res;
                }
            }
            return null;
        }
    }

    /**
     * Applies the prefix descent of AbstractHierarchycalIdStrategy to the resource tree, starting
     * from the model's root resource.
     */
    private static class HierarchicalIdResourceStrategy extends AbstractHierarchycalIdStrategy {

        private static Strategy instance = null;

        public static Strategy getInstance() {
            if (instance == null) {
                instance = new HierarchicalIdResourceStrategy();
            }
            return instance;
        }

        private HierarchicalIdResourceStrategy() {
        }

        /*
         * (non-Javadoc)
         * @see
         * ilog.views.gantt.servlet.internal.IlvGanttModelObjectLookup.AbstractHierarchycalIdStrategy
         * #getRoot(ilog.views.gantt.IlvGanttModel)
         */
        @Override
        protected Object getRoot(IlvGanttModel model) {
            return model.getRootResource();
        }

        /*
         * (non-Javadoc)
         * @see
         * ilog.views.gantt.servlet.internal.IlvGanttModelObjectLookup.AbstractHierarchycalIdStrategy
         * #getChildIterator(java.lang.Object, ilog.views.gantt.IlvGanttModel)
         */
        @Override
        protected Iterator getChildIterator(Object parent,
                                            IlvGanttModel model) {
            return model.childResourceIterator((IlvResource) parent);
        }
    }

    /**
     * Same order as DefaultResourceStrategy: prefix descent first, then a full breadth-first scan
     * of activities.
     */
    private static class DefaultActivityStrategy implements Strategy {

        private static Strategy instance = null;

        public static Strategy getInstance() {
            if (instance == null) {
                instance = new DefaultActivityStrategy();
            }
            return instance;
        }

        @Override
        public Object getObject(String id,
                                IlvGanttModel model,
                                IdentifierFactory factory) {
            Object ret = HierarchicalIdActivityStrategy.getInstance().getObject(id, model, factory);
            if (ret != null) {
                return ret;
            }
            return BreadthFirstActivityStrategy.getInstance().getObject(id, model, factory);
        }
    }

    private static class BreadthFirstActivityStrategy implements Strategy {

        private static Strategy instance = null;

        public static Strategy getInstance() {
            if (instance == null) {
                instance = new BreadthFirstActivityStrategy();
            }
            return instance;
        }

        @Override
        public Object getObject(String id,
                                IlvGanttModel model,
                                IdentifierFactory factory) {
            // Walks activities level by level from the root activity and stops at the first
            // identifier equal to the id.
            Iterator it = new ActivityBreadthFirstIterator(model.getRootActivity(), model);
            while (it.hasNext()) {
                IlvActivity act = (IlvActivity) it.next();
                String cachedId = factory.getIdentifier(act);
                if (id.equals(cachedId)) {
                    return act;
                }
            }
            return null;
        }
    }

    /**
     * Applies the prefix descent to the activity tree, starting from the model's root activity.
     */
    private static class HierarchicalIdActivityStrategy extends AbstractHierarchycalIdStrategy {

        private static Strategy instance = null;

        public static Strategy getInstance() {
            if (instance == null) {
                instance = new HierarchicalIdActivityStrategy();
            }
            return instance;
        }

        private HierarchicalIdActivityStrategy() {
        }

        /*
         * (non-Javadoc)
         * @see
         * ilog.views.gantt.servlet.internal.IlvGanttModelObjectLookup.AbstractHierarchycalIdStrategy
         * #getRoot(ilog.views.gantt.IlvGanttModel)
         */
        @Override
        protected Object getRoot(IlvGanttModel model) {
            return model.getRootActivity();
        }

        /*
         * (non-Javadoc)
         * @see
         * ilog.views.gantt.servlet.internal.IlvGanttModelObjectLookup.AbstractHierarchycalIdStrategy
         * #getChildIterator(java.lang.Object, ilog.views.gantt.IlvGanttModel)
         */
        @Override
        protected Iterator getChildIterator(Object parent,
                                            IlvGanttModel model) {
            return model.childActivityIterator((IlvActivity) parent);
        }
    }

    /**
     * Assumes a child's id starts with its parent's id. At each level it scans the current node's
     * children and returns on an exact match. Otherwise it descends into the child with the
     * longest id that is a prefix of the target. The root itself is never compared, because the
     * search starts with the root's children.
     */
    private abstract static class AbstractHierarchycalIdStrategy implements Strategy {

        protected abstract Object getRoot(IlvGanttModel model);

        protected abstract Iterator getChildIterator(Object parent,
                                                     IlvGanttModel model);

        /*
         * (non-Javadoc)
         * @see
         * ilog.views.gantt.servlet.internal.IlvGanttModelObjectLookup.Strategy
         * #getObject(java.lang.String, ilog.views.gantt.IlvGanttModel,
         * ilog.views.gantt.servlet.IlvGanttSelectionSupport.IdentifierFactory)
         */
        @Override
        public Object getObject(String id,
                                IlvGanttModel model,
                                IdentifierFactory factory) {
            // bestLength carries across levels, so a child chosen at a deeper level must have a
            // longer id than the parent already chosen.
            int bestLength = 0;
            Object best = null;
            Iterator currentIterator = getChildIterator(getRoot(model), model);
            while (true) {
                if (currentIterator.hasNext()) {
                    Object current = currentIterator.next();
                    String currentId = factory.getIdentifier(current);
                    if (id.equals(currentId)) {
                        return current;
                    }
                    // Example: for target "10.1" with children "1" and "10", both ids are
                    // prefixes. The longer one, "10", wins, and the search continues among its
                    // children.
                    if (id.startsWith(currentId)) {
                        int currentLength = currentId.length();
                        if (currentLength > bestLength) {
                            bestLength = currentLength;
                            best = current;
                        }
                    }
                } else {
                    // No child id at this level is a prefix of the target, so the descent has no
                    // branch to follow. It returns null, and the default strategy then falls back
                    // to the breadth-first scan.
                    if (best == null) {
                        return null;
                    }
                    // Example: target "1.2.3". Root children "1" and "2" give best "1"; its
                    // children "1.1" and "1.2" give best "1.2"; among that node's children "1.2.3"
                    // equals the target and is returned.
                    currentIterator = getChildIterator(best, model);
                    // Clearing best means the next candidate must come from the new node's
                    // children. Only one branch per level is explored.
                    best = null;
                }
            }
        }

    }

    /**
     * Reservations have no tree of their own, so the factory splits the id into activity and
     * resource parts. The activity is resolved first, and then only that activity's reservations
     * are scanned.
     */
    private static class DefaultReservationStrategy implements Strategy {

        private static Strategy instance = null;

        public static Strategy getInstance() {
            if (instance == null) {
                instance = new DefaultReservationStrategy();
            }
            return instance;
        }

        @Override
        public Object getObject(String id,
                                IlvGanttModel model,
                                IdentifierFactory factory) {
            String activityId = factory.getActivityId(id);
            IlvActivity act = (IlvActivity) DefaultActivityStrategy.getInstance().getObject(activityId,
                                                                                            model,
                                                                                            factory);
            // An unresolved activity means no reservation can match, so the scan is skipped.
            if (act == null) {
                return null;
            }
            String resourceId = factory.getResourceId(id);
            Iterator it = model.reservationIterator(act);
            while (it.hasNext()) {
                IlvReservation res = (IlvReservation) it.next();
                IlvResource resource = res.getResource();
                String cachedResourceId = factory.getIdentifier(resource);
                // The first reservation whose resource has the requested resource id is returned.
                // If several reservations match, which one comes back depends on the model's
                // iteration order.
                if (resourceId.equals(cachedResourceId)) {
                    return res;
                }
            }
            return null;
        }
    }

    /**
     * A constraint id is split into from-activity and to-activity ids. Only the constraints
     * leaving the resolved from-activity are scanned, and each is matched on its target activity's
     * id.
     */
    private static class DefaultConstraintStrategy implements Strategy {

        private static Strategy instance = null;

        public static Strategy getInstance() {
            if (instance == null) {
                instance = new DefaultConstraintStrategy();
            }
            return instance;
        }

        @Override
        public Object getObject(String id,
                                IlvGanttModel model,
                                IdentifierFactory factory) {
            String fromActivityId = factory.getFromActivityId(id);
            IlvActivity fromActivity = (IlvActivity) DefaultActivityStrategy.getInstance().getObject(fromActivityId,
                                                                                                     model,
                                                                                                     factory);
            // Without a from-activity there are no outgoing constraints to check, so the lookup
            // ends here.
            if (fromActivity == null) {
                return null;
            }
            String toActivityId = factory.getToActivityId(id);
            Iterator it = model.constraintIteratorFromActivity(fromActivity);
            while (it.hasNext()) {
                IlvConstraint cst = (IlvConstraint) it.next();
                IlvActivity actTo = cst.getToActivity();
                String actToId = factory.getIdentifier(actTo);
                // The first constraint to that target is returned, even if several constraints
                // link the same pair of activities.
                if (toActivityId.equals(actToId)) {
                    return cst;
                }
            }
            return null;
        }
    }
}
