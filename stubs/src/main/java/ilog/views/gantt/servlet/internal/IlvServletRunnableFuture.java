// Stand-in for ilog.views.gantt.servlet.internal.IlvServletRunnableFuture of the outside Gantt
// library: a servlet task that gives back a result.
package ilog.views.gantt.servlet.internal;

import ilog.views.gantt.servlet.IlvServletRunnable;

public interface IlvServletRunnableFuture extends IlvServletRunnable {
    Object getResult();
}
