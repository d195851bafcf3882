/*
 * Serves the server side of Gantt sheet selection: it turns client requests (select at a point,
 * select by identifier, toggle, deselect all, move) into selection changes on the sheet's
 * managers. It reports the resulting selection back as pixel rectangles, each with a list of
 * property strings. initializeResponseProperties stores "hierarchyChart", "viewBBox" and
 * "lastSelectedObject" in the response, and the request handlers read the chart back from that
 * property, so it must run before them. The three selection-changing helpers run their work
 * through IlvServletUtil.invokeAndWait inside adjusting brackets, and the last selected model
 * object is kept per sheet in the servlet context. The action-event handlers take the chart from
 * the event instead; moving converts a pixel delta into sheet units, shifts activity times and
 * reassigns reservations to other resource rows while parent auto-calculation is suspended.
 */
package ilog.views.gantt.servlet;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.IlvTimeUtil;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.graphic.IlvConstraintGraphic;
import ilog.views.gantt.graphic.IlvGanttRow;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.IlvReservationGraphic;
import ilog.views.gantt.graphic.IlvTimeConverter;
import ilog.views.gantt.model.IlvSimpleActivity;
import ilog.views.util.servlet.IlvSelectionSupport.IlvSelectionResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The <code>IlvGanttSheetSelectionSupport</code> class implements the server
 * methods of the Gantt sheet selection interaction mode.
 * The user can also override these methods to customize the
 * behavior of the Gantt selection.
 */
public class IlvGanttSheetSelectionSupport extends IlvGanttComponentSelectionSupport {

    /**
     * Calls <code>super</code>.
     */
    public IlvGanttSheetSelectionSupport(IlvGanttServletSupport servletSupport){
        super(servletSupport);
    }

    /* Stores the last selected model object in the servlet context
     * and in the response. */
    private void rememberSelectedObject(IlvSelectionResponse response, HttpSession session, Object lastSelectedObject) {
        // Relies on the chart that initializeResponseProperties put in the response; the last
        // selected object is kept per Gantt sheet of that chart.
        IlvHierarchyChart hierarchyChart = (IlvHierarchyChart)response.getProperty("hierarchyChart");
        IlvGanttSheet ganttSheet = hierarchyChart.getGanttSheet();
        // Storing it in the servlet context lets a later request read it back in
        // initializeResponseProperties; storing it in the response lets the current reply carry it
        // too, and a null argument records that nothing is selected.
        setLastSelectedObject(session.getServletContext(), ganttSheet, lastSelectedObject);
        response.putProperty("lastSelectedObject", lastSelectedObject);
    }


    /**
     * @see IlvGanttServletSupport
     */
    protected void initializeResponseProperties(final IlvSelectionResponse response, final HttpServletRequest req) throws ServletException {
        // width and height are required integers; a missing value (IlvParameterException) or a
        // malformed one (NumberFormatException) is wrapped in a ServletException before any
        // property is stored.
        IlvServletRequestParameters params = new IlvServletRequestParameters(req);
        int widthParam, heightParam;
        try {
            widthParam = params.getInteger("width");
            heightParam = params.getInteger("height");
        } catch (NumberFormatException e) {
            throw new ServletException(e);
        } catch (IlvParameterException e) {
            throw new ServletException(e);
        }
        IlvHierarchyChart hierarchyChart = getSupport().getChart(req, params);
        IlvGanttSheet ganttSheet = hierarchyChart.getGanttSheet();
        // Reads back what rememberSelectedObject or selectObjectActionPerformed stored for this
        // sheet during an earlier request.
        Object lastSelectedObject = getLastSelectedObject(getSupport().getServletContext(), ganttSheet);
        response.putProperty("hierarchyChart", hierarchyChart);
        // The view box spans the client image from the origin in pixels, for example width=800 and
        // height=600 give the rectangle (0, 0, 800, 600).
        response.putProperty("viewBBox", new IlvRect(0f, 0f, (float)widthParam, (float)heightParam));
        response.putProperty("lastSelectedObject", lastSelectedObject);
    }

