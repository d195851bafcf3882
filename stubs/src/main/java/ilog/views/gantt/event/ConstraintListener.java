// Stand-in for ilog.views.gantt.event.ConstraintListener of the outside Gantt library: listens to
// constraints added, removed or changed.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface ConstraintListener extends EventListener {
    void constraintChanged(ConstraintEvent evt);
}
