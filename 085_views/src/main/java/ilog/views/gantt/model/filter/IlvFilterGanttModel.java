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
import ilog.views.gantt.model.IlvAbstractGanttModel;
import ilog.views.util.collections.IlvCollections;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A model which delegates to another gantt model, the filtered model, and
 * forwards the events fired by the filtered model to its own listeners.
 */
public class IlvFilterGanttModel extends IlvAbstractGanttModel {

	private IlvGanttModel filteredModel;
	private GanttModelPropertyListener ganttModelPropertyHandler;
	private ActivityListener activityHandler;
	private ActivityHierarchyListener activityHierarchyHandler;
	private ResourceListener resourceHandler;
	private ResourceHierarchyListener resourceHierarchyHandler;
	private ConstraintListener constraintHandler;
	private ReservationListener reservationHandler;

	/**
	 * Create a filter model.
	 */
	public IlvFilterGanttModel() {
		// Handlers are built here rather than in field initializers so the overridable
		// create*EventHandler factories run once per instance, before any filtered model can be
		// attached by the other constructor.
		super();
		initHandlers();
	}

	private void initHandlers() {
		ganttModelPropertyHandler = createGanttModelPropertyEventHandler();
		activityHandler = createActivityEventHandler();
		activityHierarchyHandler = createActivityHierarchyEventHandler();
		resourceHandler = createResourceEventHandler();
		resourceHierarchyHandler = createResourceHierarchyEventHandler();
		constraintHandler = createConstraintEventHandler();
		reservationHandler = createReservationEventHandler();
	}

	/**
	 * Create a new filter model and set the model to be filtered.
	 * @param filteredModel the model which data must be filtered.
	 */
	public IlvFilterGanttModel(IlvGanttModel filteredModel) {
		this();
		setFilteredModel(filteredModel);
	}

	/**
	 * Set the filtered model. The event handlers are removed from the previous
	 * filtered model, if any, and added to the new one, if not null.
	 * @param filteredModel the model whose objects must be filtered.
	 */
	public void setFilteredModel(IlvGanttModel filteredModel) {
		// Detach all seven handlers from the old model before switching; otherwise the old model
		// would keep forwarding its events through this filter after it has been replaced.
		if (this.filteredModel != null) {
			this.filteredModel.removeGanttModelPropertyListener(ganttModelPropertyHandler);
			this.filteredModel.removeActivityListener(activityHandler);
			this.filteredModel.removeActivityHierarchyListener(activityHierarchyHandler);
			this.filteredModel.removeResourceListener(resourceHandler);
			this.filteredModel.removeResourceHierarchyListener(resourceHierarchyHandler);
			this.filteredModel.removeConstraintListener(constraintHandler);
			this.filteredModel.removeReservationListener(reservationHandler);
		}
		// Passing null leaves the filter detached: queries then return null, false or empty
		// iterators, and member-checked operations reject their arguments.
		this.filteredModel = filteredModel;
		if (this.filteredModel != null) {
			// The same handler instances are reused for every filtered model, so the remove calls
			// above only work because these fields never change after construction.
			this.filteredModel.addGanttModelPropertyListener(ganttModelPropertyHandler);
			this.filteredModel.addActivityListener(activityHandler);
			this.filteredModel.addActivityHierarchyListener(activityHierarchyHandler);
			this.filteredModel.addResourceListener(resourceHandler);
			this.filteredModel.addResourceHierarchyListener(resourceHierarchyHandler);
			this.filteredModel.addConstraintListener(constraintHandler);
			this.filteredModel.addReservationListener(reservationHandler);
		}
	}

	/**
	 * @return the filtered model.
	 */
	public IlvGanttModel getFilteredModel() {
		return filteredModel;
	}

	// IlvGanttModel API

	@Override
	public void setAdjusting(boolean adjusting) {
		// Adjusting state lives only in the filtered model; with no filtered model the call is
		// dropped and isAdjusting reports false.
		if (filteredModel != null) {
			filteredModel.setAdjusting(adjusting);
		}
	}