    /**
     * Converts each graphic to a view-space rectangle with the sheet transformer and adds it to,
     * or removes it from, the response selection.
     */
    private void updateSelection(IlvSelectionResponse response, IlvGanttSheet ganttSheet, boolean select, IlvGraphic[] graphics) throws ServletException {
        IlvTransformer applyT = ganttSheet.getTransformer();
        for(int i=0; i< graphics.length; i++) {
            IlvGraphic graphic = graphics[i];
            IlvRect bbox = graphic.boundingBox(applyT);
            // Round the bounding box down, then expand it by one pixel.
            bbox.floor();
            bbox.expand(1f);

            if (select) {
                // Each integer rectangle travels with the property list that
                // getAdditionalProperties builds for the same graphic, in both the add case and
                // the remove case.
                response.addToSelection(bbox.getBounds(),
                                        getAdditionalProperties(response, graphic));
            }
            else {
                response.removeFromSelection(bbox.getBounds(),
                                             getAdditionalProperties(response, graphic));
            }
        }
    }

    /**
     * Takes the manager's tree lock first and the sheet second, so the selected graphics and their
     * bounding boxes are read while both are held; any other code taking both locks must use the
     * same order to avoid a deadlock.
     */
    private void refreshSelectedGraphics(IlvSelectionResponse response, IlvGanttSheet ganttSheet) throws ServletException {
        synchronized (ganttSheet.getManager().getTreeLock()) {
            synchronized (ganttSheet) {
                // Marks the response to remove everything first, then adds a rectangle for every
                // graphic the Gantt configuration reports as selected, so the reply describes the
                // whole current selection.
                response.setRemoveAll(true);
                IlvGraphic[] graphics = ganttSheet.getGanttConfiguration().getSelectedGraphics();
                updateSelection(response, ganttSheet, true, graphics);
            }
        }
    }

    /**
     * Retrieves the set of selections corresponding to all the selected elements of the Gantt chart.
     */
    protected void doGetUpdateAll(HttpServletRequest req,
                                  IlvSelectionResponse response)
        throws IOException, ServletException {
        IlvHierarchyChart hierarchyChart = (IlvHierarchyChart)response.getProperty("hierarchyChart");
        IlvGanttSheet ganttSheet = hierarchyChart.getGanttSheet();
        // Sends the full current selection without changing it.
        refreshSelectedGraphics(response, ganttSheet);
    }

    /**
     * Finds the top-level selectable (see <code>IlvGraphicBag</code>)
     * object located at the specified position (x, y).
     */
    protected void doGetSelectOne(HttpServletRequest req,
                                  IlvSelectionResponse response,
                                  int x, int y)
        throws IOException, ServletException {

        IlvServletRequestParameters params = new IlvServletRequestParameters(req);
        // getObjectAt may return null over empty space; getModelObject then returns null and
        // selectGraphic clears the selection.
        IlvGraphic selectedObject = (IlvGraphic)getSupport().getObjectAt(params, x, y);
        selectGraphic(req, response, getModelObject(selectedObject), selectedObject);
    }

    /**
     * Finds the top-level selectable (see <code>IlvGraphicBag</code>)
     * object by its identifiers.
     */
    protected void doGetSelectOneById(HttpServletRequest req,
                                      IlvSelectionResponse response,
                                      String id)
        throws IOException, ServletException {

        // The "type" parameter is required; getObject resolves the identifier together with this
        // type against the chart's Gantt model.
        IlvServletParameters params = new IlvServletRequestParameters(req);
        try {
            String type = params.getString("type");
            IlvGanttSelectionSupport ganttSelectionSupport
                = (IlvGanttSelectionSupport)getSupport().getSelectionSupport();
            IlvHierarchyChart hierarchyChart = (IlvHierarchyChart)response.getProperty("hierarchyChart");
            Object modelObject = ganttSelectionSupport.getObject(hierarchyChart.getGanttModel(), id, type);
            IlvGraphic selectedObject = getGraphicOf(hierarchyChart, modelObject);
            // Clearing first means the graphic is no longer selected when selectGraphic checks it,
            // so the branch for an already selected object on mouse-down is skipped and the object
            // is always reselected.
            clearSelectionAndWait(hierarchyChart);
            selectGraphic(req, response, modelObject, selectedObject);
        } catch (IlvParameterException e) {
            // A missing type surfaces as IllegalStateException, not as ServletException.
            throw new IllegalStateException("The type of the object to select must be specified to select an object with its identifier");
        }
    }

