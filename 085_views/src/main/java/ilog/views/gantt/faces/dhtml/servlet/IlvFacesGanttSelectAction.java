/*
 * Handles the "facesServletAction" server action. It finds the chart object at the client-side
 * offset and reports the selection as a JSF ValueChangeEvent to a bound method and to bound
 * listeners. Parameter 0 holds the offset, parameter 1 the method expression, parameter 2 the
 * finder expression and parameter 3 the listeners expression. The thread's class loader and a
 * FacesContext are set up from request attributes first. The finder and event are built only when
 * a method or listeners are bound. Any exception is wrapped in a ServletException, and the finally
 * block restores the class loader and releases a context created here.
 */
package ilog.views.gantt.faces.dhtml.servlet;

import ilog.views.faces.dhtml.interactor.IlvObjectSelectInteractor;
import ilog.views.faces.internalutil.IlvFacesContextFactory;
import ilog.views.faces.internalutil.IlvJSFRuntimeUtil;
import ilog.views.gantt.IlvGanttChart;
import ilog.views.gantt.faces.component.IlvFacesHierarchyChartView;
import ilog.views.gantt.faces.dhtml.IlvFacesDHTMLGanttConstants;
import ilog.views.gantt.faces.dhtml.component.internal.IlvFacesDHTMLFakeGanttChartView;
import ilog.views.gantt.faces.dhtml.component.internal.IlvFacesDHTMLFakeScheduleChartView;
import ilog.views.gantt.faces.dhtml.interactor.IlvFacesNodeSelectInteractor;
import ilog.views.gantt.faces.dhtml.interactor.IlvGanttObjectSelectedFinder;
import ilog.views.gantt.servlet.IlvServerAction;
import ilog.views.gantt.servlet.ServerActionEvent;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.ValueChangeEvent;
import javax.faces.event.ValueChangeListener;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IlvFacesGanttSelectAction implements IlvServerAction, IlvFacesDHTMLGanttConstants {
    /**
     * Request attribute keys under which the response, servlet context and class loader are
     * expected; the other Faces Gantt actions read the same literal keys.
     */
    private static final String FACES_RESPONSE_ATTR = "ilog.views.gantt.faces.response";

    private static final String FACES_SERVLET_CONTEXT_ATTR = "ilog.views.gantt.faces.servletContext";

    private static final String FACES_CLASS_LOADER_ATTR = "ilog.views.gantt.faces.classLoader";
    
    public static final String ACTION_NAME = "facesServletAction";

    public IlvFacesGanttSelectAction() {
    }

    /**
     * Computes the object selected on the client and fires a value change
     * event to the bound method and listeners.
     */
    public void actionPerformed(ServerActionEvent serverActionEvent) throws ServletException {
        if (!ACTION_NAME.equals(serverActionEvent.getActionName()))
            return;
        String[] parameters = serverActionEvent.getParameters();
        int size = parameters.length;
        // With one parameter or none, nothing is done and no Faces context is created.
        if (size > 1) {
            ClassLoader oldContextClassLoader = 
                Thread.currentThread().getContextClassLoader();
            boolean release = false;
            try {                               
                HttpServletRequest request = serverActionEvent.getRequest();
                HttpServletResponse response = (HttpServletResponse)request.getAttribute(FACES_RESPONSE_ATTR);
                ServletContext servletContext = (ServletContext)request.getAttribute(FACES_SERVLET_CONTEXT_ATTR);
                ClassLoader classLoader = (ClassLoader)request.getAttribute(FACES_CLASS_LOADER_ATTR);
                Thread.currentThread().setContextClassLoader(classLoader);
                String portletContextContextAttr = "ILOGGanttChart${namespace}portletContext";
                String portletContextSessionAttr = "ILOGGanttChart${namespace}portletSession";
                // Captured before getFacesContext so that only a context created for this call is
                // released.
                release = (FacesContext.getCurrentInstance() == null);
                FacesContext facesContext = IlvFacesContextFactory.getFacesContext(servletContext,
                                                                                   request,
                                                                                   response,
                                                                                   portletContextContextAttr,
                                                                                   portletContextSessionAttr,
                                                                                   false);
    
                String methodExpression = serverActionEvent.getParameters()[1];
                ValueChangeListener[] listeners = null;
                MethodBinding methodBinding = null;
                // Retrieve the optional listeners.
                if (size > 2) {
                    // Entry 3 must evaluate to a ValueChangeListener array; a non-simple
                    // expression leaves listeners null.
                    String listenersExpression = serverActionEvent.getParameters()[3];
                    ValueBinding valueBinding = IlvFacesGanttSelectionSupport.isSimpleBinding(listenersExpression)
                        ? facesContext.getApplication().createValueBinding(listenersExpression) : null;
                    if (valueBinding != null) {
                        listeners = (ValueChangeListener[]) valueBinding.getValue(facesContext);
                    }
                }
                // "none" is the marker for no bound method; otherwise the method must take a
                // single ValueChangeEvent.
                if (methodExpression != null &&
                    !"none".equals(methodExpression) &&
                    IlvFacesGanttSelectionSupport.isSimpleBinding(methodExpression)) {
                    methodBinding = facesContext
                        .getApplication()
                        .createMethodBinding(methodExpression, 
                                             new Class[] {ValueChangeEvent.class});
                }
                // The selected object is computed only when there is someone to notify, so with
                // neither a method nor listeners the action does nothing more.
                if (methodBinding != null || listeners != null) {
                    String finderExpression = serverActionEvent.getParameters()[2];
                    IlvGanttObjectSelectedFinder finder;
                    // "none" or a non-simple expression falls back to a default finder.
                    if ("none".equals(finderExpression)
                        || !IlvFacesGanttSelectionSupport.isSimpleBinding(finderExpression))
                        finder = new IlvGanttObjectSelectedFinder();
                    else {
                        // Any failure while evaluating the finder binding, including a wrong bean
                        // type, also falls back to the default finder.
                        try {
                            finder = (IlvGanttObjectSelectedFinder)facesContext
                                .getApplication()
                                .createValueBinding(finderExpression)
                                .getValue(facesContext);
                        } catch(Exception e) {
                            finder = new IlvGanttObjectSelectedFinder();
                        }
                    }
                    // A non-numeric offset throws NumberFormatException, which the outer catch
                    // wraps in a ServletException.
                    int offset = Integer.parseInt(parameters[0]);
                    Object objectSelected = finder.computeObjectSelected(serverActionEvent.getChart(),
                                                                         offset);
                    // The old value is always null, so listeners cannot tell what was selected
                    // before.
                    Object oldObjectSelected = null;
                    IlvFacesHierarchyChartView fakeChartView;
                    // The view type follows the chart: an IlvGanttChart gets a Gantt view, and any
                    // other chart gets a schedule view.
                    if (serverActionEvent.getChart() instanceof IlvGanttChart) {
                        fakeChartView = new IlvFacesDHTMLFakeGanttChartView();
                    } else {
                        fakeChartView = new IlvFacesDHTMLFakeScheduleChartView();
                    }
                    fakeChartView.setChart(serverActionEvent.getChart());
                    ((UIComponentBase)fakeChartView)
                        .setId(request.getParameter("facesComponentId"));
                    IlvObjectSelectInteractor interactor = new IlvFacesNodeSelectInteractor();
                    interactor.setInvocationContext(1);
                    interactor.setView(fakeChartView);
                    interactor.setObjectSelectedFinder(finder);
                    // The interactor, not the view, is the event source; handlers reach the view
                    // and finder through it.
                    ValueChangeEvent valueChangeEvent = new ValueChangeEvent(interactor, oldObjectSelected, objectSelected);
                    // The bound method is skipped when IlvJSFRuntimeUtil.getRuntime returns 1, but
                    // listeners are still notified.
                    if ((IlvJSFRuntimeUtil.getRuntime() != 1) && (methodBinding != null)) {
                        methodBinding.invoke(facesContext,
                                             new Object[] {valueChangeEvent});
                    }
                    // Listeners are called in array order with the same event, after the method
                    // binding.
                    if (listeners != null) {
                        for (int i = 0; i < listeners.length; i++)  {
                            listeners[i].processValueChange(valueChangeEvent);
                        }
                    }
                }
            } catch(Exception e) {
                // Every checked or runtime failure in the block leaves as a ServletException with
                // the original as its cause.
                throw new ServletException(e);
            } finally {
                // Releases only a context this call created; the class loader is restored on every
                // path.
                if (release) {
                    // Release the Faces context.
                    FacesContext currentContext = FacesContext.getCurrentInstance();
                    if (currentContext != null)
                        currentContext.release();
                }
                Thread.currentThread().setContextClassLoader(oldContextClassLoader);
            }
        }
        
    }
}
