// Stand-in for ilog.views.gantt.servlet.IlvServletConfigParameters of the outside Gantt library:
// the init parameters of a servlet.
package ilog.views.gantt.servlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;

public class IlvServletConfigParameters extends IlvServletParameters {
    private final Hashtable<String, String> table = new Hashtable<String, String>();

    public IlvServletConfigParameters(ServletConfig config) {
        for (Enumeration<String> e = config.getInitParameterNames(); e.hasMoreElements();) {
            String name = e.nextElement();
            table.put(name, config.getInitParameter(name));
        }
    }
    protected Hashtable getParameterTable() { return table; }
}