    /**
     * Single selection: picks the object unless it cannot be selected or is already selected on
     * mouse-down, remembers the result, and refreshes the client rectangles unless an image
     * refresh is pending.
     */
    private void selectGraphic(final HttpServletRequest req,
                               final IlvSelectionResponse response,
                               final Object modelObject,
                               final IlvGraphic selectedObject)
        throws IOException, ServletException {

        IlvHierarchyChart hierarchyChart = (IlvHierarchyChart)response.getProperty("hierarchyChart");
        IlvGanttSheet ganttSheet = hierarchyChart.getGanttSheet();
        IlvServletRequestParameters params = new IlvServletRequestParameters(req);
        // mouseUp defaults to false when the client does not send it.
        boolean mouseUp = params.getBoolean("mouseUp", false);
        boolean selectionNone = true;

        if (selectedObject != null) {
            IlvManager selectedGraphicManager = (IlvManager)selectedObject.getGraphicBag();
            boolean selected = selectedGraphicManager.isSelected(selectedObject);
            // An unselectable object, or an already selected one on mouse-down, leaves the
            // selection unchanged; the model object is still remembered below.
            if (!selectedGraphicManager.isSelectable(selectedObject) || selected && !mouseUp) {
                // do nothing.
                selectionNone = false;
            }
            else {
                // select the top-level selectable object.
                setGraphicSelectedInChart(hierarchyChart, selectedObject, false);
                // Confirms through the graphic the sheet maps the model object to; if it did not
                // end up selected, the request is treated as selecting nothing.
                IlvGraphic appositeGraphic = getGraphicOf(hierarchyChart, modelObject);
                selectionNone = !selectedGraphicManager.isSelected(appositeGraphic);
            }
        }
        if (!selectionNone) {
            rememberSelectedObject(response, req.getSession(), modelObject);
        }
        else {
            // A click on empty space, or a selection that did not take hold, clears everything,
            // stores null as the last object and flags the response as having no selection.
            clearSelectionAndWait(hierarchyChart);
            rememberSelectedObject(response, req.getSession(), null);
            response.setNoSelection(true);
        }
        // When an image refresh is requested, the rectangle list is not rebuilt here.
        if (!response.isImageRefresh()) {
            refreshSelectedGraphics(response, ganttSheet);
        }
    }

    /**
     * Multiple selection at a point: toggles the hit object and leaves the rest of the selection
     * in place.
     */
    protected void doGetSelectOneMultiple(HttpServletRequest req,
                                          IlvSelectionResponse response,
                                          int x, int y)
        throws IOException, ServletException {

        IlvServletRequestParameters params = new IlvServletRequestParameters(req);
        IlvGraphic selectedObject = (IlvGraphic)getSupport().getObjectAt(params, x, y);
        toggleGraphic(req, response, getModelObject(selectedObject), selectedObject);
    }

    /**
     * Same as doGetSelectOneById but without clearing first, so the object resolved from id and
     * type is toggled.
     */
    protected void doGetSelectOneMultipleById(HttpServletRequest req,
                                              IlvSelectionResponse response,
                                              String id)
        throws IOException, ServletException {
        IlvServletParameters params = new IlvServletRequestParameters(req);
        try {
            String type = params.getString("type");
            IlvGanttSelectionSupport ganttSelectionSupport
                = (IlvGanttSelectionSupport)getSupport().getSelectionSupport();
            IlvHierarchyChart hierarchyChart = (IlvHierarchyChart)response.getProperty("hierarchyChart");
            Object modelObject = ganttSelectionSupport.getObject(hierarchyChart.getGanttModel(), id, type);
            IlvGraphic selectedObject = getGraphicOf(hierarchyChart, modelObject);
            toggleGraphic(req, response, modelObject, selectedObject);
        } catch(IlvParameterException e) {
            throw new IllegalStateException("The type must be set to select an object with its identifier");
        }
    }

