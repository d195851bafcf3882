package ilog.views.gantt.servlet;

import ilog.views.IlvManagerView;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.servlet.internal.IlvGanttServletUtil;
import ilog.views.util.servlet.IlvSelectionSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * A class for retrieving and changing the web UI state of some Gantt components.
 * Subclasses must be able to retrieve and store the state of one of the Gantt
 * components.
 * 
 * When subclassing this class, you might want to override any one of the
 * following methods:

 * <ul>

 * <li>{@link IlvSelectionSupport#doGetProperties(HttpServletRequest,IlvSelectionResponse)}
 * to return properties to the client.</li>

 * <li>{@link IlvSelectionSupport#doPostSetProperties(HttpServletRequest,IlvSelectionResponse,List)}
 * to update properties that were modified by the user.</li>

 * <li>{@link IlvSelectionSupport#setAdditionalProperties(IlvSelectionResponse,Object,List)}
 * to set additional properties for the list of objects provided by the client.</li>

 * <li>{@link #getAdditionalProperties(IlvSelectionResponse,Object)} to return
 * additional properties for the selected objects.</li>
 * <li>{@link #selectObjectActionPerformed(ServerActionEvent)} which is called
 * when the user object is changed</li>
 * <li>{@link #moveSelectionActionPerformed(ServerActionEvent)} which is called
 * when the user moved the selection.</li>
 * <li>{@link #imageModeActionPerformed(ServerActionEvent)} which is
 * called when the user changed the ImageMode property.</li> </ul>
 * 
 * 
 * After you have overriden some these methods, you must assign an instance of that new
 * class as the delegate of some {@link IlvGanttSelectionSupport}. Typically, you would
 * override the {@link IlvGanttSelectionSupport#createGanttSheetSelectionSupport()} or
 * {@link IlvGanttSelectionSupport#createGanttTableSelectionSupport()}.
 *
 */
public abstract class IlvGanttComponentSelectionSupport extends
        IlvSelectionSupport {

    /**
     * Name of the property that contains a reference to the
     * {@link ilog.views.gantt.IlvHierarchyChart} component.
     * 
     * <p>The value of the property is expected to be a component of type
     * {@link ilog.views.gantt.IlvHierarchyChart} or a subclass.
     * 
     */
    public static final String HIERARCHY_CHART_KEY = "hierarchyChart";

    /**
     * Keys into the selection response's properties, shared with subclasses.
     */
    protected static final String VIEW_BBOX_KEY = "viewBBox";
    protected static final String LAST_SELECTED_OBJECT_KEY = "lastSelectedObject";
    
    private IlvGanttServletSupport support;

    /**
     * Constructs an IlvGanttComponentSelectionSupport.
     */
    public IlvGanttComponentSelectionSupport() {
    }

    /**
     * Constructs an IlvGanttComponentSelectionSupport.
     * @param servletSupport     the IlvGanttServletSupport the object is attached to
     */
    public IlvGanttComponentSelectionSupport(IlvGanttServletSupport servletSupport) {
        this.support = servletSupport;
    }

    /**
     * Returns the associated {@link IlvGanttServletSupport} object.
     * @return the associated {@link IlvGanttServletSupport} object
     */
    public IlvGanttServletSupport getSupport() {
        return support;
    }

    @Override
    public void installListeners() {
        // Most of the work of listening for events coming from the client is
        // done by the server action mechanism.
    }

    @Override
    public void removeListeners() {
    }

    /**
     * This method is called when the client has changed one of the
     * "viewability" property of the chart.
     * 
     * @param e  the server action event being fired
     * @exception ServletException  if this request could not be handled
     */
    public abstract void imageModeActionPerformed(ServerActionEvent e) throws ServletException;

    /**
     * This method is called when the client has changed the "objectId"
     * property of the chart.
     * 
     * @param e  the server action event being fired
     * @exception ServletException  if this request could not be handled
     */
    public abstract void selectObjectActionPerformed(ServerActionEvent e) throws ServletException;

    /**
     * This method is called when the client has move one or more objects.
     * 
     * @param e  the server action event being fired
     * @exception ServletException  if this request could not be handled
     */
    public abstract void moveSelectionActionPerformed(ServerActionEvent e) throws ServletException;

    /**
     * Implementation of {@link IlvSelectionSupport#doPostSetProperties(HttpServletRequest,IlvSelectionResponse,List)}
     * for this support.
     */
    protected void doPostSetProperties(HttpServletRequest request,
                                       IlvSelectionResponse result,
                                       List params) throws IOException
    {
        IlvHierarchyChart chart = (IlvHierarchyChart)
            result.getProperty(HIERARCHY_CHART_KEY);
        // A read-only chart writes nothing to the response; the request only logs a warning.
        if (!IlvGanttServletUtil.isEditingAllowed(chart)) {
            Logger.getLogger("ilog.views.gantt.servlet").
                log(Level.WARNING, "Set properties cancelled: "
                                   + "this IlvHierarchyChart instance is not editable");
            return;
        }
        IlvGanttModel model = chart.getGanttModel();
        // The cast requires the servlet support's selection support to be an
        // IlvGanttSelectionSupport; any other type fails here with a ClassCastException.
        IlvGanttSelectionSupport ganttSelectionSupport = (IlvGanttSelectionSupport) getSupport().getSelectionSupport();

        Iterator it = params.iterator();
        List resultparams = new ArrayList();
        while (it.hasNext()) {
            // Each entry is a list whose first element is the object ID and whose remaining
            // elements are the properties to set on that object.
            List propertiesList = (List) it.next();
            String objectId = (String) propertiesList.get(0);
            Object object = ganttSelectionSupport.getObject(model, objectId);
            List additionalProperties = setAdditionalProperties(result, 
                    object, 
                    propertiesList.subList(1, propertiesList.size()));
            // Objects for which setAdditionalProperties returns null are left out of the reply;
            // the others are echoed back with their ID put first, for example [id, p1, p2].
            if (additionalProperties != null) {
                additionalProperties.add(0, objectId);
                resultparams.add(additionalProperties);
            }
        }
        // The reply is one JSON array holding an inner array per updated object, written straight
        // to the HTTP output stream.
        ilog.views.util.servlet.internal.IlvServletUtil.writeJSONArray(result.getHttpResponse().getOutputStream(), 
                resultparams.toArray());
    }

    /* package */void clearChartSelection(IlvHierarchyChart chart) {
        IlvManagerView sheet =
                (IlvManagerView) chart.getGanttSheet();
        // Both the sheet's graphic selection and the table's row selection are cleared so the two
        // views stay in step.
        sheet.getManager().deSelectAll(true, false);

        chart.getTable().clearSelection();
    }

}