	@Override
	public boolean isAdjusting() {
		return filteredModel != null && filteredModel.isAdjusting();
	}

	@Override
    public void setBatching(boolean value) {
		// Batching is forwarded only when the filtered model is an IlvAbstractGanttModel; for any
		// other model the call is ignored and isBatching reports false.
		if (filteredModel instanceof IlvAbstractGanttModel) {
			((IlvAbstractGanttModel) filteredModel).setBatching(value);
		}
    }

	@Override
    public boolean isBatching() {
		return (filteredModel instanceof IlvAbstractGanttModel) &&
		       ((IlvAbstractGanttModel) filteredModel).isBatching();
    }

	/**
	 * Create a <code>GanttModelPropertyListener</code> to listen to property events
	 * fired in the filtered model.
	 * @return A new instance of a <code>GanttModelPropertyEventHandler</code>.
	 */
	protected GanttModelPropertyListener createGanttModelPropertyEventHandler() {
		return new GanttModelPropertyEventHandler();
	}

	/**
	 * Fire an activity event.
	 * <p>
	 * Clients should better use
	 * {@link #fireActivitiesInserted},
	 * {@link #fireActivitiesRemoved},
	 * or {@link #fireActivityMoved}
	 * to fire more specific events.
	 * </p>
	 */
	@Override
	public void fireActivityEvent(ActivityEvent event) {
		// Iterates this model's own listeners, so calling this directly notifies filter listeners
		// without reaching the filtered model.
		final Iterator listeners = getActivityListeners();
		while (listeners.hasNext()) {
			((ActivityListener) listeners.next()).activityChanged(event);
		}		
	}

	/**
	 * Fire a resource event.
	 * <p>
	 * Clients should better use
	 * {@link #fireResourcesInserted},
	 * {@link #fireResourcesRemoved},
	 * or {@link #fireResourceMoved}
	 * to fire more specific events.
	 * </p>
	 */
	@Override
	public void fireResourceEvent(ResourceEvent event) {
		// Iterates this model's own listeners, so calling this directly notifies filter listeners
		// without reaching the filtered model.
		final Iterator listeners = getResourceListeners();
		while (listeners.hasNext()) {
			((ResourceListener) listeners.next()).resourceChanged(event);
		}		
	}

	/**
	 * Create a <code>ActivityListener</code> to listen to activity events fired in the filtered model.
	 * This handler will forward events to the listeners of a filter gantt model which
	 * are interested in activity change events.
	 * @return A new instance of a <code>ActivityListener</code> for the filter model.
	 */
	protected ActivityListener createActivityEventHandler() {
		return new ActivityEventHandler();
	}

	/**
	 * Create a <code>ActivityHierarchyListener</code> to listen to activity hierarchy
	 * events fired in the filtered model.
	 * This handler will forward events to the listeners of a filter gantt model which
	 * are interested in activity hierarchy change events.
	 * @return A new instance of a <code>ActivityHierarchyListener</code> for the filter model.
	 */
	protected ActivityHierarchyListener createActivityHierarchyEventHandler() {
		return new ActivityHierarchyEventHandler();
	}
	
	/**
	 * Create a <code>ResourceListener</code> to listen to resource events fired in the filtered model.
	 * This handler will forward events to the listeners of a filter gantt model which
	 * are interested in resource change events.
	 * @return A new instance of a <code>ResourceListener</code> for the filter model.
	 */
	protected ResourceListener createResourceEventHandler() {
		return new ResourceEventHandler();
	}
	
	/**
	 * Create a <code>ResourceHierarchyListener</code> to listen to resource hierarchy
	 * events fired in the filtered model.
	 * This handler will forward events to the listeners of a filter gantt model which
	 * are interested in resource hierarchy change events.
	 * @return A new instance of a <code>ResourceHierarchyListener</code> for the filter model.
	 */
	protected ResourceHierarchyListener createResourceHierarchyEventHandler() {
		return new ResourceHierarchyEventHandler();
	}
	