    /**
     * Flips one object's selection flag and reports a change only when the state of the model
     * object's graphic really differs afterwards.
     */
    private void toggleGraphic(final HttpServletRequest req,
                               final IlvSelectionResponse response,
                               final Object modelObject,
                               final IlvGraphic selectedObject)
        throws IOException, ServletException {
        IlvHierarchyChart hierarchyChart = (IlvHierarchyChart)response.getProperty("hierarchyChart");
        IlvGanttSheet ganttSheet = hierarchyChart.getGanttSheet();
        boolean selectionChange = false;
        if (selectedObject != null) {
            IlvManager selectedGraphicManager = (IlvManager)selectedObject.getGraphicBag();
            if (selectedGraphicManager.isSelectable(selectedObject)) {
                boolean selected = selectedGraphicManager.isSelected(selectedObject);
                // Selects the object if it was unselected and deselects it otherwise; adjust false
                // is passed through to setSelected.
                setGraphicSelectionFlags(hierarchyChart, selectedObject, !selected, false);
                boolean newSelect = selectedGraphicManager.isSelected(getGraphicOf(hierarchyChart, modelObject));
                // No hit, an unselectable object, or a flip with no effect all leave
                // selectionChange false, which yields a no-selection response.
                selectionChange = selected != newSelect;
            }
        }
        if (selectionChange) {
            if (!response.isImageRefresh()) {
                refreshSelectedGraphics(response, ganttSheet);
            }
        }
        else {
            response.setNoSelection(true);
        }
    }

    /**
     * Deselects the selected object, if any.
     */
    protected void doGetDeselectAll(HttpServletRequest req,
                                    IlvSelectionResponse response)
        throws IOException, ServletException {
        // After clearing, reuses doGetUpdateAll so the reply replaces the client's list with
        // whatever is still selected.
        clearSelectionAndWait((IlvHierarchyChart)response.getProperty("hierarchyChart"));
        doGetUpdateAll(req, response);
    }

    /**
     * Selecting all objects is not supported; always throws an
     * <code>UnsupportedOperationException</code>.
     */
    protected void doGetSelectAll(HttpServletRequest req,
                                  IlvSelectionResponse response)
        throws IOException, ServletException {
        throw new UnsupportedOperationException("Select All is not supported");
    }

    /**
     * Returns the additional properties sent to the client for a selected graphic.
     * @return a list of object <code>Strings</code> that
     * specify identifier, whether the object is movable, the object type, and
     * the object movement direction.
     */
    protected List getAdditionalProperties(IlvSelectionResponse response,
                                           Object selectionObject) {
        // The list order is identifier, movable flag, type, then move code; for example a movable
        // reservation gives [id, "true", "reservation", "XY"], a movable activity gives [id,
        // "true", "activity", "X"] and a constraint gives [id, "false", "constraint", ""].
        IlvHierarchyChart hierarchyChart = (IlvHierarchyChart)response.getProperty("hierarchyChart");
        IlvGanttModel model = hierarchyChart.getGanttModel();

        boolean resizableX = false;
        boolean resizableY = false;
        Object modelObject = null;
        String type = null;
        // Reservations are tested before activities, so a graphic matching both is reported as a
        // reservation; any other graphic leaves modelObject and type null.
        if (selectionObject instanceof IlvReservationGraphic) {
            IlvReservationGraphic g = (IlvReservationGraphic)selectionObject;
            modelObject = g.getReservation();
            // Reservations may move both in time and across rows, which matches shiftActivityRow
            // only reassigning reservations.
            resizableX = g.isMovable();
            resizableY = g.isMovable();
            type = "reservation";
        }
        else if (selectionObject instanceof IlvActivityGraphic) {
            IlvActivityGraphic g = (IlvActivityGraphic)selectionObject;
            modelObject = g.getActivity();
            resizableX = g.isMovable();
            // Forbid resource changing
            resizableY = false;
            type = "activity";
        }
        else if (selectionObject instanceof IlvConstraintGraphic) {
            IlvConstraintGraphic g = (IlvConstraintGraphic)selectionObject;
            modelObject = g.getConstraint();
            resizableX = false;
            resizableY = false;
            type = "constraint";
        }

        IlvGanttSelectionSupport ganttSelectionSupport
            = (IlvGanttSelectionSupport)getSupport().getSelectionSupport();
        String identifier = ganttSelectionSupport.getIdentifier(modelObject);
        // Caches the identifier for this model and object before it is sent to the client.
        ganttSelectionSupport.cacheObjectId(model, modelObject, identifier);

        StringBuffer moveXYCode = new StringBuffer();
        if (resizableX) {
            moveXYCode.append("X");
        }
        if (resizableY) {
            moveXYCode.append("Y");
        }

        ArrayList list = new ArrayList();
        list.add(identifier);
        // An object is reported as movable when it may move along at least one axis.
        list.add((resizableX || resizableY) ? "true" : "false");
        list.add(type);
        list.add(moveXYCode.toString());
        return list;
    }

