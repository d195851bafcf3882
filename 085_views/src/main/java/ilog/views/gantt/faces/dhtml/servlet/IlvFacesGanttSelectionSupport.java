/*
 * Extends the Gantt selection support so that each request can reach the JavaServer Faces layer.
 * To read or write extra object properties, it resolves a request parameter as a Faces value
 * binding. When that binding points at an IlvFacesGanttPropertyAccessor, the accessor supplies or
 * applies properties for the chart and the selected object. The image-mode, select-object and
 * move-selection actions rebuild a Faces context and the thread context class loader from request
 * attributes, hand the event to the component delegate, then undo both. Each path releases only a
 * Faces context it created itself, leaving one that already existed on the thread untouched.
 */
package ilog.views.gantt.faces.dhtml.servlet;

import ilog.views.faces.internalutil.IlvFacesContextFactory;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.faces.dhtml.component.IlvFacesGanttPropertyAccessor;
import ilog.views.gantt.servlet.IlvGanttComponentSelectionSupport;
import ilog.views.gantt.servlet.IlvGanttSelectionSupport;
import ilog.views.gantt.servlet.IlvGanttServletSupport;
import ilog.views.gantt.servlet.IlvGanttSheetSelectionSupport;
import ilog.views.gantt.servlet.IlvGanttTableSelectionSupport;
import ilog.views.gantt.servlet.IlvServerAction;
import ilog.views.gantt.servlet.ServerActionEvent;
import ilog.views.util.servlet.IlvSelectionSupport.IlvSelectionResponse;
import ilog.views.util.servlet.internal.IlvServletUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.faces.context.FacesContext;
import javax.faces.el.PropertyNotFoundException;
import javax.faces.el.ValueBinding;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Class that allows for (de)selection and modification of properties of objects
 * of a Faces Gantt chart from the client.
 */