	/**
	 * Create a <code>ConstraintListener</code> to listen to constraint events fired in the filtered model.
	 * This handler will forward events to the listeners of a filter gantt model which
	 * are interested in constraint events.
	 * @return A new instance of a <code>ConstraintListener</code> for the filter model.
	 */
	protected ConstraintListener createConstraintEventHandler() {
		return new ConstraintEventHandler();
	}

	/**
	 * Create a <code>ReservationListener</code> to listen to reservation events fired in the filtered model.
	 * This handler will forward events to the listeners of a filter gantt model which
	 * are interested in reservation events.
	 * @return A new instance of a <code>ReservationListener</code> for the filter model.
	 */
	protected ReservationListener createReservationEventHandler() {
		return new ReservationEventHandler();
	}

	/**
	 * Propagates property event from the filtered model to the filter model listeners.
	 */
	protected class GanttModelPropertyEventHandler implements GanttModelPropertyListener, Serializable {
		public GanttModelPropertyEventHandler() {
		}

		public void propertyChanged(GanttModelPropertyEvent e) {
			// The event is rebuilt with this filter as source so listeners of the filter see the
			// filter, not the filtered model, as the origin; property name and values are passed
			// through unchanged.
			GanttModelPropertyEvent filterEvent = new GanttModelPropertyEvent(
					IlvFilterGanttModel.this,
					e.getPropertyName(),
					e.getOldValue(),
					e.getNewValue());
			fireGanttModelPropertyEvent(filterEvent);
		}
	}

	/**
	 * Propagates activity events from the filtered model to the filter model listeners.
	 */
	protected class ActivityEventHandler implements ActivityListener, Serializable {
		public ActivityEventHandler() {
		}

		public void activityChanged(ActivityEvent e) {
			// Unlike property events, activity events are forwarded as is, so their source stays
			// the filtered model.
			fireActivityEvent(e);
		}
	}

	/**
	 * Propagates activity hierarchy events from the filtered model to the filter model listeners.
	 */
	protected class ActivityHierarchyEventHandler implements ActivityHierarchyListener, Serializable {
		public ActivityHierarchyEventHandler() {
		}

		public void activitiesInserted(ActivitiesInsertedEvent e) {
			// Hierarchy events are re-fired through the typed fire methods rather than forwarded
			// as is, so the events the filter listeners receive are created by this model.
			fireActivitiesInserted(e.getActivity(), e.getChildren());
		}
		public void activitiesRemoved(ActivitiesRemovedEvent e) {
			fireActivitiesRemoved(e.getActivity(), e.getChildren(), e.getChildIndices());
		}
		public void activityMoved(ActivityMovedEvent e) {
			fireActivityMoved(e.getActivity(), e.getOldParent(), e.getOldIndex(),
					e.getNewParent(), e.getNewIndex());
		}
	}

	/**
	 * Propagates resource events from the filtered model to the filter model listeners.
	 */
	protected class ResourceEventHandler implements ResourceListener, Serializable {
		public ResourceEventHandler() {
		}

		public void resourceChanged(ResourceEvent e) {
			fireResourceEvent(e);
		}
	}	

	/**
	 * Propagates resource hierarchy events from the filtered model to the filter model listeners.
	 */
	protected class ResourceHierarchyEventHandler implements ResourceHierarchyListener, Serializable {
		public ResourceHierarchyEventHandler() {
		}

		public void resourcesInserted(ResourcesInsertedEvent e) {
			fireResourcesInserted(e.getResource(), e.getChildren());
		}
		public void resourcesRemoved(ResourcesRemovedEvent e) {
			fireResourcesRemoved(e.getResource(), e.getChildren(), e.getChildIndices());
		}
		public void resourceMoved(ResourceMovedEvent e) {
			fireResourceMoved(e.getResource(), e.getOldParent(), e.getOldIndex(),
					e.getNewParent(), e.getNewIndex());
		}
	}

