package ilog.views.gantt;

import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityHierarchyListener;
import ilog.views.gantt.event.ActivityListener;
import ilog.views.gantt.event.ConstraintEvent;
import ilog.views.gantt.event.ConstraintListener;
import ilog.views.gantt.event.GanttModelPropertyListener;
import ilog.views.gantt.event.ReservationEvent;
import ilog.views.gantt.event.ReservationListener;
import ilog.views.gantt.event.ResourceEvent;
import ilog.views.gantt.event.ResourceHierarchyListener;
import ilog.views.gantt.event.ResourceListener;

import java.util.Iterator;

/**
 *  This interface describes the data model of a 
 *  Gantt diagram.  It includes:
 *  <ul>
 *  <li>a hierarchy of activities</li>
 *  <li>a hierarchy of resources</li>
 *  <li>a series of constraints between activities</li>
 *  <li>a series of reservations that synchronize activities with resources</li>
 *  </ul>
 */
public interface IlvGanttModel {

    // ----------------------------------------------------------
    // Constants
    // ----------------------------------------------------------
    
    /**
     * Field that can be used with PropertyChangeListener to be
     * notified of all model batching mode changes.
     * @see #setAdjusting(boolean)
     */
    public static final String BATCHING_PROPERTY = "batching";

    /**
     * Indicates whether model is in batching mode - i.e. ignores
     * all changes in model until the mode is exited. Use setAdjusting 
     * to controll whether model is in batching mode.
     * @see #BATCHING_PROPERTY
     * @see #setAdjusting(boolean)
     */
    public static final String ADJUSTING_PROPERTY = "adjusting";

    // ----------------------------------------------------------
    // Model
    // ----------------------------------------------------------
    
    /**
     * Puts this model into batching mode which means that all
     * changes in model are ignored (like change in 
     * activity hierarchy, resource hierarchy or reservations)               
     * and all UI views although attached to this model will be inactive
     * and will not repaint themself. After model is put back from
     * batching mode to the normal mode, by putting the model
     * back to normal mode, such views are automatically repainted. 
     * Batching is useful for example when user needs
     * to make a bunch of changes to model and does not want to
     * perform relayout or repaint after every single change.
     * 
     * @param isAdjusting if <code>true</code>, model enters batching
     * mode, if set <code>false</code> model quites batching mode
     * @see #BATCHING_PROPERTY
     * @see #isAdjusting()
     */
    public void setAdjusting(boolean isAdjusting);
    
    /**
     * Returns whether the model is in the batching mode.
     * 
     * @return <code>true</code> if model is in batching mode, 
     * <code>false</code> otherwise
     * @see #setAdjusting(boolean)
     */
    public boolean isAdjusting();

    /**
     * Add a property change listener to get notified when this model
     * enters or quites batching mode.
     * 
     * @param pcl listener
     * @see #BATCHING_PROPERTY
     * @see #setAdjusting(boolean)
     * @see #isAdjusting()
     */
    public void addGanttModelPropertyListener(GanttModelPropertyListener pcl);
    
    /**
     * Removes a property change listener.
     * 
     * @param pcl listener
     */
    public void removeGanttModelPropertyListener(GanttModelPropertyListener pcl);

    // ----------------------------------------------------------
    // Generic treeish model of activities/resources part
    // ----------------------------------------------------------
    
    /**
     * Returns true if the <code>node</code> is contained in the 
     * current model - in the tree of activities/resources.
     * @param node an activity or a resource node
     * @return true if the node is contained in the model, false otherwise
     */
    public boolean contains(IlvHierarchyNode node);
    
    /**
     * Returns parent of the specified node.
     */
    public IlvHierarchyNode getParent(IlvHierarchyNode node);
    
    /**
     * Returns the index of the specified node relative to
     * its parent.
     */
    public int getParentIndex(IlvHierarchyNode node);
    
    /**
     * Returns the number of child nodes in <code>node</code>.
     * Adding or removing child nodes will shift the indices 
     * of all nodes below it.
     * @param node an activity or resource
     * @return the number of child nodes in <code>node</code>
     */
    public int getChildCount(IlvHierarchyNode node);
    