public class IlvFacesGanttSelectionSupport
        extends IlvGanttSelectionSupport {

    /**
     * Property accessor binding parameter.
     */
    private static final String infoProviderBindingParameter = "infoProviderMB"; //$NON-NLS-1$

    /**
     * Request attribute holding the HttpServletResponse that the server actions use to build a
     * Faces context; they read the response from the request rather than from the event.
     */
    private static final String responseAttributeName = "ilog.views.gantt.faces.response"; //$NON-NLS-1$

    /**
     * Request attribute holding the ServletContext that the server actions pass to
     * IlvFacesContextFactory.
     */
    private static final String servletContextAttributeName = "ilog.views.gantt.faces.servletContext"; //$NON-NLS-1$

    /**
     * Request attribute holding the class loader that is installed as thread context class loader
     * while an action runs.
     */
    private static final String classLoaderAttributeName = "ilog.views.gantt.faces.classLoader"; //$NON-NLS-1$

    /**
     * Accepts only a dotted chain of Java-style identifiers inside #{...}, for example
     * #{planning.accessor} or #{a.b_c$}; #{bean['x']}, #{a + b}, #{a.b()} and empty braces all
     * fail.
     */
    private static final Pattern simpleBindingPattern = Pattern
            .compile("#\\{[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*\\}"); //$NON-NLS-1$

    /**
     * Trims the binding before matching, so ' #{bean.acc} ' passes; the argument must not be null,
     * which both callers check first.
     */
    static boolean isSimpleBinding(String binding) {
        return simpleBindingPattern.matcher(binding.trim()).matches();
    }

    /**
     * Creates a new selection support with the specified serlvet support.
     * 
     * @param ganttSupport
     *            the Gantt servlet support.
     */
    public IlvFacesGanttSelectionSupport(IlvGanttServletSupport ganttSupport) {
        super(ganttSupport);
    }

    /**
     * Creates the selection support of the Gantt sheet.
     */
    @Override
    protected IlvGanttSheetSelectionSupport createGanttSheetSelectionSupport() {
        // Returns the Faces subclass, so sheet selection is handled by
        // IlvFacesGanttSheetSelectionSupport sharing this object's servlet support.
        return new IlvFacesGanttSheetSelectionSupport(getSupport());
    }

    /**
     * Creates the selection support of the Gantt table.
     */
    @Override
    protected IlvGanttTableSelectionSupport createGanttTableSelectionSupport() {
        // Returns the Faces subclass, so table selection is handled by
        // IlvFacesGanttTableSelectionSupport sharing this object's servlet support.
        return new IlvFacesGanttTableSelectionSupport(getSupport());
    }

    /**
     * Creates the list of additional properties.
     * <p>
     * Returns the properties of the superclass, followed by those of the bound
     * property accessor, if any.
     * </p>
     * 
     * @param response
     *            The selection response.
     * @param object
     *            The selected object, or <code>null</code>.
     * @return A list of Map objects.
     */
    @Override
    protected List getAdditionalProperties(IlvSelectionResponse response,
            Object object) {
        // The superclass list is extended in place; ret2 only ever refers to this same list, so
        // the method returns it whether or not an accessor contributed.
        List ret = super.getAdditionalProperties(response, object);
        List ret2 = null;
        HttpServletRequest request = response.getHttpRequest();
        HttpServletResponse resp = response.getHttpResponse();
        // Chart stored on the response under 'hierarchyChart'; it is passed to the accessor
        // together with the selected object.
        IlvHierarchyChart gantt = (IlvHierarchyChart) response
                .getProperty("hierarchyChart"); //$NON-NLS-1$
        // getSupport must return an IlvFacesGanttServletSupport here; any other type throws
        // ClassCastException before the try block is entered.
        IlvFacesGanttServletSupport support = (IlvFacesGanttServletSupport) getSupport();
        // Records whether a Faces context already exists on this thread. Only when none does is
        // the context obtained below released in the finally block, so an enclosing Faces request
        // keeps its own context.
        boolean disposeContext = false;
        if (FacesContext.getCurrentInstance() == null)
            disposeContext = true;
        // Obtains the context used to resolve the value binding; when disposeContext is set, it is
        // released afterwards.
        FacesContext ctx = support.getFacesContext(request, resp, false);
        try {
            // Get the binding attribute.
            String binding = IlvServletUtil.getStringParameter(request,
                    infoProviderBindingParameter);
            // A missing parameter, or one that is not a simple binding, skips the accessor and
            // leaves only the superclass properties.
            if (binding != null && isSimpleBinding(binding)) {
                try {
                    ValueBinding vb = ctx.getApplication()
                            .createValueBinding(binding);
                    // The bound type is checked before the value is read, so a binding to some
                    // other type is ignored without being evaluated.
                    if (IlvFacesGanttPropertyAccessor.class
                            .isAssignableFrom(vb.getType(ctx))) {
                        IlvFacesGanttPropertyAccessor fct = (IlvFacesGanttPropertyAccessor) vb
                                .getValue(ctx);
                        // Appends the accessor's property Map as one more element after the
                        // superclass entries.
                        ret.add(fct.getProperties(gantt, object));
                        ret2 = ret;
                    }
                } catch (RuntimeException ex) {
                    // Any runtime failure while resolving or calling the accessor, such as an
                    // unknown bean, is logged at FINEST and the superclass list is still returned.
                    Logger.getLogger("ilog.views.gantt.faces.dhtml.servlet") //$NON-NLS-1$
                            .log(Level.FINEST, ex.getMessage(), ex);
                }
            }
        } catch (ServletException ex) {
            // A ServletException from the block is taken as an absent binding parameter and logged
            // at FINEST only.
            Logger.getLogger("ilog.views.gantt.faces.dhtml.servlet").log(//$NON-NLS-1$
                    Level.FINEST, "No binding attribute"); //$NON-NLS-1$
        } catch (ClassCastException ex) {
            // A ClassCastException that reaches this handler is logged as a warning; the result is
            // still the superclass list.
            Logger.getLogger("ilog.views.gantt.faces.dhtml.servlet").log(//$NON-NLS-1$
                    Level.WARNING, ex.getMessage(), ex);
        } finally {
            // Release the faces context.
            if (disposeContext) {
                // Looks the context up again rather than reusing ctx, and releases whatever
                // context is current on the thread at this point.
                FacesContext tempContext = FacesContext.getCurrentInstance();
                if (tempContext != null) {
                    tempContext.release();
                }
            }
        }
        if (ret2 != null) {
            return ret2;
        } else {
            return ret;
        }
    }

    /**
     * Sets the set of additional properties.
     * 
     * @param response
     *            The selection response.
     * @param object
     *            The selected object, or <code>null</code>.
     * @param properties
     *            The list of input properties.
     * @return A list holding the map returned by the property accessor, or
     *         <code>null</code>.
     */
    @Override
    protected List setAdditionalProperties(IlvSelectionResponse response,
            Object object, List properties) {
        // Stays null unless the accessor returns a Map, so a null result means no additional
        // properties came back.
        List ret = null;
        IlvFacesGanttPropertyAccessor accessor = null;
        HttpServletRequest request = response.getHttpRequest();
        HttpServletResponse resp = response.getHttpResponse();
        IlvHierarchyChart gantt = (IlvHierarchyChart) response
                .getProperty("hierarchyChart"); //$NON-NLS-1$
        IlvFacesGanttServletSupport support = (IlvFacesGanttServletSupport) getSupport();
        boolean disposeContext = false;
        if (FacesContext.getCurrentInstance() == null)
            disposeContext = true;
        // Same context handling as in getAdditionalProperties: a context created here is released
        // in the finally block.
        FacesContext ctx = support.getFacesContext(request, resp, false);
        try {
            String binding = IlvServletUtil.getStringParameter(request,
                    infoProviderBindingParameter);
            // Without a simple binding parameter nothing is written and null is returned.
            if (binding != null && isSimpleBinding(binding)) {
                ValueBinding vb = ctx.getApplication()
                        .createValueBinding(binding);
                try {
                    // Only PropertyNotFoundException is handled here; other runtime exceptions
                    // from resolving or calling the accessor propagate to the caller after the
                    // finally block releases the context.
                    if (IlvFacesGanttPropertyAccessor.class
                            .isAssignableFrom(vb.getType(ctx))) {
                        accessor = (IlvFacesGanttPropertyAccessor) vb
                                .getValue(ctx);
                        // Only the first element of properties is used and it must be a Map, so
                        // callers must pass a non-empty list; any later elements are ignored.
                        Map p = accessor.setProperties(
                                gantt,
                                object,
                                (Map) properties
                                        .get(0));
                        // A null result from the accessor is passed on as a null list; a non-null
                        // Map is wrapped in a new one-element list.
                        if (p != null) {
                            ret = new LinkedList();
                            ret.add(p);
                        }
                    } else {
                        // A binding whose type is not an accessor is reported as a warning and
                        // leaves the result null.
                        Logger.getLogger(
                                "ilog.views.gantt.faces.dhtml.servlet").log(//$NON-NLS-1$
                                Level.WARNING,
                                "Invalid value binding type for propertyAccessor attribute"); //$NON-NLS-1$
                    }
                } catch (PropertyNotFoundException e) {
                    // Raised when the binding names a bean or property that cannot be resolved; it
                    // is logged as a warning and the result stays null.
                    Logger.getLogger("ilog.views.gantt.faces.dhtml.servlet").log(//$NON-NLS-1$
                            Level.WARNING,
                            "Invalid binding for propertyAccessor attribute: bound value not found"); //$NON-NLS-1$
                }
            }
        } catch (ServletException ex) {
            // As in getAdditionalProperties, a ServletException here is logged at FINEST as a
            // missing binding parameter, and null is returned.
            Logger.getLogger("ilog.views.gantt.faces.dhtml.servlet").log(//$NON-NLS-1$
                    Level.FINEST, "No binding attribute"); //$NON-NLS-1$
        } finally {
            // Release the faces context.
            if (disposeContext) {
                // Released only when no context existed on entry.
                FacesContext tempContext = FacesContext.getCurrentInstance();
                if (tempContext != null) {
                    tempContext.release();
                }
            }
        }
        return ret;
    }

    /**
     * Creates the server action used for the image mode.
     * 
     * @see ilog.views.gantt.servlet.IlvServerAction
     */
    @Override
    protected IlvServerAction createImageModeAction() {
        // Replaces the superclass image-mode action with one that prepares a Faces context around
        // the delegate call.
        return new ImageModeAction();
    }

    /**
     * @see IlvGanttComponentSelectionSupport#imageModeActionPerformed(ServerActionEvent)
     */
    private class ImageModeAction
            implements
                IlvServerAction {
        /**
         * Action name.
         */
        public static final String ACTION_NAME = "imageModeAction"; //$NON-NLS-1$

        /* (non-Javadoc)
         * @see ilog.views.gantt.servlet.IlvServerAction#actionPerformed(ilog.views.gantt.servlet.ServerActionEvent)
         */
        public void actionPerformed(ServerActionEvent event)
                throws ServletException {
            // Events with any other action name are ignored, so this action does nothing unless
            // its name matches.
            if (ACTION_NAME.equals(event.getActionName())) {
                // The delegate for the request comes from the superclass; a null delegate means
                // the event is dropped without error.
                IlvGanttComponentSelectionSupport gsc = getDelegate(event
                        .getRequest());
                if (gsc != null) {
                    // Saved so the finally block can restore the thread's original context class
                    // loader whatever happens.
                    ClassLoader cl = Thread.currentThread()
                            .getContextClassLoader();
                    boolean disposeContext = false;
                    try {
                        // Sets up the Faces context from the request attributes.
                        HttpServletRequest request = event.getRequest();
                        // Response, servlet context and class loader are read from request
                        // attributes under the three names declared above; an unset attribute
                        // yields null.
                        HttpServletResponse response = (HttpServletResponse) request
                                .getAttribute(responseAttributeName);
                        ServletContext sctx = (ServletContext) request
                                .getAttribute(servletContextAttributeName);
                        ClassLoader rcl = (ClassLoader) request
                                .getAttribute(classLoaderAttributeName);
                        // The request's class loader is installed before the Faces context is
                        // built, so that context creation and the delegate call both run with it
                        // as the thread context class loader.
                        Thread.currentThread().setContextClassLoader(rcl);
                        // Both map names are passed to the factory exactly as written, including
                        // the ${namespace} text.
                        String requestMapName = "ILOGGanttChart${namespace}portletContext"; //$NON-NLS-1$
                        String sessionMapName = "ILOGGanttChart${namespace}portletSession"; //$NON-NLS-1$
                        // Decided before the factory call, so only a context created by this
                        // action is released afterwards.
                        if (FacesContext.getCurrentInstance() == null)
                            disposeContext = true;
                        // The returned context is not kept; the finally block finds it again
                        // through FacesContext.getCurrentInstance.
                        IlvFacesContextFactory.getFacesContext(sctx,
                                request,
                                response,
                                requestMapName,
                                sessionMapName,
                                false);
                        // Runs the superclass image-mode handling with the Faces context and class
                        // loader in place.
                        gsc.imageModeActionPerformed(event);
                    } catch (Exception e) {
                        // Every exception, including a ServletException from the delegate, is
                        // wrapped in a new ServletException.
                        throw new ServletException(e);
                    } finally {
                        if (disposeContext) {
                            FacesContext tempContext = FacesContext
                                    .getCurrentInstance();
                            if (tempContext != null) {
                                tempContext.release();
                            }
                        }
                        // Restored after the context release, so the thread leaves with the class
                        // loader it had on entry.
                        Thread.currentThread().setContextClassLoader(cl);
                    }
                }
            }
        }
    }

    /**
     * Creates the server action used to select an object.
     * 
     * @see IlvGanttComponentSelectionSupport#selectObjectActionPerformed(ServerActionEvent)
     */
    @Override
    protected IlvServerAction createSelectObjectAction() {
        // Returns an action that runs object selection inside a temporary Faces context.
        return new SelectObjectAction();
    }

    /**
     * Action that selects an object.
     */
    private class SelectObjectAction
            implements
                IlvServerAction {
        /**
         * Action name.
         */
        public static final String ACTION_NAME = "selectObject"; //$NON-NLS-1$

        public void actionPerformed(ServerActionEvent event)
                throws ServletException {
            // Follows the same steps as ImageModeAction: check the name, get the delegate, set up
            // the class loader and Faces context, run, then release the context and restore the
            // class loader.
            if (ACTION_NAME.equals(event.getActionName())) {
                IlvGanttComponentSelectionSupport gsc = getDelegate(event
                        .getRequest());
                if (gsc != null) {
                    ClassLoader cl = Thread.currentThread()
                            .getContextClassLoader();
                    boolean disposeContext = false;
                    try {
                        // Sets up the Faces context from the request attributes.
                        HttpServletRequest request = event.getRequest();
                        HttpServletResponse response = (HttpServletResponse) request
                                .getAttribute(responseAttributeName);
                        ServletContext sctx = (ServletContext) request
                                .getAttribute(servletContextAttributeName);
                        ClassLoader rcl = (ClassLoader) request
                                .getAttribute(classLoaderAttributeName);
                        Thread.currentThread().setContextClassLoader(rcl);
                        String requestMapName = "ILOGGanttChart${namespace}portletContext"; //$NON-NLS-1$
                        String sessionMapName = "ILOGGanttChart${namespace}portletSession"; //$NON-NLS-1$
                        if (FacesContext.getCurrentInstance() == null)
                            disposeContext = true;
                        IlvFacesContextFactory.getFacesContext(sctx,
                                request,
                                response,
                                requestMapName,
                                sessionMapName,
                                false);
                        // Performs the selection through the delegate once the Faces context
                        // exists.
                        gsc.selectObjectActionPerformed(event);
                    } catch (Exception e) {
                        throw new ServletException(e);
                    } finally {
                        if (disposeContext) {
                            FacesContext tempContext = FacesContext
                                    .getCurrentInstance();
                            if (tempContext != null) {
                                tempContext.release();
                            }
                        }
                        Thread.currentThread().setContextClassLoader(cl);
                    }
                }
            }
        }
    }

    /**
     * Creates the server action used to move the selection.
     * 
     * @see IlvGanttComponentSelectionSupport#moveSelectionActionPerformed(ServerActionEvent)
     */
    @Override
    protected IlvServerAction createMoveSelectionAction() {
        // Returns an action that moves the selection inside a temporary Faces context.
        return new MoveSelectionAction();
    }

    /**
     * Handles the moveSelection action with the same context and class loader handling as the
     * other two actions.
     */
    private class MoveSelectionAction
            implements
                IlvServerAction {
        /**
         * Action name.
         */
        public static final String ACTION_NAME = "moveSelection"; //$NON-NLS-1$

        public void actionPerformed(ServerActionEvent event)
                throws ServletException {
            // Any other action name leaves the event untouched.
            if (ACTION_NAME.equals(event.getActionName())) {
                IlvGanttComponentSelectionSupport gsc = getDelegate(event
                        .getRequest());
                if (gsc != null) {
                    ClassLoader cl = Thread.currentThread()
                            .getContextClassLoader();
                    boolean disposeContext = false;
                    try {
                        // Sets up the Faces context from the request attributes.
                        HttpServletRequest request = event.getRequest();
                        HttpServletResponse response = (HttpServletResponse) request
                                .getAttribute(responseAttributeName);
                        ServletContext sctx = (ServletContext) request
                                .getAttribute(servletContextAttributeName);
                        ClassLoader rcl = (ClassLoader) request
                                .getAttribute(classLoaderAttributeName);
                        Thread.currentThread().setContextClassLoader(rcl);
                        String requestMapName = "ILOGGanttChart${namespace}portletContext"; //$NON-NLS-1$
                        String sessionMapName = "ILOGGanttChart${namespace}portletSession"; //$NON-NLS-1$
                        if (FacesContext.getCurrentInstance() == null)
                            disposeContext = true;
                        IlvFacesContextFactory.getFacesContext(sctx,
                                request,
                                response,
                                requestMapName,
                                sessionMapName,
                                false);
                        // Moves the selection through the delegate while the Faces context and
                        // request class loader are in place.
                        gsc.moveSelectionActionPerformed(event);
                    } catch (Exception e) {
                        // Wraps any failure, as the other actions do, so callers only ever see
                        // ServletException.
                        throw new ServletException(e);
                    } finally {
                        if (disposeContext) {
                            FacesContext tempContext = FacesContext
                                    .getCurrentInstance();
                            if (tempContext != null) {
                                tempContext.release();
                            }
                        }
                        // Runs last in every outcome, after any context this action created has
                        // been released.
                        Thread.currentThread().setContextClassLoader(cl);
                    }
                }
            }
        }
    }
}