    /**
     * Brackets a selection change: a nested content manager gets contents adjusting with the flag
     * passed as true, and the top manager always gets selection adjusting; when contents is the
     * top manager, only selection adjusting is set. Callers pair true and false in try/finally.
     */
    private static void setAdjusting(IlvManager top,
                                     IlvGraphicBag contents,
                                     boolean adjusting) {
        IlvManager manager = (IlvManager)contents;
        if (top != manager) {
            manager.setContentsAdjusting(adjusting, true);
        }
        top.setSelectionAdjusting(adjusting);
    }

    @Override
    public void imageModeActionPerformed(ServerActionEvent evt)
	throws ServletException {

	// The new image mode
	boolean newImageMode = "true".equalsIgnoreCase(evt.getStringParameter(0));

	// Parameter 0 carries the requested mode, and it is compared case-insensitively with "true".
	IlvHierarchyChart hierarchyChart = evt.getChart();
	IlvGanttSheet ganttSheet = hierarchyChart.getGanttSheet();
	IlvManager top = ganttSheet.getManager();

	// Check current mode
	int selectionLayer = top.getLayersCount();
	// The layer whose index equals getLayersCount() is taken as the selection layer, and its
	// visibility gives the current image mode.
	boolean imageMode = top.isVisible(selectionLayer);

	// The visibility is changed only when the mode differs, so a repeated request causes no
	// repaint.
	if (imageMode != newImageMode) {
	    // Change the visibility of the layer and repaint.
	    top.setVisible(selectionLayer, newImageMode, true);
	}
    }

    @Override
    public void selectObjectActionPerformed(ServerActionEvent evt)
	throws ServletException {

	// Parameters: 0 and 1 are the mouse x and y, 2 is the shift flag; x also acts as a code, with
	// -2 meaning select all, -3 clear, and -1 select by identifier taken from parameters 3 (id)
	// and 4 (type); otherwise parameter 3 is the mouse-up flag.
	ServletContext servletContext = getSupport().getServletContext();
	IlvHierarchyChart hierarchyChart = evt.getChart();
	IlvGanttSheet ganttSheet = hierarchyChart.getGanttSheet();
	HttpServletRequest request = evt.getRequest();
	IlvServletRequestParameters params = new IlvServletRequestParameters(request);
	IlvGanttServletSupport servletSupport = evt.getServletSupport();

        // Use the last client mouse location
	int x = evt.getIntParameter(0);
	int y = evt.getIntParameter(1);

	boolean isSHIFTDown = "true".equalsIgnoreCase(evt.getStringParameter(2));
	boolean isMouseUp = false;
	Object modelObject = null;
	IlvGraphic selectedObject = null;
	if (x == -2) {
	    throw new UnsupportedOperationException("Select All is not supported");
	} else if (x == -3) {
	    clearSelectionAndWait(hierarchyChart);
	    // Clearing returns early, so the last selected object stored in the servlet context is not
	    // updated.
	    return;
	} else if (x == -1) {
	    String id = evt.getStringParameter(3);
	    String type = evt.getStringParameter(4);
	    IlvGanttSelectionSupport ganttSelectionSupport 
		= (IlvGanttSelectionSupport)servletSupport.getSelectionSupport();
	    modelObject = ganttSelectionSupport.getObject(hierarchyChart.getGanttModel(), id, type);
	    selectedObject = getGraphicOf(hierarchyChart, modelObject);
	    // Without shift, selecting by identifier first clears, so the object is selected alone;
	    // with shift it is toggled in the existing selection.
	    if (!isSHIFTDown) {
		clearSelectionAndWait(hierarchyChart);
	    }
	} else {
	    isMouseUp = "true".equalsIgnoreCase(evt.getStringParameter(3));
	    selectedObject = (IlvGraphic) servletSupport.getObjectAt(params, x, y);
	    modelObject = getModelObject(selectedObject);
	}

	if (isSHIFTDown) {
	    if (selectedObject != null) {
		IlvManager selectedGraphicManager = (IlvManager)selectedObject.getGraphicBag();
		if (selectedGraphicManager.isSelectable(selectedObject)) {
		    boolean selected = selectedGraphicManager.isSelected(selectedObject);
		    // Shift toggles the object with adjust true, leaving other selected objects alone.
		    setGraphicSelectionFlags(hierarchyChart, selectedObject, !selected, true);
		}
	    }
	} else {
	    if (selectedObject != null) {
		IlvManager selectedGraphicManager = (IlvManager)selectedObject.getGraphicBag();
		boolean selected = selectedGraphicManager.isSelected(selectedObject);
		// This empty branch leaves the selection unchanged for unselectable objects and for
		// already selected ones on mouse-down.
		if (!selectedGraphicManager.isSelectable(selectedObject) ||
		    selected && !isMouseUp) {
		} else {
		    setGraphicSelectedInChart(hierarchyChart, selectedObject, true);
		}
	    } else {
		// A click that hits nothing clears the selection.
		clearSelectionAndWait(hierarchyChart);
	    }
	}
	
	// Records the model object in every path that reaches here, including null after a click on
	// empty space and objects whose selection did not change.
	setLastSelectedObject(servletContext, ganttSheet, modelObject);
    }