    /**
     * Returns the child node of <code>node</code>
     * at the specified index.
     */
    public IlvHierarchyNode getChild(IlvHierarchyNode node,
                                     int index);
    
    /**
     * Returns the index of the specified child node relative to
     * its parent.
     */
    public int getChildIndex(IlvHierarchyNode node,
                             IlvHierarchyNode child);

    // ----------------------------------------------------------
    // Activity part
    // ----------------------------------------------------------
    
    /**
     * Returns the root activity.
     */
    public IlvActivity getRootActivity();

    /**
     * Sets the new root for the activity hierarchy.
     * @param newRoot A non-null activity to use as the root
     */
    public void setRootActivity(IlvActivity newRoot);

    /**
     * Returns activity parent.
     */
    public IlvActivity getParentActivity(IlvActivity activity);

    /**
     * Returns the index of the specified activity relative to
     * its parent.
     */
    public int getParentActivityIndex(IlvActivity activity);

    /**
     * Returns the number of child activities of the specified activity.
     */
    public int getChildActivityCount(IlvActivity activity);

    /**
     * Returns the child activity of <code>activity</code>
     * at the specified index.
     *
     */
    public IlvActivity getChildActivity(IlvActivity activity,
                                        int index);
    
    /**
     * Returns the index of the specified child activity relative to
     * its parent.
     */
    public int getChildActivityIndex(IlvActivity activity,
                                     IlvActivity child);
    
    /**
     * Returns an iterator of IlvActivity instances containing
     * all the child activities of the specified activity.
     * @param activity (may be null) a parent activity
     * @return an iterator of child activities of the parent or an empty
     * iterator if activity is leaf (no child
     * activities). Activities are enumerated as objects
     * of class IlvActivity.
     * If activity is <code>null</code>, return an empty iterator
     */
    public Iterator<IlvActivity> childActivityIterator(IlvActivity activity);
    
    /**
     * Returns an iterator of IlvActivity instances containing
     * all the activities that are in the subtree that is rooted
     * by the specified activity and given in pre-order.
     * It corresponds to the following recursive algorithm:
     * <pre>
     * public void traverseTree(IlvHierarchyNode node) {
     *   // Visit the node
     *   ...
     * 
     *   // Traverse children
     *   for(Iterator e = model.childActivityIterator(node);
     *       e.hasNext();){
     *       traverseTree(e.next());
     *   }
     * }
     * </pre>
     * @param activity (may be null) a parent activity
     * @return an iterator of all activities in the subtree given in pre-order or an empty
     * iterator if activity is leaf (no child
     * activities). Activities are enumerated as objects
     * of class IlvActivity.
     * If activity is <code>null</code>, returns an empty iterator.
     * If activity is not contained in the model return an empty
     * iterator.
     */
    public Iterator<IlvActivity> activityPreorderIterator(IlvActivity activity);

    /**
     * Inserts an instance of IlvActivity to the Gantt model
     * as a child activity (subtask) of an already existing
     * parent activity.
     * 
     * @param anActivity A non-null IlvActivity that is inserted 
     * the tree hierarchy as a child activity.
     * @param parent A non-null parent activity that is already 
     * a part of the hierarchy.
     */
    public void addActivity(IlvActivity anActivity, IlvActivity parent, int index);

    /**
     * Appends an instance of IlvActivity to the Gantt model
     * as the last child activity (subtask) of an already existing
     * parent activity.
     * 
     * @param anActivity A non-null IlvActivity that is inserted 
     * the tree hierarchy is appended to the list of child activities.
     * @param parent A non-null parent activity that is already 
     * a part of the hierarchy.
     */
    public void addActivity(IlvActivity anActivity, IlvActivity parent);
    
    /**
     * Removes the activity that is child of the parent
     * activity at the specified index from the tree of activities.
     * All associated reservations or dependent activities are
     * removed from the model as well.
     * 
     * @param aParent An activity that is in the model and is 
     * the activity from which we remove the child.
     * @param index The index of the removed activity. This attribute should 
     * be equal to 0 or -1.
     */
    public void removeActivity(IlvActivity aParent, int index);

