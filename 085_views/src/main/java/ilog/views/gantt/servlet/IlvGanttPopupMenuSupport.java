package ilog.views.gantt.servlet;

import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.servlet.internal.IlvServletRunnableFuture;
import ilog.views.util.servlet.IlvMenuFactory;
import ilog.views.util.servlet.IlvPopupMenuServletSupport;
import ilog.views.util.servlet.model.IlvMenu;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * A subclass of {@link IlvPopupMenuServletSupport}. Class used to handle popup menu in {@link IlvGanttSheetPopupMenuSupport}
 * and {@link IlvGanttTablePopupMenuSupport} objects.
 *
 */
public class IlvGanttPopupMenuSupport extends IlvPopupMenuServletSupport {

    private IlvServerAction popupMenuAction;

    private IlvGanttServletSupport support;

    /**
     * Constructs an IlvGanttPopupMenuSupport.
     * @param support  the IlvGanttServletSupport the object is attached to
     */
    public IlvGanttPopupMenuSupport(IlvGanttServletSupport support) {
        this.support = support;
    }

    /*
     * @return  the graphic component shown in the sheet
     */
    protected Object getGraphicComponent(HttpServletRequest req)
            throws ServletException {
        return support.getChart(
                req,
                new IlvServletRequestParameters(req));
    }

    protected IlvHierarchyChart getChart(HttpServletRequest req)
            throws ServletException {
        return (IlvHierarchyChart) getGraphicComponent(req);
    }

    protected Object getSelectedObject(HttpServletRequest req, 
                                       int x, 
                                       int y) throws ServletException {
        IlvHierarchyChart chart = getChart(req);
        
        // The client sends the "fix" offset with the request; it is added to y before the row
        // lookup. A missing or non-numeric value throws NumberFormatException.
        int fix = Integer.parseInt(req.getParameter("fix"));
        return chart.getVisibleRowAtPosition(y  + fix);
    }

    protected String getMenuModelId(HttpServletRequest req)
            throws ServletException {
        return req.getParameter("modelId");
    }

    /**
     * Creates a menu.
     * @param req  the request this menu is created for, never null
     * @param menuFactory  the menu factory for creating a IlvMenu, never null
     * @param graphicComponent  the graphical component used by the client, never null
     * @param selectedObject  the object for which a menu is requested
     * @param modelId  the model id for this menu, never null
     */
    protected IlvMenu createMenu(final HttpServletRequest req,
                                 final IlvMenuFactory menuFactory,
                                 final Object graphicComponent,
                                 final Object selectedObject,
                                 final String modelId) throws ServletException {
        // The menu factory touches Swing components, so it runs through invokeAndWait, and the
        // result is read back only after the call returns.
        IlvServletRunnableFuture r = new IlvServletRunnableFuture() {
            private Object result;

            public void run() throws java.io.IOException, ServletException {
                result = menuFactory.createMenu(graphicComponent,
                        selectedObject,
                        modelId);
            }

            public Object getResult() {
                return result;
            }
        };
        try {
            IlvServletUtil.invokeAndWait(r);
            return (IlvMenu) r.getResult();
        } catch (IOException e) {
            // Both checked failures are wrapped in a new ServletException so callers see a single
            // exception type.
            throw new ServletException(e);
        } catch (ServletException e) {
            throw new ServletException(e);
        }

    }

    protected IlvServerAction createListener() {
        return new IlvPopupMenuAction();
    }

    @Override
    public void installListeners() {
        // The action is created only once, so calling this again does not register a second
        // listener.
        if (popupMenuAction == null) {
            popupMenuAction = createListener();
            support.addServerAction("popupmenuclicked", popupMenuAction);
        }
    }

    @Override
    public void removeListeners() {
        if (popupMenuAction != null) {
            // The field is kept after removal, so a later install does not register the action
            // again.
            support.removeServerAction("popupmenuclicked", popupMenuAction);
        }
    }
}
