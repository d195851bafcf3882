package ilog.views.gantt.servlet;

import ilog.views.gantt.IlvHierarchyChart;

import java.util.EventObject;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * This class is an event describing a user action occurring on the client. The
 * action is identified by its name and carries a list of string parameters.
 * The source of the event is the servlet request.
 */
public class ServerActionEvent extends EventObject {

    /**
     * Null when the four-argument constructor is used.
     */
    private IlvHierarchyChart chart;
    private String actionName;
    /**
     * Only set by the five-argument constructor; getServletSupport() returns null otherwise.
     */
    private IlvGanttServletSupport servletSupport;
    private String[] parameters;

    /**
     * The request becomes the event source; parameters is stored as given, so a null array makes
     * every indexed accessor throw NullPointerException.
     */
    public ServerActionEvent(HttpServletRequest req,
                             IlvHierarchyChart chart,
                             String actionName,
                             String[] parameters) {
        super(req);
        this.chart = chart;
        this.actionName = actionName;
        this.parameters = parameters;
    }

    public ServerActionEvent(HttpServletRequest req,
                             IlvHierarchyChart chart,
                             String actionName,
                             IlvGanttServletSupport servletSupport,
                             String[] parameters) {
        super(req);
        this.chart = chart;
        this.actionName = actionName;
        this.servletSupport = servletSupport;
        this.parameters = parameters;
    }

    /**
     * Returns the name of the action
     * 
     * @return The name of the action
     */
    public String getActionName() {
        return this.actionName;
    }

    /**
     * Returns a list of parameters
     * 
     * @return A list of parameters
     */
    public String[] getParameters() {
        // Returns the stored array itself, so changes by the caller show through this event.
        return parameters;
    }

    /**
     * Returns the number of parameters
     * 
     * @return The number of parameters
     */
    public int getParameterCount() {
        return parameters.length;
    }

    public HttpServletRequest getRequest() {
        // Safe cast because both constructors pass an HttpServletRequest as the source.
        return (HttpServletRequest) this.getSource();
    }

    public IlvHierarchyChart getChart() {
        return this.chart;
    }

    public IlvGanttServletSupport getServletSupport() {
        return this.servletSupport;
    }

    /**
     * Valid range is 0 to parameters.length - 1; with an empty array every index is rejected.
     */
    private void checkIndex(int index) throws ServletException {
        if (index < 0 || index >= parameters.length) {
            throw new ServletException("bad index " + index);
        }
    }

    /**
     * Returns a parameter that has been passed as a string.
     * @param index parameter  index
     * @return a parameter that has been passed as a string.
     * @throws ServletException when index is bad
     */
    public String getStringParameter(int index) throws ServletException {
        checkIndex(index);
        return parameters[index];
    }

    /**
     * Returns a parameter that has been passed as an int
     * @param index parameter index
     * @return a parameter that has been passed as an int
     * @throws ServletException when index is bad or when number
     * format is bad.
     */
    public int getIntParameter(int index) throws ServletException {
        checkIndex(index);
        try {
            return Integer.parseInt(parameters[index]);
        } catch (NumberFormatException e) {
            // The NumberFormatException is dropped, so the message does not say which value
            // failed; for example "1.5" or "" fails here.
            throw new ServletException("bad int format");
        }
    }

    /**
     * Returns a parameter that has been passed as a float
     * @param index parameter index
     * @return a parameter that has been passed as a float
     * @throws ServletException when index is bad or when number
     * format is bad.
     */
    public float getFloatParameter(int index) throws ServletException {
        checkIndex(index);
        try {
            return Float.parseFloat(parameters[index]);
        } catch (NumberFormatException e) {
            // Accepts forms Float.parseFloat does, such as "1e3" giving 1000.0, and "NaN".
            throw new ServletException("bad float format");
        }
    }
}
