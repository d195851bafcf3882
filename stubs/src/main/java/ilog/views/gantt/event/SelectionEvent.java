// Stand-in for ilog.views.gantt.event.SelectionEvent of the outside Gantt library: a row or graphic
// selected or deselected.
package ilog.views.gantt.event;

import java.util.EventObject;

public class SelectionEvent extends EventObject {
    private final Object object;
    private final boolean selected;
    private final boolean adjusting;

    public SelectionEvent(Object source, Object object, boolean selected, boolean adjusting) {
        super(source);
        this.object = object;
        this.selected = selected;
        this.adjusting = adjusting;
    }
    public Object getObject() { return object; }
    public boolean isSelected() { return selected; }
    public boolean isAdjusting() { return adjusting; }
}