    @Override
    public void moveSelectionActionPerformed(ServerActionEvent evt)
	throws ServletException {

	IlvHierarchyChart hierarchyChart = evt.getChart();
	// Takes the pixel delta (parameters 0 and 1), converts it to sheet units and moves every
	// selected activity graphic by it.
	IlvManagerView sheet = hierarchyChart.getGanttSheet();

	// Get movement distance in pixels in the client sheet
	int dxi = evt.getIntParameter(0);
	int dyi = evt.getIntParameter(1);

	// Get old-to-new position movement vector in sheet coordinates
	IlvManager mgr = (IlvManager)sheet.getManager();
	IlvTransformer t = mgr.getDrawingTransformer(sheet);
	// Only the rectangle's size is inverse-transformed, which drops the translation part of the
	// transformer; the sign is reapplied afterwards, for example at a scale of 2 a dxi of -10
	// gives width 5 and dx -5.
	IlvRect d = new IlvRect(0f,0f,(float) (dxi >= 0 ? dxi : -dxi), (float) (dyi >= 0 ? dyi : -dyi));
	t.inverse(d);
	float dx = dxi < 0 ? -d.width : d.width;
	float dy = dyi < 0 ? -d.height : d.height;

	IlvGanttModel model = hierarchyChart.getGanttModel();

        // Auto-calc is disabled on the parent activities while the selection
        // is moved, and enabled again afterwards.

	// We will need to restore the state for this after that;
	HashSet autoCalcTasks = new HashSet();
	// Collect the auto-calc parent activities
	IlvGraphicEnumeration graphics = mgr.getSelectedObjects();
	// Walks every ancestor of every selected activity; the HashSet keeps a parent shared by
	// several selected children only once.
	while (graphics.hasMoreElements()) {
	    IlvGraphic g = (IlvGraphic)graphics.nextElement();
	    if (g instanceof IlvActivityGraphic) {
		IlvActivityGraphic activityGraphic = (IlvActivityGraphic)g;
		IlvActivity a = activityGraphic.getActivity();
		IlvActivity parent = model.getParentActivity(a);
		while (parent != null) {
		    if (parent instanceof IlvSimpleActivity &&
			((IlvSimpleActivity)parent).getAutoCalcTimeIntervalFromChildren()) {
			autoCalcTasks.add(parent);
		    }
		    parent = model.getParentActivity(parent);
		}
	    }
	}
	// Contents adjusting is switched off again in the finally block below.
	mgr.setContentsAdjusting(true);
	for (Iterator autoCalcTasksIterator = autoCalcTasks.iterator();
	     autoCalcTasksIterator.hasNext(); ) {
	    IlvSimpleActivity task = (IlvSimpleActivity)autoCalcTasksIterator.next();
	    // Disable auto-calc
	    task.setAutoCalcTimeIntervalFromChildren(false);
	}

	try {
	    // Move the model objects of the selected activity graphics
	    mgr.initReDraws();
	    // A fresh enumeration is needed because the first one was consumed while collecting
	    // parents.
	    graphics = mgr.getSelectedObjects();
	    while (graphics.hasMoreElements()) {
		IlvGraphic g = (IlvGraphic)graphics.nextElement();
		if (g instanceof IlvActivityGraphic) {
		    // Only activity graphics move; constraint graphics in the selection are skipped.
		    moveActivityBy(hierarchyChart, (IlvActivityGraphic)g, dx, dy);
		}
	    }
	} finally {
	    // Enable auto-calc mode again
	    for (Iterator autoCalcTasksIterator = autoCalcTasks.iterator();
		 autoCalcTasksIterator.hasNext(); ) {
		IlvSimpleActivity task = (IlvSimpleActivity)autoCalcTasksIterator.next();
		// Auto-calculation is restored on every collected parent even if a move throws.
		task.setAutoCalcTimeIntervalFromChildren(true);
	    }
	    mgr.reDrawViews();
	    mgr.setContentsAdjusting(false);
	}
    }

