// Stand-in for ilog.views.gantt.servlet.IlvServerAction of the outside Gantt library: an action a
// web client asks the servlet to run before it draws the chart.
package ilog.views.gantt.servlet;

import java.util.EventListener;

import javax.servlet.ServletException;

public interface IlvServerAction extends EventListener {
    void actionPerformed(ServerActionEvent e) throws ServletException;
}
