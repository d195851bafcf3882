// Stand-in for ilog.views.gantt.event.SelectionListener of the outside Gantt library: listens to
// the selection of rows and graphics.
package ilog.views.gantt.event;

import java.util.EventListener;

public interface SelectionListener extends EventListener {
    void selectionChanged(SelectionEvent evt);
}