    private void moveActivityBy(IlvHierarchyChart chart, IlvActivityGraphic g, float dx, float dy) {
	// Time is shifted before the row, using the graphic's current definition position.
	shiftActivityTime(chart, g, dx);
	shiftActivityRow(chart, g, dy);
    }

    private void shiftActivityTime(IlvHierarchyChart chart,
                                   IlvActivityGraphic g,
                                   float dx) {
	// A zero horizontal delta leaves the time interval untouched.
	if (dx == 0.0) return; // No need to shift time

	// Get chart time converter corresponding to this graphic
	IlvGanttRow row = g.getGanttRow();
	if (row == null) return;
	IlvTimeConverter converter = row.getTimeConverter();
	// Without a row or a time converter, the pixel offset cannot be mapped to a date, so the
	// activity is left as is.
	if (converter == null) return;

	IlvActivity task = g.getActivity();
	IlvDuration taskDuration
	    = task.getTimeInterval().getDuration();

	// New task time interval start coordinate
	Date newTaskStart
	    = converter.getTime(g.getDefinitionX() + dx);

	// The end is the new start plus the original duration, so the activity keeps its length.
	task.setTimeInterval(newTaskStart, IlvTimeUtil.add(newTaskStart, taskDuration));
    }

    private void shiftActivityRow(IlvHierarchyChart chart,
                                  IlvActivityGraphic g,
                                  float dy) {
	// A zero vertical delta never changes the assignment.
	if (dy == 0.0) return; // No need to shift row

	IlvGanttRow fromRow = g.getGanttRow();
	if (fromRow == null) return;
	IlvHierarchyNode rowObj = (IlvHierarchyNode)fromRow.getIdentifier();
	// Only rows whose identifier is a resource can reassign; other hierarchy rows stop here.
	if (!(rowObj instanceof IlvResource)) {
	    return; // Cannot change row: not a resource row
	}
        
	IlvResource fromResource = (IlvResource)rowObj;
        
	// The target row is the one under the graphic's vertical centre after the offset; null means
	// the point falls outside any row.
	IlvGanttRow toRow = getRowAtOffset(chart, g, dy);
	if (toRow == null) return;
	IlvResource toResource = (IlvResource)toRow.getIdentifier();

	// Dropping onto the same resource row is a no-op.
	if (fromResource.equals(toResource)) {
	    return; // No change in assignment
	}
        
	// Verify task is a reservation
	if (!(g instanceof IlvReservationGraphic)) {
	    return; // Cannot change row: target task not a reservation
	}
	IlvReservationGraphic reservationGraphic = (IlvReservationGraphic)g;
	IlvReservation reservation = reservationGraphic.getReservation();

	// Reassigns the reservation to the target resource; plain activities never change rows.
	reservation.setResource(toResource);

    }

    /**
     * Finds the Gantt row under the graphic's vertical centre shifted by dy.
     */
    private IlvGanttRow getRowAtOffset(IlvHierarchyChart chart, IlvActivityGraphic graphic, float dy) {
        IlvGanttSheet gs = chart.getGanttSheet();
        // Works from the vertical centre in definition coordinates; for example y 40, height 20
        // and dy 30 give 80 before the view transform.
        float y = graphic.getDefinitionY() + graphic.getDefinitionHeight()/2 + dy;
        IlvPoint p = new IlvPoint(0,y);
        IlvTransformer d2v = gs.getTransformer();
        d2v.apply(p);
        // The view y is truncated to an int pixel before the row lookup.
        int yInView = (int)p.y;
        return gs.ganttRowFromPosition(yInView);
    }

