// Stand-in for ilog.views.gantt.event.ActivityMovedEvent of the outside Gantt library: an activity
// moved to another parent or index.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvActivity;

import java.util.EventObject;

public class ActivityMovedEvent extends EventObject {
    private final IlvActivity activity;
    private final IlvActivity oldParent;
    private final int oldIndex;
    private final IlvActivity newParent;
    private final int newIndex;

    public ActivityMovedEvent(Object source, IlvActivity activity, IlvActivity oldParent, int oldIndex, IlvActivity newParent, int newIndex) {
        super(source);
        this.activity = activity;
        this.oldParent = oldParent;
        this.oldIndex = oldIndex;
        this.newParent = newParent;
        this.newIndex = newIndex;
    }
    public IlvActivity getActivity() { return activity; }
    public IlvActivity getOldParent() { return oldParent; }
    public int getOldIndex() { return oldIndex; }
    public IlvActivity getNewParent() { return newParent; }
    public int getNewIndex() { return newIndex; }
}
