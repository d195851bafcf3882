package ilog.views.gantt.event;

import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.util.event.IlvPropertyEvent;

/**
 * Event notifying that a named property of a Gantt model changed.
 */
public class GanttModelPropertyEvent
    extends IlvPropertyEvent {

    /**
     * Set only in the constructor; this class has no setter for it.
     */
    private String propertyName;

    /**
     * Creates a GanttModelPropertyEvent.
     * @param model the source model of this event.
     * @param propertyName the name of the property that changed.
     * @param oldValue the old property value.
     * @param newValue the new property value.
     */
    public GanttModelPropertyEvent(IlvGanttModel model,
				   String propertyName,
				   Object oldValue,
				   Object newValue) {
	super(model, oldValue, newValue, true);
	this.propertyName = propertyName;
    }

    /**
     * Returns the name of the property that changed.
     */
    public String getPropertyName() {
	return propertyName;
    }

    @Override
    public final Object getOldValue() {
	return super.getOldValue();
    }

    @Override
    public Object getNewValue() {
	return super.getNewValue();
    }
}