    /**
     * Maps a graphic to its reservation, activity or constraint; null for any other graphic or for
     * null.
     */
    private Object getModelObject(IlvGraphic g) {
	Object modelObject = null;
	if (g instanceof IlvReservationGraphic) modelObject = ((IlvReservationGraphic)g).getReservation();
	else if (g instanceof IlvActivityGraphic) modelObject = ((IlvActivityGraphic)g).getActivity();
	else if (g instanceof IlvConstraintGraphic) modelObject = ((IlvConstraintGraphic)g).getConstraint();
	return modelObject;
    }

    /**
     * Reverse of getModelObject: asks the sheet for the graphic of an activity, constraint or
     * reservation, and returns null for anything else.
     */
    private IlvGraphic getGraphicOf(IlvHierarchyChart hierarchyChart, Object modelObject) {
        IlvGraphic applicable = null;
        if (modelObject instanceof IlvActivity) {
            applicable = hierarchyChart.getGanttSheet().getActivityGraphic((IlvActivity)modelObject);
        } else if (modelObject instanceof IlvConstraint) {
            applicable = hierarchyChart.getGanttSheet().getConstraintGraphic((IlvConstraint)modelObject);
        } else if (modelObject instanceof IlvReservation) {
            applicable = hierarchyChart.getGanttSheet().getReservationGraphic((IlvReservation)modelObject);
        }
        return applicable;
    }

    /**
     * Clears the chart selection through invokeAndWait and returns only after it finishes; an
     * IOException from the run is rethrown as ServletException.
     */
    private void clearSelectionAndWait(final IlvHierarchyChart hierarchyChart) throws ServletException {
        try {
            IlvServletUtil.invokeAndWait(new IlvServletRunnable() {

                public void run() throws IOException, ServletException {
                    IlvGanttSheet view = hierarchyChart.getGanttSheet();
                    IlvManager manager = view.getManager();

                    // Passing the manager as both arguments turns on only selection adjusting on
                    // the top manager.
                    setAdjusting(manager, manager, true);
                    try {
                        clearChartSelection(hierarchyChart);
                    } finally {
                        setAdjusting(manager, manager, false);
                    }
                }
            });
        } catch(IOException e) {
            throw new ServletException(e);
        }
    }

    /**
     * Clears the whole chart selection, then selects the single graphic within its own manager
     * inside one adjusting bracket; adjust is passed as setSelected's third argument.
     */
    private void setGraphicSelectedInChart(final IlvHierarchyChart hierarchyChart,
                                           final IlvGraphic graphic, final boolean adjust) throws ServletException {
        try {
            IlvServletUtil.invokeAndWait(new IlvServletRunnable() {

                public void run() throws IOException, ServletException {
                    IlvGanttSheet view = hierarchyChart.getGanttSheet();
                    IlvManager manager = view.getManager();
                    IlvManager contentMgr = (IlvManager)graphic.getGraphicBag();

                    setAdjusting(manager, contentMgr, true);
                    try {
                        clearChartSelection(hierarchyChart);
                        contentMgr.setSelected(graphic, true, adjust);
                    } finally {
                        setAdjusting(manager, contentMgr, false);
                    }
                }
            });
        } catch(IOException e) {
            throw new ServletException(e);
        }
    }

    /**
     * Sets one graphic's selection flag in its own manager without clearing anything else; used
     * for toggling.
     */
    private void setGraphicSelectionFlags(final IlvHierarchyChart hierarchyChart,
                                          final IlvGraphic graphic,
                                          final boolean selected,
                                          final boolean adjust) throws ServletException {
        try {
            IlvServletUtil.invokeAndWait(new IlvServletRunnable() {

                public void run() throws IOException, ServletException {
                    IlvGanttSheet view = hierarchyChart.getGanttSheet();
                    IlvManager manager = view.getManager();
                    IlvManager contentMgr = (IlvManager)graphic.getGraphicBag();

                    setAdjusting(manager, contentMgr, true);
                    try {
                        contentMgr.setSelected(graphic, selected, adjust);
                    } finally {
                        setAdjusting(manager, contentMgr, false);
                    }
                }
            });
        } catch(IOException e) {
            throw new ServletException(e);
        }
    }
}