    /**
     * Removes the specified activity from the tree of activities.
     * All associated reservations or dependent activities are
     * removed from the model as well.
     * 
     * @param anActivity A non-null IlvActivity that is in the 
     * model and is removed from the tree of activities.
     */
    public void removeActivity(IlvActivity anActivity);
    
    /**
     * Moves the specified activity <code>toMove</code> under 
     * the new parent <code>newParent</code>. This
     * method is a convenience method that simply causes the tree model
     * to remove the activity <code>toMove</code> from the old parent 
     * and to insert it at the new parent node at the specific index.
     * 
     * The element to move, <code>toMove</code>, must be an existing
     * element in the model and not the root (otherwise, some consitency
     * checks would have been necessary to ensure that the user does not
     * create cycles). The new destination parent <code>newParent</code>
     * must be an existing parent in the model. Of course, the new index
     * must be valid in this parent.
     *
     * @param toMove the activity to move
     * @param newParent the new parent
     * @param index the new index
     */
    public void moveActivity(IlvActivity toMove, IlvActivity newParent, int index);

    /**
     * Adds an hierarchical change listener.
     * @param listener The hierarchical change listener to be added.
     */
    public void addActivityHierarchyListener(ActivityHierarchyListener listener);
    
    /**
     * Removes an hierarchical change listener.
     * @param listener The hierarchical change listener to be removed.
     */
    public void removeActivityHierarchyListener(ActivityHierarchyListener listener);

    /**
     * Adds an activity data change listener.
     * @param listener The change data listener to be put in.
     */
    public void addActivityListener(ActivityListener listener);

    /**
     * Removes an activity data change listener.
     * @param listener The change data listener to be removed.
     */
    public void removeActivityListener(ActivityListener listener);
    
    /**
     * Notifies all the listeners that the data associated 
     * with an activity has changed. This event is passed to
     * all the model listener for activity data changes (see
     * ActivityData and ActivityDataListener classes).
     * 
     * @param event The activity data change event.
     */
    public void fireActivityEvent(ActivityEvent event);

    // ----------------------------------------------------------
    // Resources part
    // ----------------------------------------------------------
    /**
     * Returns the root resource of the hierarchy.
     */
    public IlvResource getRootResource();

    /**
     * Sets the new root for the resource hierarchy.
     * @param newRoot A non-null resource to use as the root.
     */
    public void setRootResource(IlvResource newRoot);

    /**
     * Returns the parent of the specified resource.
     */
    public IlvResource getParentResource(IlvResource resource);

    /**
     * Returns the index of the specified resource relative to
     * its parent.
     */
    public int getParentResourceIndex(IlvResource resource);
    
    /**
     * Returns the number of child resources.
     */
    public int getChildResourceCount(IlvResource resource);

    /**
     * Returns the child resource of <code>resource</code>
     * at the specified index.
     */
    public IlvResource getChildResource(IlvResource resource,
                                        int index);
    
    /**
     * Returns the index of the specified child resource relative to
     * its parent.
     */
    public int getChildResourceIndex(IlvResource resource,
                                     IlvResource child);

    /**
     * Returns an iterator of IlvResources containing all the child 
     * resources of the specified parent resource.
     * @param resource A parent resource
     * @return an iterator of child resources having the resource as parent or an empty
     * iterator if resource is a leaf (no child
     * resources). Resources are enumerated as objects
     * of class IlvResource.
     * If resource is <code>null</code>, return an empty iterator
     */
    public Iterator<IlvResource> childResourceIterator(IlvResource resource);
    
    /**
     * Returns an iterator of IlvResource instances containing
     * all the resources that are in the subtree that is rooted
     * by the specified resource and given in the pre-order.
     * It corresponds to the following recursive algorithm:
     * <pre>
     * public void traverseTree(IlvHierarchyNode node) {
     *   // Visit the node
     *   ...
     * 
     *   // Traverse children
     *   for(Iterator e = model.childResourceIterator(node);
     *       e.hasNext();){
     *       traverseTree(e.next());
     *   }
     * }
     * </pre>
     * @param resource (may be null) a parent resource
     * @return an iterator of all resources in the subtree given in pre-order or an empty
     * iterator if activity is leaf (no child
     * activities). Resources are enumerated as objects
     * of class IlvResource.
     * If resource is <code>null</code>, return an empty iterator
     * If resource is not contained in the model return an empty iterator
     */
    public Iterator<IlvResource> resourcePreorderIterator(IlvResource resource);
    
