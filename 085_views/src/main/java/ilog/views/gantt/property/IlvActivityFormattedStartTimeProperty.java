package ilog.views.gantt.property;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvTimeUtil;
import ilog.views.gantt.event.ActivityTimeIntervalEvent;

import java.text.DateFormat;
import java.util.EventObject;

/**
 * The IlvActivityFormattedStartTimeProperty provide a method to get/set the start time of
 * the time interval representing the activity.
 */
public class IlvActivityFormattedStartTimeProperty extends
        IlvFormattedTimeProperty {

    /**
     * The constructor, using the default date format.
     */
    public IlvActivityFormattedStartTimeProperty() {
        super();
    }

    /**
     * The constructor.
     * 
     * @param dateFormat
     *            The date format.
     */
    public IlvActivityFormattedStartTimeProperty(DateFormat dateFormat) {
        super(dateFormat);
    }

    /**
     * The constructor.
     * 
     * @param dateFormat
     *            The date format.
     */
    public IlvActivityFormattedStartTimeProperty(String dateFormat) {
        super(dateFormat);
    }

    /**
     * Returns the start time for this activtiy.
     */
    protected Object getValueImpl(Object activity) {
        // IlvActivityPropertyDebug.a is called on the argument before the cast.
        IlvActivityPropertyDebug.a(activity);
        return ((IlvActivity) activity).getStartTime();
    }

    /**
     * Sets the start time for this activity.
     */
    protected void setValueImpl(Object activity, Object value) {
        // IlvTimeUtil.coerce converts the incoming value before it is stored as the start time.
        IlvActivityPropertyDebug.a(activity);
        ((IlvActivity) activity).setStartTime(IlvTimeUtil.coerce(value));
    }

    /**
     * Returns the event class for model change events (<code>ActivityTimeIntervalEvent</code>)
     * that correspond to changes of the time interval of an <code>IlvActivity</code> object.
     */
    public Class getEventClass() {
        return ActivityTimeIntervalEvent.class;
    }

    /**
     * Determines whether the specified model change event is a
     * property changed event for the start time of the activity.
     */
    public boolean isPropertyChangedEvent(EventObject event) {
        if (!(event instanceof ActivityTimeIntervalEvent)) {
            return false;
        }
        ActivityTimeIntervalEvent ev = (ActivityTimeIntervalEvent) event;
        // Only a change event whose start actually differs counts, so an end-only resize does not
        // refresh this column.
        return ev.isChangedEvent()
                && !((ev).getNewTimeInterval().getStart().equals(((ev)
                        .getOldTimeInterval().getStart())));
    }
}
