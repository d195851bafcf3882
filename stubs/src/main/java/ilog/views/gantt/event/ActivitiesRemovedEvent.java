// Stand-in for ilog.views.gantt.event.ActivitiesRemovedEvent of the outside Gantt library: child
// activities removed from a parent, with their former indices.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvActivity;

import java.util.EventObject;
import java.util.List;

public class ActivitiesRemovedEvent extends EventObject {
    private final IlvActivity activity;
    private final List<IlvActivity> children;
    private final int[] childIndices;

    public ActivitiesRemovedEvent(Object source, IlvActivity activity, List<IlvActivity> children, int[] childIndices) {
        super(source);
        this.activity = activity;
        this.children = children;
        this.childIndices = childIndices;
    }
    public IlvActivity getActivity() { return activity; }
    public List<IlvActivity> getChildren() { return children; }
    public int[] getChildIndices() { return childIndices; }
}
