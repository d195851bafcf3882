/*
 * Handles the "jsfAction" server action by calling a JSF action method named in the action's first
 * parameter. It passes that method the chart and the remaining parameters. Before the call, it
 * takes the response, servlet context and class loader from request attributes and makes that
 * class loader the thread's context loader. It then gets a FacesContext and builds the method
 * binding from it. A finally block releases the FacesContext only if this call created it, and
 * always restores the previous class loader, so an exception from the binding does not leave the
 * thread changed.
 */
package ilog.views.gantt.faces.dhtml.servlet;

import ilog.views.faces.internalutil.IlvFacesContextFactory;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.servlet.IlvServerAction;
import ilog.views.gantt.servlet.ServerActionEvent;
import ilog.views.util.internal.IlvReflection;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.MethodNotFoundException;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class redirects a listener coming from a Server Action to a JSF action
 * method binding.
 */
class IlvFacesGanttActionRedirector implements IlvServerAction {
    /**
     * Name of the server action to handle; the event's action name is compared with it exactly,
     * and events with other names are ignored.
     */
    public static final String ACTION_NAME = "jsfAction";

    public IlvFacesGanttActionRedirector() {
    }
    
    /**
     * Calls a JSF action bean.
     */
    public void actionPerformed(ServerActionEvent event) throws ServletException {
        if (ACTION_NAME.equals(event.getActionName())) {
            ClassLoader oldContextClassLoader = 
                Thread.currentThread().getContextClassLoader();
            // Set once the Faces context is known to be created here, so the finally block does
            // not release a context that was already in use by the surrounding request.
            boolean release = false;
            try {
                HttpServletRequest httpRequest = event.getRequest();
                // Retrieves HTTP Response from the request
                HttpServletResponse response = (HttpServletResponse)
                    httpRequest.getAttribute("ilog.views.gantt.faces.response");
                // Retrieves the servlet context from the request
                ServletContext servletContext = (ServletContext)
                    httpRequest.getAttribute("ilog.views.gantt.faces.servletContext");
                // Retrieves the class loader from the request
                ClassLoader classLoader = (ClassLoader)
                    httpRequest.getAttribute("ilog.views.gantt.faces.classLoader");
                // The Faces lookup and the bean call below run under this loader; it is set before
                // the FacesContext is obtained so that both use it.
                Thread.currentThread().setContextClassLoader(classLoader);
                String portletContextContextAttr = "ILOGGanttChart${namespace}portletContext";
                String portletContextSessionAttr = "ILOGGanttChart${namespace}portletSession";
                // Creates or retrieves a FacesContext.
                release = (FacesContext.getCurrentInstance() == null);
                // Returns the current FacesContext or builds one from the servlet objects; release
                // is computed just before this call, so it reflects whether a context existed
                // beforehand.
                FacesContext facesContext = IlvFacesContextFactory
                    .getFacesContext(servletContext,
                                     httpRequest,
                                     response,
                                     portletContextContextAttr,
                                     portletContextSessionAttr,
                                     false);
                // Retrieve and create the binding
                String methodBinding = event.getStringParameter(0);
                // Drops the first parameter, which holds the method expression, so that the bean
                // receives only the user arguments, e.g. ["#{bean.run}", "a", "b"] gives ["a",
                // "b"]; at least one parameter is required because the new array has length minus
                // one.
                String[] oldParameters = event.getParameters();
                String[] newParameters = new String[oldParameters.length - 1];
                for(int i = 1; i < oldParameters.length; i++)
                    newParameters[i-1] = oldParameters[i];
                // A null, empty or non-simple reference is only logged at SEVERE; no binding is
                // created and no exception reaches the caller.
                if(methodBinding == null || "".equals(methodBinding))
                    Logger.getLogger("ilog.views.faces.dhtml.servlet")
                          .log(Level.SEVERE,
                               "The action contains an empty reference");
                else if (!IlvFacesGanttSelectionSupport.isSimpleBinding(methodBinding))
                    Logger.getLogger("ilog.views.faces.dhtml.servlet")
                          .log(Level.SEVERE,
                               "The action contains an invalid reference");
                else {
                    // The target method must accept (IlvHierarchyChart, String[]) in that order,
                    // matching the argument array passed to invoke below.
                    MethodBinding binding = facesContext.getApplication()
                            .createMethodBinding(methodBinding, 
                                           new Class[] {IlvHierarchyChart.class,
                                                        IlvReflection.arrayType(String.class)});
                    // Only MethodNotFoundException is caught and logged; any other failure from
                    // the bean propagates, after the finally block has restored the thread state.
                    try {
                        binding.invoke(facesContext, new Object[] {event.getChart(),
                                                                   newParameters});
                    } catch(MethodNotFoundException e) {
                        Logger.getLogger("ilog.views.gantt.faces.dhtml.servlet")
                              .log(Level.SEVERE,
                                   "The method binding "+
                                   methodBinding+
                                   " does not exists");
                    }
                }
            } finally {
                // Releases the context that is current now, the one created for this call, and
                // skips a null one.
                if (release) {
                    // Release the Faces context.
                    FacesContext currentContext = FacesContext.getCurrentInstance();
                    if (currentContext != null)
                        currentContext.release();
                }
                Thread.currentThread()
                      .setContextClassLoader(oldContextClassLoader);
            }
        }
    }

    
}