	/**
	 * Propagates constraint events from the filtered model to the filter model listeners.
	 */
	protected class ConstraintEventHandler implements ConstraintListener, Serializable {
		public ConstraintEventHandler() {
		}

		public void constraintChanged(ConstraintEvent e) {
			// Inserted and removed events go through the specific fire methods so the removed
			// event keeps its isRemovingActivity flag; any other constraint event is forwarded
			// unchanged.
			if (e instanceof ConstraintInsertedEvent) {
				fireConstraintInserted(e.getConstraint());
			} else if (e instanceof ConstraintRemovedEvent) {
				fireConstraintRemoved(((ConstraintRemovedEvent)e).getConstraint(),
						((ConstraintRemovedEvent)e).isRemovingActivity());
			} else {
				fireConstraintEvent(e);
			}
		}
	}

	/**
	 * Propagates reservation events from the filtered model to the filter model listeners.
	 */
	protected class ReservationEventHandler implements ReservationListener, Serializable {
		public ReservationEventHandler() {
		}

		public void reservationChanged(ReservationEvent e) {
			if (e instanceof ReservationInsertedEvent) {
				fireReservationInserted(e.getReservation());
			} else if (e instanceof ReservationRemovedEvent) {
				ReservationRemovedEvent evt = (ReservationRemovedEvent)e;

				// removal kind: 1 = removing activity, 2 = removing resource, 0 = plain removal
				if (evt.isRemovingActivity()) {
					fireReservationRemoved(evt.getReservation(), 1);
				} else if (evt.isRemovingResource()) {
					fireReservationRemoved(evt.getReservation(), 2);
				} else {
					fireReservationRemoved(evt.getReservation(), 0);
				}
			} else {
				fireReservationEvent(e);
			}
		}
	}

	// IlvActivityHierarchyModel API

	/**
	 * Returns whether the filtered model contains the node; returns
	 * <code>false</code> when no filtered model is set.
	 */
	@Override
	public boolean contains(IlvHierarchyNode activity) {
		return filteredModel != null && filteredModel.contains(activity);
	}

	@Override
	public IlvActivity getRootActivity() {
		return filteredModel == null ? null : filteredModel.getRootActivity();
	}

	@Override
	public void setRootActivity(IlvActivity rootActivity) {
		if (filteredModel != null) {
			filteredModel.setRootActivity(rootActivity);
		}
	}

	@Override
	public IlvActivity getParentActivity(IlvActivity child) {
		// Validates against this filter, not the filtered model, so membership is judged through
		// contains and fails when no filtered model is set.
		IlvGanttModelUtil.checkValidMemberActivity(child, this);
		// The member check above fails first when no filtered model is set, since contains returns
		// false then; this assert only documents that a member activity implies a non-null
		// filtered model.
		assert filteredModel != null;
		return filteredModel.getParentActivity(child);
	}

	@Override
	public int getParentActivityIndex(IlvActivity child) {
		IlvGanttModelUtil.checkValidMemberActivity(child, this);
		assert filteredModel != null;
		return filteredModel.getParentActivityIndex(child);
	}

	@Override
	public int getChildActivityCount(IlvActivity parent) {
		IlvGanttModelUtil.checkValidMemberActivity(parent, this);
		assert filteredModel != null;
		return filteredModel.getChildActivityCount(parent);
	}

	@Override
	public IlvActivity getChildActivity(IlvActivity parent, int index) {
		IlvGanttModelUtil.checkValidMemberActivity(parent, this);
		assert filteredModel != null;
		return filteredModel.getChildActivity(parent, index);
	}

	@Override
	public int getChildActivityIndex(IlvActivity parent,
			IlvActivity child) {
		IlvGanttModelUtil.checkValidMemberActivity(parent, this);
		// Only non-null is required for the child; whether it belongs under the parent is left to
		// the filtered model.
		IlvGanttModelUtil.checkValidNonNullActivity(child);
		assert filteredModel != null;
		return filteredModel.getChildActivityIndex(parent, child);
	}

