// Stand-in for ilog.views.gantt.event.RootRowVisibilityChangedEvent of the outside Gantt library:
// the root row shown or hidden.
package ilog.views.gantt.event;

import java.util.EventObject;

public class RootRowVisibilityChangedEvent extends EventObject {
    private final boolean newRootVisible;

    public RootRowVisibilityChangedEvent(Object source, boolean newRootVisible) {
        super(source);
        this.newRootVisible = newRootVisible;
    }
    public boolean getNewRootVisible() { return newRootVisible; }
}
