package ilog.views.gantt.property;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.event.ReservationEvent;
import ilog.views.gantt.event.ReservationInsertedEvent;
import ilog.views.gantt.event.ReservationRemovedEvent;
import ilog.views.gantt.event.ReservedResourceEvent;
import ilog.views.util.collections.IlvCollections;

import java.text.ParseException;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Builds a String composed of all the reserved resources for an activity.
 */
public class IlvActivityReservationsProperty implements IlvStringProperty {

    private IlvStringProperty valueProperty;
    private IlvHierarchyChart chart;

    /**
     * Constructs an <code>IlvActivityReservationsProperty</code> with an user
     * defined string property.
     * 
     * @param chart
     *            The hierarchy chart containing the activities. This parameter
     *            cannot be null.
     * @param valueProperty
     *            A string property which is applied on all the reserved
     *            resources to return the string composing the resource part.
     */
    public IlvActivityReservationsProperty(IlvHierarchyChart chart,
            IlvStringProperty valueProperty) {
        if (chart == null) {
            throw new IllegalArgumentException("chart cannot be null");
        }
        this.valueProperty = valueProperty;
        this.chart = chart;
    }

    /**
     * Constructs an <code>IlvActivityReservationsProperty</code> with
     * internally setup column property for the resources.
     * 
     * @param chart
     *            The hierarchy chart containing the activities.
     * @see #IlvActivityReservationsProperty(IlvHierarchyChart,IlvStringProperty)
     */
    public IlvActivityReservationsProperty(IlvHierarchyChart chart) {
        // By default each resource is shown by its ID.
        this(chart, new IlvResourceIDProperty());
    }

    // StringProperty

    /**
     * Returns the string representing the reservations for the given activity.
     * The returned string is composed by concatenating a separator (<tt>", "</tt>)
     * between each string returned by the resource property
     * <tt>getValue</tt> methods call.
     * 
     * @param o
     *            The object for which the property value is to be returned.
     * @return The concatenated string
     */
    public String getValue(Object o) {
        IlvActivityPropertyDebug.a(o);
        IlvActivity activity = (IlvActivity) o;
        IlvGanttModel gm = chart.getGanttModel();

        // With no model attached, the value is an empty string rather than an error.
        if (gm == null) {
            return "";
        } else {
            StringBuffer buf = new StringBuffer();
            // Example: reservations on R1 and R2 give "R1, R2"; no reservations give "".
            Iterator it = gm.reservationIterator(activity);
            boolean first = true;
            while (it.hasNext()) {
                IlvResource resource = ((IlvReservation) it.next())
                        .getResource();
                if (!first) {
                    buf.append(", ");
                } else {
                    first = false;
                }
                buf.append(valueProperty.getValue(resource));
            }
            return buf.toString();
        }
    }

    /**
     * Throws a ParseException since this cannot be set.
     * 
     * @param o
     *            The object for which the property value is to be set.
     * @param s
     *            The property value to be set. May be parsed to extract an
     *            opaque <code>Object</code> value.
     */
    public void setValue(Object o, String s) throws java.text.ParseException {
        IlvActivityPropertyDebug.a(o);
        throw new ParseException("Setting composite properties not supported",
                0);
    }

    // ChangedProperty

    public Class getEventClass() {
        // Returns EventObject because the relevant events are of several unrelated types, so every
        // event must reach isPropertyChangedEvent.
        return EventObject.class;
    }

    public boolean isPropertyChangedEvent(EventObject event) {
        if (event instanceof ReservationInsertedEvent
                || event instanceof ReservationRemovedEvent) {
            return true;
        } else if (event instanceof ReservedResourceEvent) {
            return ((ReservedResourceEvent) event).isChangedEvent();
        } else {
            // A change to a resource's displayed value also changes this string, so the decision
            // is delegated to the value property.
            return valueProperty.isPropertyChangedEvent(event);
        }
    }

    /**
     * Returns an iterator containing the activities that have been modified by
     * the change.
     */
    public Iterator<IlvHierarchyNode> changedRowsIterator(EventObject event) {
        // The branch order here must match isPropertyChangedEvent, so that an event reported as a
        // change also yields its rows.
        if (event instanceof ReservationInsertedEvent
                || event instanceof ReservationRemovedEvent) {
            IlvReservation res = ((ReservationEvent) event).getReservation();
            return Arrays.asList(new IlvHierarchyNode[] { res.getActivity() })
                    .iterator();
        } else if (event instanceof ReservedResourceEvent) {
            if (((ReservedResourceEvent) event).isChangedEvent()) {
                IlvReservation res = ((ReservedResourceEvent) event)
                        .getReservation();
                return Arrays.asList(new IlvHierarchyNode[] { res.getActivity() })
                        .iterator();
            } else {
                return IlvCollections.emptyIterator();
            }
        } else if (valueProperty.isPropertyChangedEvent(event)) {
            // Iterate over all reservations of all resources that are
            // depending on the event
            Set set = new HashSet();
            Iterator it = valueProperty.changedRowsIterator(event);

            while (it.hasNext()) {
                IlvHierarchyNode node = (IlvHierarchyNode) it.next();

                // Any node that is not an activity is cast to IlvResource; other node types would
                // fail here.
                if (node instanceof IlvActivity) {
                    set.add(node);
                } else {
                    IlvResource resource = (IlvResource) node;
                    IlvGanttModel gm = chart.getGanttModel();

                    if (gm != null) {
                        Iterator it2 = gm.reservationIterator(resource);

                        while (it2.hasNext()) {
                            set.add(((IlvReservation) it2.next()).getActivity());
                        }
                    }
                }
            }

            return set.iterator();
        } else {
            return IlvCollections.emptyIterator();
        }
    }
}
