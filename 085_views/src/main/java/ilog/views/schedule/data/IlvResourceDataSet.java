package ilog.views.schedule.data;

import ilog.views.chart.IlvDoublePoints;
import ilog.views.chart.data.IlvAbstractDataSet;
import ilog.views.chart.data.IlvDefaultDataSet;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityListener;
import ilog.views.gantt.event.ActivityTimeIntervalEvent;
import ilog.views.gantt.event.GanttModelPropertyEvent;
import ilog.views.gantt.event.GanttModelPropertyListener;
import ilog.views.gantt.event.ReservationEvent;
import ilog.views.gantt.event.ReservationListener;
import ilog.views.gantt.event.ReservedResourceEvent;
import ilog.views.gantt.event.ResourceEvent;
import ilog.views.gantt.event.ResourceListener;
import ilog.views.gantt.model.IlvAbstractGanttModel;
import ilog.views.gantt.property.IlvUserPropertyHolder;
import ilog.views.schedule.internal.IlvGanttModelWithFastReservationLookup;

import java.util.Iterator;
import java.util.List;

/**
 * Default implementation for a data set containing the data about the
 * reservations assigned to the given resource from a {@link IlvGanttModel}.
 * <p>The data points are computed from the values that the reservation
 * data policy returns for each reservation of the resource. The exact
 * number of points depends on the way reservations overlap.
 */
public class IlvResourceDataSet extends IlvDefaultDataSet {

    // Property names handled specially by getProperty
    private static final String CSS_CLASS_PROPERTY = "CSSclass";
    private static final String TAGS_PROPERTY = "tags";
    /** 
     * A resource data set contains data about one resource.
     */
    private IlvResource     resource;
    /** 
     * The Gantt model whose data are being displayed.
     */
    private IlvGanttModel   ganttModel;

    /**
     * The policy to compute values of a reservation from a resource.
     */
    private IlvReservationDataPolicy  reservationDataPolicy;

    /** 
     * A listener to the Gantt model, registered while a resource is set.
     */
    private GanttModelListener listener;

    /**
     * Creates a resource data set.
     * @param ganttModel     the Gantt chart model assigned to the data set
     * @param resource       a resource attached to the Gantt chart model
     * @param dataPolicy     a data policy that can be called to compute the 
     * values of the data set
     */
    public IlvResourceDataSet(IlvGanttModel      ganttModel, 
                              IlvResource        resource,
                              IlvReservationDataPolicy dataPolicy)
    {        
        // The resource must be non-null here, since its name is read before setResource runs.
        super(resource.getName());
        this.ganttModel = ganttModel;
        this.reservationDataPolicy = dataPolicy;
        // The model and policy must be assigned first, because setResource registers listeners on
        // the model and refreshes through the policy.
        setResource(resource);
    }

    /**
     * Creates a resource data set with a default data policy. 
     * @param ganttModel     the Gantt chart model assigned to the data set
     * @param resource       a resource attached to the Gantt chart model
     */
    public IlvResourceDataSet(IlvGanttModel ganttModel, 
                              IlvResource   resource)
    {
        this(ganttModel, resource, new IlvReservationLoadData());
    }


    public IlvGanttModel getGanttModel() {
        return ganttModel;
    }

    /**
     * Returns the resource assigned to the resource data set.
     * @return a resource
     */
    public IlvResource getResource() {
        return resource;
    }

    /**
     * Sets the resource assigned for the resource data set.
     * @param resource a resource
     */
    public void setResource(IlvResource resource)
    {
        this.resource = resource;
        IlvGanttModel gantt = getGanttModel();
        // A null resource clears the name and data and detaches the listener; listeners are added
        // only once, however often a resource is set.
        if (resource == null){
            // Set the name of the data set to null
            setName(null);
            // Stop the listening to the Gantt chart model
            if (listener != null) {
                gantt.removeGanttModelPropertyListener(listener);
                gantt.removeActivityListener(listener);
                gantt.removeReservationListener(listener);
                gantt.removeResourceListener(listener);
                listener = null;
            }
        } else {
            // Change the name of the data set
            setName(resource.getName());
            // Start listening to the Gantt chart model
            if (listener == null) {              
                listener = new GanttModelListener();
                gantt.addGanttModelPropertyListener(listener);
                gantt.addActivityListener(listener);
                gantt.addReservationListener(listener);
                gantt.addResourceListener(listener);                
            }            
        }
        refreshData();
    }

    /**
     * Returns the reservation data set policy assigned to this object.
     * @return a reservation data policy
     */
    public IlvReservationDataPolicy getReservationDataPolicy() {
        return reservationDataPolicy;
    }

