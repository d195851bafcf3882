// Stand-in for ilog.views.gantt.servlet.IlvServletRequestParameters of the outside Gantt library:
// the parameters of an HTTP request (the first value of each).
package ilog.views.gantt.servlet;

import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class IlvServletRequestParameters extends IlvServletParameters {
    private final HttpServletRequest request;
    private final Hashtable<String, String> table = new Hashtable<String, String>();

    public IlvServletRequestParameters(HttpServletRequest request) {
        this.request = request;
        for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
            if (e.getValue() != null && e.getValue().length > 0 && e.getValue()[0] != null) table.put(e.getKey(), e.getValue()[0]);
        }
    }
    public HttpServletRequest getServletRequest() { return request; }
    protected Hashtable getParameterTable() { return table; }
}
