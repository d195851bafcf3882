package ilog.views.gantt.servlet;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Abstract servlet for the Gantt web components.
 * 
 * <p>
 * Requests are handled by the {@link IlvGanttServletSupport} created by
 * {@link #createServletSupport()}. A request that the support does not
 * handle results in a ServletException.
 */
public abstract class IlvGanttServlet extends HttpServlet
{
    private volatile IlvGanttServletSupport servletSupport;
    private IlvServletConfigParameters configParameters;

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        // We read the configuration parameters of the servlet.
        configParameters = new IlvServletConfigParameters(config);
    }

    /**
     * Creates the IlvGanttServletSupport object used by this servlet to fulfill its
     * requests. This method is only called once.
     */
    protected abstract IlvGanttServletSupport createServletSupport();

    /**
     * Returns the servlet support used by this servlet.
     */
    protected IlvGanttServletSupport getServletSupport() {
        // Double-checked lazy creation. Without a volatile field, another thread might see a
        // support before its setup has finished.
        if (servletSupport == null) {
            synchronized(this) {
                if (servletSupport == null) {
                    // We let subclasses create the ServletSupport.
                    IlvGanttServletSupport support = createServletSupport();

                    // Then we set it up.
                    support.setConfigParameters(getConfigParameters());
                    support.setServletContext(getServletContext());
                    servletSupport = support;
                }
            }
        }

        return servletSupport;
    }

    /**
     * Returns the configuration parameters of this servlet.
     */
    protected IlvServletConfigParameters getConfigParameters() {
        return configParameters;
    }

    /**
     * Prepares the HttpSession according to the HttpServletRequest.
     * <p>
     * This is called at the beginning of the <tt>doGet/doPost</tt> methods.
     * 
     * <p>
     * The default implementation does nothing.
     * 
     * @param req
     *            the HttpServletRequest used to prepare the session.
     */
    protected void prepareSession(HttpServletRequest req) throws ServletException {
        // This default implementation does nothing.
    }

    /**
     * Handles the request through the servlet support and fails if the
     * request is not recognized.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {
        prepareSession(request);

        // A request the support does not handle is reported as an error, naming the "request"
        // parameter value when there is one.
        if (!getServletSupport().handleRequest(request, response)) {
            String requestType = request.getParameter("request");
            if (requestType != null) {
                throw new ServletException("Unrecognized request \"" +
                        requestType + "\"");
            } else {
                throw new ServletException("Parameter \"request\" not found");
            }
        }
    }

    /**
     * Handles POST requests like GET requests.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {
        // POST follows the same path as GET, including prepareSession.
        doGet(request, response);
    }
}