    /**
     * Changes the reservation data set policy assigned to this object.
     * @param dataPolicy a reservation data policy
     */
    public void setReservationDataPolicy(IlvReservationDataPolicy dataPolicy) {
        if (dataPolicy == null) {
            throw new IllegalArgumentException("Data policy cannot be null");
        }
       
        this.reservationDataPolicy = dataPolicy;
        refreshData();
    }

    public synchronized Object getProperty(Object propertyName) {
        Object userProperty = super.getProperty(propertyName);
        boolean isCSS = CSS_CLASS_PROPERTY.equals(propertyName);
        // Missing properties, and always the CSS class, are read from the resource when it holds
        // user properties; the CSS class maps to the resource's tags.
        if (getResource() instanceof IlvUserPropertyHolder
            && (userProperty == null || isCSS)) {
            Object property = (isCSS) ? TAGS_PROPERTY : propertyName;
            userProperty = ((IlvUserPropertyHolder)
                getResource()).getProperty(property.toString());
        }
        return userProperty;
    }

    /**
     * Retrieves the data of the Gantt chart model, looking for the reservations
     * that are attached to the resource assigned to the data set and setting
     * the data points of the data set according to their dates.
     * <p>The number of data points of the result set can vary depending on
     * how the reservations overlap.
     */
    private void refreshData()
    {
        IlvResource resource = getResource();
        if (resource == null) {
            setData(null, null, 0);
        } else {
            IlvDoublePoints points = collectPoints();
            setName(resource.getName());
            // Call IlvDefaultDataSet.setData()
            setData(points.getXValues(), points.getYValues(), points.size());
        }
    }

    private IlvDoublePoints collectPoints()
    {
        // Retrieve the data policy and loop on all the reservations of the
        // resource
        IlvGanttModel gantt = getGanttModel();
        IlvResource resource = getResource();
        IlvDoublePoints points = new IlvDoublePoints(0);
        if (gantt != null) {
            for (Iterator it = gantt.reservationIterator(resource);
                 it.hasNext();) {

                IlvReservation r = (IlvReservation) it.next();
                addReservationValues(points, r);
            }
        }               
        return points;
    }

    private void addReservationValues(IlvDoublePoints points,
                                      IlvReservation reservation) {
        
        List dataValues =
            getReservationDataPolicy().computeValues(getGanttModel(),
                                                     reservation);
        // A reservation with no values contributes no points.
        if (dataValues == null || dataValues.isEmpty())
            return;
        int valuesSize = dataValues.size();
        int pointsSize = points.size();
        // The first reservation with values is copied as is, since there is nothing to sum with.
        if (pointsSize == 0) {
            addValues(points, dataValues);
            return;
        }
        int dataIndex = -1;
        IlvDataValue currentData = null;
        double currentDate = 0;
        double currentValue = 0;
        IlvDataValue nextData = (IlvDataValue) dataValues.get(0);
        double nextDate = nextData.getDate().getTime();
        double nextValue = nextData.getValue();
        int pointIndex = 0;
        // Merges one reservation's step values into the accumulated curve, both sorted by date.
        // Existing points before the next value's date get the current value added to their y; new
        // dates are inserted carrying the current value plus the last y seen. Example: points
        // (0,1),(10,0) merged with values (5,2),(15,0) yields (0,1),(5,3),(10,2),(15,0).
        while (dataIndex < valuesSize) {
            double lastY = 0;
            // Points strictly before the next value's date are raised by the current value; a
            // point at the same date is left for the insert step.
            while (pointIndex < pointsSize
                   && points.getX(pointIndex) < nextDate) {
                lastY = points.getY(pointIndex);
                points.setY(pointIndex, lastY + currentValue);
                pointIndex++;
            }
            currentData = nextData;
            currentDate = nextDate;
            currentValue = nextValue;
            dataIndex++;
            // The last value leaves nextData null and nextDate 0, which ends both the insert loop
            // and the append loop below.
            if (dataIndex < valuesSize - 1) {
                nextData = (IlvDataValue) dataValues.get(dataIndex + 1);
                nextDate = nextData.getDate().getTime();
                nextValue = nextData.getValue();
            } else {
                nextData = null;
                nextDate = 0;
                nextValue = 0;
            }
            if (pointIndex < pointsSize) {
                double nextX = points.getX(pointIndex);

                // A new point is inserted only while the current date precedes the next existing
                // x, so dates equal to an existing point are not duplicated.
                boolean stop = (currentData == null
                    || currentDate >= nextX);
                while (!stop) {
                    addPoint(points, pointIndex, currentDate,
                             currentValue + lastY);
                    pointIndex++;
                    // pointsSize tracks the insertion so later indexes still refer to the shifted
                    // points.
                    pointsSize++;
                    stop = (nextData == null || nextDate >= nextX);
                    if (!stop) {
                        currentData = nextData;
                        currentDate = nextDate;
                        currentValue = nextValue;
                        dataIndex++;
                        if (dataIndex < valuesSize - 1) {
                            nextData = (IlvDataValue) dataValues.get(dataIndex + 1);
                            nextDate = nextData.getDate().getTime();
                            nextValue = nextData.getValue();
                        } else {
                            nextData = null;
                            nextDate = 0;
                            nextValue = 0;
                        }
                    } // if not stop
                } // while !stop
            } else {                
                // Past the last existing point, the remaining values are appended unchanged
                // because nothing lies under them.
                while (currentData != null) {
                    addValue(points, currentData);
                    currentData = nextData;
                    currentDate = nextDate;
                    currentValue = nextValue;
                    dataIndex++;
                    if (dataIndex < valuesSize - 1) {
                        nextData = (IlvDataValue) dataValues.get(dataIndex + 1);
                        nextDate = nextData.getDate().getTime();
                        nextValue = nextData.getValue();
                    } else {
                        nextData = null;
                        nextDate = 0;
                        nextValue = 0;
                    }
                }
            } // else
        } // while (idx < size)       
    }   