    /**
     * Inserts an instance of IlvResource to the Gantt model
     * as a child resource of an already existing resource.
     * 
     * @param anResource A non-null IlvResource that is inserted 
     * the tree hierarchy of resources.
     * @param parent A non-null resource that is already 
     * a part of the hierarchy.
     * @param index Position in the parent node where the new resource should be added.
     */
    public void addResource(IlvResource anResource, IlvResource parent, int index);

    /**
     * Appends an instance of IlvResource to the Gantt model
     * as the last child resource of an already existing
     * parent resource.
     * 
     * @param anResource A non-null IlvResource that is inserted 
     * the tree hierarchy is appended to the list of child resources.
     * @param parent A non-null parent resource that is already 
     * a part of the hierarchy.
     */
    public void addResource(IlvResource anResource, IlvResource parent);
    
    /**
     * Removes the resource that is at a specified index from the children
     * of the specified parent from the tree of resources.
     * All associated reservations are
     * removed from the model as well.
     * 
     * @param parent An activity or resource that is in the model and is 
     * one to which we want to remove a child.
     * @param index The index of the removed resource.
     */
    public void removeResource(IlvResource parent, int index);
    
    /**
     * Removes the specified resource from the model <code>resource</code> from the tree of resources.
     * All associated reservations are
     * removed from the model as well.
     * 
     * @param anResource A non-null IlvResource that is in the 
     * model and is removed from the tree of resources.
     */
    public void removeResource(IlvResource anResource);

    /**
     * Moves the specified resource <code>toMove</code> under 
     * the new parent <code>newParent</code>. This
     * method is a convenience method that simply causes the tree model
     * to remove the resource <code>toMove</code> from the old parent 
     * and to insert it at the new parent node at the specific index.
     * 
     * The element to move, <code>toMove</code>, must be an existing
     * element in the model and not the root (otherwise, some consitency
     * checks would have been necessary to ensure that the user does not
     * create cycles). The new destination parent <code>newParent</code>
     * must be an existing parent in the model. Of course, the new index
     * must be valid in this parent.
     *
     * @param toMove the resource to move
     * @param newParent the new parent
     * @param index the new index
     */
    public void moveResource(IlvResource toMove, IlvResource newParent, int index);

    /**
     * Adds an hierarchical change listener.
     * @param listener The hierarchical change listener to be added.
     */
    public void addResourceHierarchyListener(ResourceHierarchyListener listener);
    
    /**
     * Removes an hierarchical change listener.
     * @param listener The hierarchical change listener to be removed.
     */
    public void removeResourceHierarchyListener(ResourceHierarchyListener listener);

    /**
     * Adds a resource change listener.
     * @param listener the change listener to be added.
     */
    public void addResourceListener(ResourceListener listener);

    /**
     * Removes a resource change listener.
     * @param listener the change listener to be removed.
     */
    public void removeResourceListener(ResourceListener listener);

    /**
     * Notifies all the listeners that the data associated 
     * with a resource has changed. This event is passed to
     * all the model listener for resource data changes (see
     * ResourceData and ResourceDataListener classes).
     * 
     * @param event The resource data change event.
     */
    public void fireResourceEvent(ResourceEvent event);

    // ----------------------------------------------------------
    // Constraint part
    // ----------------------------------------------------------


    /**
     * Returns <code>true</code> if the constraint 
     * is contained in the model, <code>false</code> if not.
     * @param constraint a constraint
     * @return <code>true</code> if the constraint 
     * is contained in the model, <code>false</code> if not
     * @see #addConstraint(IlvConstraint)
     */
    public boolean contains(IlvConstraint constraint);

    /**
     * Returns an iterator over all the constraints in the model.
     * 
     * @return Constraints are enumerated as objects of class IlvConstraint.
     * 
     * @see #addConstraint(IlvConstraint)
     */
    public Iterator<IlvConstraint> constraintIterator();

