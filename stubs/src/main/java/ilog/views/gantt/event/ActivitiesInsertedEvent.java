// Stand-in for ilog.views.gantt.event.ActivitiesInsertedEvent of the outside Gantt library: child
// activities inserted under a parent (null parent: a new root), with their indices.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvActivity;

import java.util.EventObject;
import java.util.List;

public class ActivitiesInsertedEvent extends EventObject {
    private final IlvActivity activity;
    private final List<IlvActivity> children;
    private final int[] childIndices;

    public ActivitiesInsertedEvent(Object source, IlvActivity activity, List<IlvActivity> children, int[] childIndices) {
        super(source);
        this.activity = activity;
        this.children = children;
        this.childIndices = childIndices;
    }
    public IlvActivity getActivity() { return activity; }
    public List<IlvActivity> getChildren() { return children; }
    public int[] getChildIndices() { return childIndices; }
}
