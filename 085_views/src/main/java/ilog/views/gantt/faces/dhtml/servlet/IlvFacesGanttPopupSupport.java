/*
 * Adapts the Gantt servlet popup-menu support to JSF. It finds the object under the click through
 * a finder bean named in the request's "params", and keeps the menu model in the Faces session. It
 * also uses a JSF-aware encoder and a JSF popup action. Menu creation runs inside a runnable
 * passed to IlvServletUtil.invokeAndWait. That runnable sets up the class loader and a
 * FacesContext from request attributes, calls the menu factory and cleans up in a finally block.
 * The result is stored in the runnable's menu field and read back after the wait returns.
 */
package ilog.views.gantt.faces.dhtml.servlet;

import ilog.views.faces.IlvFacesUtil;
import ilog.views.faces.dhtml.interactor.IlvObjectSelectedFinder;
import ilog.views.faces.internalutil.IlvFacesContextFactory;
import ilog.views.faces.internalutil.IlvFacesDefaultPopupMenuEncoder;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.faces.dhtml.interactor.IlvGanttObjectSelectedFinder;
import ilog.views.gantt.servlet.IlvGanttPopupMenuSupport;
import ilog.views.gantt.servlet.IlvGanttServletSupport;
import ilog.views.gantt.servlet.IlvServerAction;
import ilog.views.gantt.servlet.IlvServletRunnable;
import ilog.views.gantt.servlet.IlvServletUtil;
import ilog.views.util.servlet.IlvMenuFactory;
import ilog.views.util.servlet.IlvPopupMenuEncoder;
import ilog.views.util.servlet.internal.IlvPopupMenuUtil;
import ilog.views.util.servlet.model.IlvMenu;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IlvFacesGanttPopupSupport extends IlvGanttPopupMenuSupport {
    public IlvFacesGanttPopupSupport(IlvGanttServletSupport support) {
        super(support);
    }
    
    /**
     * Evaluates the value binding in entry 3 of "params" to get a finder and asks it for the
     * object; returns null when that entry is not a simple binding, so no menu target is selected.
     */
    protected Object getSelectedObject(HttpServletRequest req,
                                       int x,
                                       int y) throws ServletException {
        Object selectedObject = null;
        String[] serverAction =
            IlvPopupMenuUtil.extractParameterFromRequest(req, "params");
        // Requires a current FacesContext on this thread to create the value binding.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ValueBinding finderBinding =
            IlvFacesGanttSelectionSupport.isSimpleBinding(serverAction[3])
            ? facesContext.getApplication().createValueBinding(serverAction[3]) : null;
        if (finderBinding != null) {
            // The bound bean must be an IlvObjectSelectedFinder, and invokeFinder further casts it
            // to IlvGanttObjectSelectedFinder.
            IlvObjectSelectedFinder finder = (IlvObjectSelectedFinder)finderBinding.getValue(facesContext);
            selectedObject = invokeFinder(finder,
                                          (IlvHierarchyChart)getGraphicComponent(req),
                                          serverAction);
        }
        return selectedObject;
    }
    
    /**
     * Uses the sum of "params" entries 1 and 2 as the offset, e.g. entries "10" and "5" give
     * offset 15; non-numeric entries throw NumberFormatException.
     */
    protected Object invokeFinder(IlvObjectSelectedFinder finder,
                                  IlvHierarchyChart chart,
                                  String[] serverAction) {
        return ((IlvGanttObjectSelectedFinder)finder).computeObjectSelected(chart,
                                                                            Integer.parseInt(serverAction[1])
                                                                            + Integer.parseInt(serverAction[2]));
    }
    
    protected IlvPopupMenuEncoder getMenuEncoder(HttpServletRequest req) throws ServletException {
        return new IlvFacesDefaultPopupMenuEncoder();
    }
    
    protected IlvServerAction createListener() {
        return new IlvFacesGanttPopupMenuAction();
    }
    
    /**
     * Stores the menu under the same session key that getPopupMenuFromSession reads, so the two
     * must be changed together.
     */
    protected void savePopupMenuModelInSession(HttpServletRequest req,
                                               IlvMenu rootMenu) {
        IlvFacesUtil.setSessionAttribute("ilog.views.util.servlet.RootMenu",
                                         rootMenu);
    }
    
    protected IlvMenu getPopupMenuFromSession(HttpServletRequest req) {
        return (IlvMenu)IlvFacesUtil.getSessionAttribute("ilog.views.util.servlet.RootMenu");
    }
    
    
    /**
     * Creates the menu through the factory with a Faces context available, returning whatever the
     * runnable stored, or null if the factory returned null.
     */
    protected IlvMenu createMenu(final HttpServletRequest req,
                                 final IlvMenuFactory menuFactory,
                                 final Object objectOne,
                                 final Object objectTwo,
                                 final String objectThree) throws ServletException {
        // The anonymous subclass writes its result into the inherited menu field, because run
        // returns nothing.
        IlvFacesGanttPopupSupport.FactoryRunnable runnable = new IlvFacesGanttPopupSupport.FactoryRunnable() {
                public void run() throws IOException, ServletException {
                    ClassLoader oldContextClassLoader = 
                        Thread.currentThread().getContextClassLoader();
                    boolean release = false;
                    try {
                        // Retrieves HTTP Response from the request
                        HttpServletResponse response = (HttpServletResponse)
                            req.getAttribute("ilog.views.gantt.faces.response");
                        // Retrieves the servlet context from the request
                        ServletContext servletContext = (ServletContext)
                            req.getAttribute("ilog.views.gantt.faces.servletContext");
                        // Retrieves the class loader from the request
                        ClassLoader classLoader = (ClassLoader)
                            req.getAttribute("ilog.views.gantt.faces.classLoader");
                        Thread.currentThread().setContextClassLoader(classLoader);
                        String portletContextContextAttr =
                            "ILOGGanttChart${namespace}portletContext";
                        String portletContextSessionAttr =
                            "ILOGGanttChart${namespace}portletSession";
                        // Remembers whether a context already existed, so only a context created
                        // here is released in the finally block.
                        release = (FacesContext.getCurrentInstance() == null);
                        // The returned context is not kept; the factory call later reaches it
                        // through FacesContext.getCurrentInstance, as the release code does.
                        IlvFacesContextFactory
                            .createFacesContext(servletContext,
                                                req,
                                                response,
                                                portletContextContextAttr,
                                                portletContextSessionAttr,
                                                false);
                        // Arguments are forwarded in order to the factory, and the result is kept
                        // for getMenu.
                        menu = menuFactory.createMenu(objectOne,
                                                      objectTwo,
                                                      objectThree);
                    } finally {
                        if (release) {
                            // Release the Faces context.
                            FacesContext currentContext = FacesContext.getCurrentInstance();
                            if (currentContext != null)
                                currentContext.release();
                        }
                        Thread.currentThread().setContextClassLoader(oldContextClassLoader);
                    }                    
                }
            };
        try {
            // getMenu is read right after this call, so the code relies on the runnable having
            // finished when invokeAndWait returns.
            IlvServletUtil.invokeAndWait(runnable);
            return runnable.getMenu();
        } catch(IOException e) {
            throw new ServletException(e);
        } catch(ServletException e) {
            throw new ServletException(e);
        }
    }
    
    /**
     * Inner holder for the menu built by run; menu stays null until run assigns it.
     */
    abstract class FactoryRunnable implements IlvServletRunnable {
        public IlvMenu menu;
        public IlvMenu getMenu() {
            return menu;
        }
    }
}
