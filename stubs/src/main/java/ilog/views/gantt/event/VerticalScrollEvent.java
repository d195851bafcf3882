// Stand-in for ilog.views.gantt.event.VerticalScrollEvent of the outside Gantt library: the new
// vertical position, extent or maximum position.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvVerticalScrollable;

import java.util.EventObject;

public class VerticalScrollEvent extends EventObject {
    private final int value;

    public VerticalScrollEvent(Object source, int value) {
        super(source);
        this.value = value;
    }
    public int getValue() { return value; }
    public IlvVerticalScrollable getVerticalScrollable() { return getSource() instanceof IlvVerticalScrollable ? (IlvVerticalScrollable) getSource() : null; }
}
