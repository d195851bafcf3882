package ilog.views.gantt.property;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvTimeUtil;
import ilog.views.gantt.event.ActivityTimeIntervalEvent;

import java.text.DateFormat;
import java.util.EventObject;

/**
 * The IlvActivityFormattedEndTimeProperty provide a method to get/set the end time of
 * the time interval representing the activity.
 */
public class IlvActivityFormattedEndTimeProperty extends
        IlvFormattedTimeProperty {

    /**
     * The constructor, using the default date format.
     */
    public IlvActivityFormattedEndTimeProperty() {
        super();
    }

    /**
     * The constructor.
     * 
     * @param dateFormat
     *            The date format.
     */
    public IlvActivityFormattedEndTimeProperty(DateFormat dateFormat) {
        super(dateFormat);
    }

    /**
     * The constructor.
     * 
     * @param dateFormat
     *            The date format.
     */
    public IlvActivityFormattedEndTimeProperty(String dateFormat) {
        super(dateFormat);
    }

    /**
     * Returns the end time for this activtiy.
     */
    protected Object getValueImpl(Object activity) {
        // IlvActivityPropertyDebug.a is called on the argument before the cast.
        IlvActivityPropertyDebug.a(activity);
        return ((IlvActivity) activity).getEndTime();
    }

    /**
     * Sets the end time for this activity.
     */
    protected void setValueImpl(Object activity, Object value) {
        // IlvTimeUtil.coerce converts the incoming value before it is stored as the end time.
        IlvActivityPropertyDebug.a(activity);
        ((IlvActivity) activity).setEndTime(IlvTimeUtil.coerce(value));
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
     * property changed event for the end time of the activity.
     */
    public boolean isPropertyChangedEvent(EventObject event) {
        if (!(event instanceof ActivityTimeIntervalEvent)) {
            return false;
        }
        ActivityTimeIntervalEvent ev = (ActivityTimeIntervalEvent) event;
        // Only a change event whose end actually differs counts; a move that keeps the end fixed
        // is ignored.
        return ev.isChangedEvent()
                && !((ev).getNewTimeInterval().getEnd().equals(((ev).getOldTimeInterval()
                        .getEnd())));
    }
}