	@Override
	public void addActivity(IlvActivity child, IlvActivity parent,
			int index) {
		// The new child only has to be non-null, while the parent must already be a member of this
		// model.
		IlvGanttModelUtil.checkValidNonNullActivity(child);
		IlvGanttModelUtil.checkValidMemberActivity(parent, this);
		assert filteredModel != null;
		filteredModel.addActivity(child, parent, index);
	}

	public void removeActivity(IlvActivity activity, int index) {
		IlvGanttModelUtil.checkValidMemberActivity(activity, this);
		assert filteredModel != null;
		filteredModel.removeActivity(activity, index);
	}

	public void removeActivity(IlvActivity activity) {
		IlvGanttModelUtil.checkValidMemberActivity(activity, this);
		assert filteredModel != null;
		filteredModel.removeActivity(activity);
	}

	public void moveActivity(IlvActivity child, IlvActivity newParent,
			int index) {
		// The moved activity must be a member and not the root; the new parent only has to be a
		// member.
		IlvGanttModelUtil.checkValidNonRootMemberActivity(child, this);
		IlvGanttModelUtil.checkValidMemberActivity(newParent, this);
		assert filteredModel != null;
		filteredModel.moveActivity(child, newParent, index);
	}

	// IlvResourceHierarchyModel API

	@Override
	public IlvResource getRootResource() {
		return filteredModel == null ? null : filteredModel.getRootResource();
	}

	@Override
	public void setRootResource(IlvResource rootResource) {
		if (filteredModel != null) {
			filteredModel.setRootResource(rootResource);
		}
	}

	@Override
	public IlvResource getParentResource(IlvResource child) {
		IlvGanttModelUtil.checkValidMemberResource(child, this);
		assert filteredModel != null;
		return filteredModel.getParentResource(child);
	}

	@Override
	public int getParentResourceIndex(IlvResource child) {
		IlvGanttModelUtil.checkValidMemberResource(child, this);
		assert filteredModel != null;
		return filteredModel.getParentResourceIndex(child);
	}

	@Override
	public int getChildResourceCount(IlvResource parent) {
		IlvGanttModelUtil.checkValidMemberResource(parent, this);
		assert filteredModel != null;
		return filteredModel.getChildResourceCount(parent);
	}

	@Override
	public IlvResource getChildResource(IlvResource parent, int index) {
		IlvGanttModelUtil.checkValidMemberResource(parent, this);
		assert filteredModel != null;
		return filteredModel.getChildResource(parent, index);
	}

	@Override
	public int getChildResourceIndex(IlvResource parent,
			IlvResource child) {
		IlvGanttModelUtil.checkValidMemberResource(parent, this);
		IlvGanttModelUtil.checkValidNonNullResource(child);
		assert filteredModel != null;
		return filteredModel.getChildResourceIndex(parent, child);
	}

	@Override
	public void addResource(IlvResource child, IlvResource parent,
			int index) {
		// The new child only has to be non-null, while the parent must already be a member of this
		// model.
		IlvGanttModelUtil.checkValidNonNullResource(child);
		IlvGanttModelUtil.checkValidMemberResource(parent, this);
		assert filteredModel != null;
		filteredModel.addResource(child, parent, index);
	}

	public void removeResource(IlvResource resource, int index) {
		IlvGanttModelUtil.checkValidMemberResource(resource, this);
		assert filteredModel != null;
		filteredModel.removeResource(resource, index);
	}

	public void removeResource(IlvResource resource) {
		IlvGanttModelUtil.checkValidMemberResource(resource, this);
		assert filteredModel != null;
		filteredModel.removeResource(resource);
	}

