// Stand-in for ilog.views.gantt.event.ActivityEvent of the outside Gantt library: a change of one
// activity; the activity is the source.
package ilog.views.gantt.event;

import ilog.views.gantt.IlvActivity;

import java.util.EventObject;

public class ActivityEvent extends EventObject {

    public ActivityEvent(IlvActivity activity) {
        super(activity);
    }
    public IlvActivity getActivity() { return (IlvActivity) getSource(); }
}