    private static void addValue(IlvDoublePoints  points,
                                 IlvDataValue     value)
    {
        // The x coordinate is the date of the value in milliseconds
        double x = value.getDate().getTime();    
        points.add(x, value.getValue());
    }

    private static void addValues(IlvDoublePoints  points,
                                  List<IlvDataValue> values)
    {
        for (IlvDataValue value : values) {
            addValue(points, value);
        }
    }
    
    private static void addPoint(IlvDoublePoints points, final int index,
                                 final double x, final double y) {
        points.add(index, new double[] {x}, new double[]{y}, 1);
    }

    private class GanttModelListener implements GanttModelPropertyListener,
        ActivityListener, ReservationListener, ResourceListener {

        /**
         * Starts from the model's batching state at creation, so events during a batch already in
         * progress are deferred too.
         */
        private boolean batching =
            getGanttModel() instanceof IlvAbstractGanttModel &&
            ((IlvAbstractGanttModel) getGanttModel()).isBatching();

        private boolean refreshPending = false;

        public void propertyChanged(GanttModelPropertyEvent event) {
            // Compared by reference, so only an interned property name matches.
            if (event.getPropertyName() == "batching") {
                boolean oldState = ((Boolean) event.getOldValue()).booleanValue();
                boolean newState = ((Boolean) event.getNewValue()).booleanValue();
                if (!oldState && newState) { // OFF->ON
                    assert !refreshPending;
                    batching = true;
                } else if (oldState && !newState) { // ON->OFF
                    batching = false;
                    // Events during a batch collapse into a single refresh when batching ends.
                    if (refreshPending) {
                        refreshPending = false;
                        refreshData();
                    }
                }
            }
        }

        private void scheduleRefresh() {
            if (batching) {
                refreshPending = true;
            } else {
                refreshData();
            }
        }

        public void activityChanged(ActivityEvent event) {
            if (event instanceof ActivityTimeIntervalEvent)
                if (((ActivityTimeIntervalEvent)event).isChangedEvent()) {
                    IlvActivity activity = event.getActivity();
                    IlvGanttModel model = getGanttModel();
                    boolean refresh = false;
                    // The fast lookup avoids scanning every reservation of the resource on each
                    // time change.
                    if (model instanceof IlvGanttModelWithFastReservationLookup)
                        refresh = ((IlvGanttModelWithFastReservationLookup) model)
                            .hasReservation(activity, resource);
                    else
                        for (Iterator it = model.reservationIterator(resource);
                             it.hasNext();) {
                            IlvReservation r = (IlvReservation) it.next();
                            if (r.getActivity() == activity) {
                                refresh = true;
                                break;
                            }
                        }
                    if (refresh)
                        scheduleRefresh();
                }
        }

        public void reservationChanged(ReservationEvent event) {
            // A reservation moved to or from this resource also changes its curve.
            if (event.getReservation().getResource() == resource)
                scheduleRefresh();
            else if (event instanceof ReservedResourceEvent) {
                ReservedResourceEvent resourceChange
                        = (ReservedResourceEvent) event;
                if (resourceChange.getNewResource() == resource
                        || resourceChange.getOldResource() == resource
                        ) {
                    scheduleRefresh();
                }
            }
        }

        public void resourceChanged(ResourceEvent event) {
            if (event.getResource() == resource)
                scheduleRefresh();
        }

    }
}