    /**
     * Returns an iterator over all constraints from specified activity.
     * 
     * @return Constraints are enumerated as objects of class IlvConstraint.
     * 
     * @see #addConstraint(IlvConstraint)
     */
    public Iterator<IlvConstraint> constraintIteratorFromActivity(IlvActivity activity);
    
    /**
     * Returns an iterator over all constraints to specified activity.
     * 
     * @return Constraints are enumerated as objects of class IlvConstraint.
     * 
     * @see #addConstraint(IlvConstraint)
     */
    public Iterator<IlvConstraint> constraintIteratorToActivity(IlvActivity activity);
    
    /**
     * Adds a constraint between two activities. The activities should be
     * an child of a parent activity that is already part of the tree.
     * @param constraint The IlvConstraint object to be added to the model.
     */
    public void addConstraint(IlvConstraint constraint);

    /**
     * Removes a constraint.
     */
    public void removeConstraint(IlvConstraint constraint);
    
    /**
     * Adds a constraint change listener.
     * @param listener The constraint listener to be added.
     */
    public void addConstraintListener(ConstraintListener listener);

    /**
     * Removes a constraint change listener.
     * @param listener The constraint listener to be removed.
     */
    public void removeConstraintListener(ConstraintListener listener);

    /**
     * Notifies all the listeners that the data associated with
     * a constraint has changed. This event is passed to 
     * the contraint change listeners.
     * 
     * @param event The constraint data change event.
     */
    public void fireConstraintEvent(ConstraintEvent event);

    // ----------------------------------------------------------
    // Reservation part
    // ----------------------------------------------------------
    /**
     * Returns <code>true</code> if the reservation
     * is contained in the model, <code>false</code> if not.
     * @param reservation a reservation
     * @return <code>true</code> if the reservation
     * is contained in the model, <code>false</code> if not.
     * @see #addReservation(IlvReservation)
     */
    public boolean contains(IlvReservation reservation);

    /**
     * Returns an iterator over all the reservation data in the model.
     * 
     * @return Reservations are enumerated as objects of class ResourceReservation.
     * @see #addReservation(IlvReservation)
     */
    public Iterator<IlvReservation> reservationIterator();
    
    /**
     * Returns an iterator over all the reservations associated
     * with <code>anActivity</code>.
     * @param activity
     * @return The iterator over all reservations
     */
    public Iterator<IlvReservation> reservationIterator(IlvActivity activity);
    
    /**
     * Returns an iterator over all the reservations associated
     * with <code>anResource</code>.
     * @param anResource
     * @return The iterator over all reservations
     */
    public Iterator<IlvReservation> reservationIterator(IlvResource anResource);
    
    /**
     * Returns an iterator over all the reservations associated
     * with <code>anResource</code> that overlap the <code>interval</code> time interval.
     * @param anResource
     * @param interval
     * @return The iterator over all reservations
     */
    public Iterator<IlvReservation> reservationIterator(IlvResource anResource,
                                                        IlvTimeInterval interval);
    
    /**
     * Adds a reservation that synchronizes an activity with a resource during
     * a given time interval. The linked activity and resource should be
     * parts of the hierarchies.
     * @param reservation the new IlvReservation
     */
    public void addReservation(IlvReservation reservation);

    /**
     * Removes the reservation from the model. No error is signaled
     * if the specified reservation is not defined in the model.
     * @param reservation The IlvReservation given as argument for 
     * removal.
     */
    public void removeReservation(IlvReservation reservation);
    
    /**
     * Adds a reservation change listener.
     * @param listener the reservation listener to be added.
     */
    public void addReservationListener(ReservationListener listener);

    /**
     * Removes a reservation change listener.
     * @param listener the reservation listener to be removed.
     */
    public void removeReservationListener(ReservationListener listener);

    /**
     * Notifies all the listeners that the data associated with
     * a reservation has changed. This event is passed to
     * the reservation change listeners.
     * 
     * @param event The reservation data change event.
     */
    public void fireReservationEvent(ReservationEvent event);

}
