// Stand-in for ilog.views.gantt.property.IlvActivityPropertyDebug of the outside Gantt library:
// the check that an activity property is asked of an activity.
package ilog.views.gantt.property;

import ilog.views.gantt.IlvActivity;

final class IlvActivityPropertyDebug {
    private IlvActivityPropertyDebug() { }

    static void a(Object node) {
        if (!(node instanceof IlvActivity)) throw new IllegalArgumentException("Not an activity: " + node);
    }
}