	public void moveResource(IlvResource resource,
			IlvResource newParent, int index) {
		// The moved resource must be a member and not the root; the new parent only has to be a
		// member.
		IlvGanttModelUtil.checkValidNonRootMemberResource(resource, this);
		IlvGanttModelUtil.checkValidMemberResource(newParent, this);
		assert filteredModel != null;
		filteredModel.moveResource(resource, newParent, index);
	}

	// IlvConstraintModel API

	@Override
	public boolean contains(IlvConstraint constraint) {
		return filteredModel != null && filteredModel.contains(constraint);
	}

	@Override
	public Iterator<IlvConstraint> constraintIterator() {
		if (filteredModel != null) {
			return filteredModel.constraintIterator();
		} else {
			return IlvCollections.emptyIterator();
		}
	}

	public Iterator<IlvConstraint> constraintIteratorFromActivity(
			IlvActivity fromActivity) {
		// An activity that is not in the model, including any activity when no filtered model is
		// set, yields an empty iterator instead of an error.
		if (!contains(fromActivity)) {
			return IlvCollections.emptyIterator();
		} else {
			assert filteredModel != null;
			return filteredModel.constraintIteratorFromActivity(fromActivity);
		}
	}

	public Iterator<IlvConstraint> constraintIteratorToActivity(
			IlvActivity toActivity) {
		// An activity that is not in the model, including any activity when no filtered model is
		// set, yields an empty iterator instead of an error.
		if (!contains(toActivity)) {
			return IlvCollections.emptyIterator();
		} else {
			assert filteredModel != null;
			return filteredModel.constraintIteratorToActivity(toActivity);
		}
	}

	public void addConstraint(IlvConstraint constraint) {
		// The constraint is validated as new against this filter before it is added to the
		// filtered model.
		IlvGanttModelUtil.checkValidNewConstraint(constraint, this);
		assert filteredModel != null;
		filteredModel.addConstraint(constraint);
	}

	public void removeConstraint(IlvConstraint constraint) {
		IlvGanttModelUtil.checkValidMemberConstraint(constraint, this);
		assert filteredModel != null;
		filteredModel.removeConstraint(constraint);
	}

	// IlvReservationModel API
	
	@Override
	public boolean contains(IlvReservation reservation) {
		return filteredModel != null &&	filteredModel.contains(reservation);
	}

	@Override
	public Iterator<IlvReservation> reservationIterator() {
		if (filteredModel != null) {
			return filteredModel.reservationIterator();
		} else {
			return IlvCollections.emptyIterator();
		}
	}

	public Iterator<IlvReservation> reservationIterator(IlvActivity activity) {
		// An activity that is not in the model yields an empty iterator instead of an error.
		if (!contains(activity)) {
			return IlvCollections.emptyIterator();
		} else {
			assert filteredModel != null;
			return filteredModel.reservationIterator(activity);
		}
	}

	public Iterator<IlvReservation> reservationIterator(
			IlvResource resource) {
		// A resource that is not in the model yields an empty iterator instead of an error.
		if (!contains(resource)) {
			return IlvCollections.emptyIterator();
		} else {
			assert filteredModel != null;
			return filteredModel.reservationIterator(resource);
		}
	}

	public Iterator<IlvReservation> reservationIterator(
			IlvResource resource, IlvTimeInterval interval) {
		// A resource that is not in the model yields an empty iterator whatever the interval.
		if (!contains(resource)) {
			return IlvCollections.emptyIterator();
		} else {
			assert filteredModel != null;
			return filteredModel.reservationIterator(resource, interval);
		}	
	}

	public void addReservation(IlvReservation reservation) {
		// The reservation is validated as new against this filter before it is added to the
		// filtered model.
		IlvGanttModelUtil.checkValidNewReservation(reservation, this);
		assert filteredModel != null;
		filteredModel.addReservation(reservation);
	}

	public void removeReservation(IlvReservation reservation) {
		IlvGanttModelUtil.checkValidMemberReservation(reservation, this);
		assert filteredModel != null;
		filteredModel.removeReservation(reservation);
	}
}
