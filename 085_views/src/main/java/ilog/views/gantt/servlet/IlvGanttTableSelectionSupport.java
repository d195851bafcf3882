package ilog.views.gantt.servlet;

import ilog.views.IlvRect;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.swing.IlvJTable;
import ilog.views.util.servlet.IlvSelectionSupport;
import ilog.views.util.servlet.IlvSelectionSupport.IlvSelectionResponse;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * This class is part of the Gantt server-side API.
 * <p>
 * This class provides support for the selection of rows in the table part of
 * an IlvHierarchyChart rendered in the client. It supports two selection
 * modes:
 * <ul>
 * <li>Select one: only one row can be selected at a given time.
 * <li>Select one multiple: the selection state of a row is toggled, so that
 * several rows can be selected at the same time.
 * </ul>
 * Selecting all rows is not supported.
 * <p>
 * The selected rows are transmitted to the client as rectangles relative to
 * the visible part of the table, each with the identifier and the type
 * ("activity" or "resource") of the selected object.
 * 
 * @see IlvHierarchyChart
 * @see ilog.views.gantt.IlvGanttModel
 * @see IlvGanttComponentSelectionSupport
 */
public class IlvGanttTableSelectionSupport extends
        IlvGanttComponentSelectionSupport {
    /**
     * Request parameter holding the vertical scroll position of the table; it is read from the
     * request and then read back from the response properties under the same key.
     */
    private static final String VPOS_PARAM = "vpos";

    /**
     * The servlet support passed here supplies the chart, the selection support and the object
     * lookup used by every request handler below.
     */
    public IlvGanttTableSelectionSupport(IlvGanttServletSupport support) {
        super(support);
    }

    /**
     * Update the last selected object in the response.
     * 
     * @param ilvSelectionResponse
     *            The response
     * @param session
     *            The servlet session containing the context containing the last
     *            selected object for the component
     * @param lastSelectedObject
     *            The last selected object
     */
    private void updateLastSelected(
            IlvSelectionResponse ilvSelectionResponse,
            HttpSession session,
            Object lastSelectedObject) {
        // The chart is read from the response properties, so initializeResponseProperties must
        // have stored it before this is called.
        IlvJTable table =
                ((IlvHierarchyChart) ilvSelectionResponse
                        .getProperty("hierarchyChart")).getTable();
        // The last selected object is stored per servlet context and table, so later requests on
        // the same table find it through getLastSelectedObject.
        setLastSelectedObject(session.getServletContext(),
                              table,
                              lastSelectedObject);
        // The response property is kept in step with the stored value, so the rest of this request
        // sees the same last selected object.
        ilvSelectionResponse.putProperty("lastSelectedObject",
                                         lastSelectedObject);
    }

    /**
     * {@inheritDoc}
     * 
     * @param ilvSelectionResponse
     *            The object containing a cache for the request
     * @param request
     *            The http servlet request
     * @throws ServletException
     *             If a request value is missing or illegal, e.g. non-numeric
     */
    protected void initializeResponseProperties(
            IlvSelectionResponse ilvSelectionResponse,
            HttpServletRequest request) throws ServletException {
        // Width, height and vpos are all required; a missing or non-numeric value aborts the
        // request with a ServletException rather than falling back to zero.
        int width = 0;
        int height = 0;
        int vpos = 0;

        IlvServletRequestParameters param =
                new IlvServletRequestParameters(request);

        try {
            width = param.getInteger("width");
            height = param.getInteger("height");
            vpos = param.getInteger(VPOS_PARAM);
        } catch (NumberFormatException e) {
            throw new ServletException(e);
        } catch (IlvParameterException e) {
            throw new ServletException(e);
        }

        // The chart is resolved from the request, so each request may address a different chart
        // instance.
        IlvHierarchyChart chart = getSupport().getChart(request, param);
        IlvJTable table = chart.getTable();

        /*
         * Search in cache the last selected object.
         */
        Object selectedObject =
                getLastSelectedObject(getSupport().getServletContext(),
                                      table);

        // Every later handler casts this property back to IlvHierarchyChart, so it must be stored
        // before any handler runs.
        ilvSelectionResponse.putProperty("hierarchyChart", chart);

        // The view box always starts at 0,0 because row rectangles are made relative to the
        // visible part of the table.
        ilvSelectionResponse.putProperty("viewBBox", new IlvRect(0,
                                                                 0,
                                                                 width,
                                                                 height));

        ilvSelectionResponse.putProperty("lastSelectedObject",
                                         selectedObject);

        // Stored boxed because updateRowSelection reads it back as an Integer.
        ilvSelectionResponse.putProperty(VPOS_PARAM, new Integer(vpos));
    }

    /**
     * Adds the rectangles of the given rows to the response, or removes them
     * from it.
     * 
     * @param response
     *            The response
     * @param chart
     *            The chart
     * @param select
     *            true- To add a series of <code> rowHeader(s) </code> to the
     *            current response <code> ilvSelectionResponse </code> false- To
     *            remove a series of <code> rowHeader(s) </code> from the current
     *            response <code> ilvSelectionResponse </code>
     * @param rowHeaders
     *            A set of HierarchyNode that are affected
     * @exception ServletException
     *                If the selection update fails.
     */
    private void updateRowSelection(
            IlvSelectionResponse response,
            IlvHierarchyChart chart,
            boolean select,
            IlvHierarchyNode[] rowHeaders) throws ServletException {
        // Every selection rectangle spans the full width of all columns, not just the column that
        // was clicked.
        int totalWidth = chart.getTable().getColumnModel().getTotalColumnWidth();
        int vpos = ((Integer) response.getProperty(VPOS_PARAM)).intValue();

        /* Loop over rows */
        for (int i = 0; i < rowHeaders.length; i++) {
            /*
             * The row bounds span the whole width of the table and are made
             * relative to the vertical scroll position.
             */
            IlvHierarchyNode rowHeader = rowHeaders[i];
            // Row bounds are in table coordinates; the adjustments below move them into the
            // client's visible area.
            Rectangle visibleBounds = chart.getVisibleRowBounds(rowHeader);

            // The one-pixel offsets on x, y, width and height keep the rectangle inside the row.
            // For example, a row at y=100, height 20, with vpos=80 and total width 300 gives the
            // rectangle (1, 21, 299, 19).
            visibleBounds.x = 1; // assume +1 to contain left bound hilight.
            // Equivalent to y - vpos + 1, so the result is relative to the scroll position.
            visibleBounds.y -= vpos - 1;
            visibleBounds.width = totalWidth - 1;
            visibleBounds.height -= 1;

            // The same rectangle and properties are used to add or to remove, so removal matches
            // what a previous add sent.
            if (select) {
                response.addToSelection(visibleBounds.getBounds(),
                                        getAdditionalProperties(response,
                                                                rowHeader));
            } else {
                response.removeFromSelection(visibleBounds.getBounds(),
                                             getAdditionalProperties(response,
                                                                     rowHeader));
            }
        }
    }

    /**
     * Replaces the selection of the response with the rows currently
     * selected in the chart.
     * 
     * @param response
     *            The response
     * @param chart
     *            The chart
     * @exception ServletException
     *                If an issue occurs during selection update.
     */
    private void resetSelection(
            IlvSelectionResponse response,
            IlvHierarchyChart chart) throws ServletException {
        // Locking the chart keeps the selected rows read here from mixing with another request
        // that is changing the same chart's selection.
        synchronized (chart) { // whole selection array is taken
            // as a unity.
            response.setRemoveAll(true);
            // setRemoveAll makes the client drop its previous rectangles first, so the response
            // carries exactly the current selection.
            updateRowSelection(response,
                               chart,
                               true,
                               chart.getSelectedRows());
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @param request
     *            The http servlet request
     * @param ilvSelectionResponse
     *            The object containing a cache for the request
     * @throws ServletException
     *             If the selection update fails
     * @throws IOException
     *             If a communication error occurs
     */
    protected void doGetUpdateAll(
            HttpServletRequest request,
            IlvSelectionResponse ilvSelectionResponse)
            throws IOException,
            ServletException {
        /* just fetch the selected rows in the view */
        IlvHierarchyChart chart =
                (IlvHierarchyChart) ilvSelectionResponse
                        .getProperty("hierarchyChart");
        // An update-all resends the full current selection rather than a difference.
        resetSelection(ilvSelectionResponse, chart);
    }

    /**
     * {@inheritDoc}
     * 
     * @param request
     *            The http servlet request
     * @param ilvSelectionResponse
     *            The object containing a cache for the request
     * @param id
     *            The identifier of the object to select
     * @throws ServletException
     *             If the selection update fails
     * @throws IOException
     *             If a communication error occurs
     */
    protected void doGetSelectOneById(
            HttpServletRequest request,
            IlvSelectionResponse ilvSelectionResponse,
            String id) throws IOException, ServletException {

        // A missing or empty "type" parameter shows up as IlvParameterException and is turned into
        // an IllegalStateException.
        try {
            String type =
                    (new IlvServletRequestParameters(request)).getString("type");
            IlvGanttSelectionSupport selectionSupport =
                    (IlvGanttSelectionSupport) getSupport().getSelectionSupport();

            /* Use the chart to unselect the former selection */
            IlvHierarchyChart chart =
                    (IlvHierarchyChart) ilvSelectionResponse
                            .getProperty("hierarchyChart");
            // The lookup can return null for an unknown id; null falls through to selectNode,
            // which then clears the selection.
            Object selectedObject =
                    selectionSupport.getObject(chart.getGanttModel(),
                                               id,
                                               type);

            // Only hierarchy nodes can be table rows; activities and resources pass this check,
            // any other object does not.
            if (selectedObject != null
                && !(selectedObject instanceof IlvHierarchyNode)) {
                throw new IllegalStateException("Cannot select a non IlvHierarchyNode object");
            }
            // The previous selection is cleared before selecting, so select-by-id never leaves
            // more than one row selected.
            clearSelectionAndWait(chart);
            selectNode(request, ilvSelectionResponse, (IlvHierarchyNode) selectedObject);
        } catch (IlvParameterException e) {
            throw new IllegalStateException("The type of the object to select must be specified to select an object with its identifier");
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @param request
     *            The http servlet request
     * @param ilvSelectionResponse
     *            The object containing a cache for the request
     * @throws ServletException
     *             If the selection update fails
     * @throws IOException
     *             If a communication error occurs
     */
    protected void doGetSelectOne(
            HttpServletRequest request,
            IlvSelectionResponse ilvSelectionResponse,
            int x,
            int y) throws IOException, ServletException {
        IlvServletRequestParameters param =
                new IlvServletRequestParameters(request);
        // The client's x,y point is resolved to the object under it; a miss gives null, which
        // selectNode treats as deselect.
        Object clientSelectedObject =
                getSupport().getObjectAt(param,
                                         x,
                                         y);

        // The cast assumes getObjectAt returns a hierarchy node or null for this table.
        selectNode(request,
                     ilvSelectionResponse,
                     (IlvHierarchyNode) clientSelectedObject);
    }

    /**
     * Common code shared by select one and select one object of a given type.
     * 
     * @param request
     *            The HTTP request.
     * @param ilvSelectionResponse
     *            The selection response
     * @param rowHeader
     *            The row header node
     * @throws IOException
     *             If a system exception occurs during the writing of the
     *             response.
     * @throws ServletException
     *             If an issue occurs during selection update.
     */
    private void selectNode(
            HttpServletRequest request,
            IlvSelectionResponse ilvSelectionResponse,
            IlvHierarchyNode rowHeader) throws IOException,
            ServletException {
        // Selects exactly one row; a null node or a row that did not end up selected clears the
        // selection and tells the client there is no selection.
        IlvHierarchyChart chart =
                (IlvHierarchyChart) ilvSelectionResponse
                        .getProperty("hierarchyChart");
        JTable table = chart.getTable();

        boolean select = false;
        ListSelectionModel selectionModel = table.getSelectionModel();

        // Without a selection model nothing can be selected, and the response is left unchanged.
        if (selectionModel == null) {
            return;
        }

        // Computed before the null check; for a null node the index is not used.
        int rowIndex = chart.getVisibleRowIndex(rowHeader);

        if (rowHeader != null && (selectionModel != null)) {
            // selectRow clears and selects on the event dispatch thread, so the model is read only
            // after that call returns.
            selectRow(chart, rowIndex);
            // The state is read back from the model instead of assumed, because the table may have
            // refused the selection.
            select = selectionModel.isSelectedIndex(rowIndex);
        }

        if (true == select) {
            updateLastSelected(ilvSelectionResponse,
                               request.getSession(),
                               rowHeader);
        } else {
            clearSelectionAndWait(chart);
            updateLastSelected(ilvSelectionResponse, request.getSession(), null);
            // Flags to the client that there is nothing selected, alongside the cleared last
            // selected object.
            ilvSelectionResponse.setNoSelection(true);
        }

        // In image refresh mode the client redraws the image, so no selection rectangles are sent.
        if (ilvSelectionResponse.isImageRefresh()) {
            // Do nothing
        } else {
            resetSelection(ilvSelectionResponse, chart);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @param request
     *            The http servlet request
     * @param ilvSelectionResponse
     *            The object containing a cache for the request
     * @param id
     *            The identifier of the object to select
     * @throws ServletException
     *             If the selection update fails
     * @throws IOException
     *             If a communication error occurs
     */
    protected void doGetSelectOneMultipleById(
            HttpServletRequest request,
            IlvSelectionResponse ilvSelectionResponse,
            String id) throws IOException, ServletException {
        try {
            String type =
                    (new IlvServletRequestParameters(request)).getString("type");
            // Unlike select-by-id, the current selection is kept here, because this path toggles
            // one row among several.
            IlvGanttSelectionSupport selectionSupport =
                    (IlvGanttSelectionSupport) getSupport().getSelectionSupport();
            IlvHierarchyChart chart =
                    (IlvHierarchyChart) ilvSelectionResponse
                            .getProperty("hierarchyChart");

            Object selectedObject =
                    selectionSupport.getObject(chart.getGanttModel(),
                                               id,
                                               type);

            // A null result is let through and toggleNode treats it as "no change".
            if (selectedObject != null
                && !(selectedObject instanceof IlvHierarchyNode)) {
                throw new IllegalStateException("Cannot select a non IlvHierarchyNode object");
            }
            toggleNode(request, ilvSelectionResponse, (IlvHierarchyNode) selectedObject);
        } catch (IlvParameterException e) {
            throw new IllegalStateException("The type of the object to select must be specified to select an object with its identifier");
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @param request
     *            The http servlet request
     * @param ilvSelectionResponse
     *            The object containing a cache for the request
     * @throws ServletException
     *             If the selection update fails
     * @throws IOException
     *             If a communication error occurs
     */
    protected void doGetSelectOneMultiple(
            HttpServletRequest request,
            IlvSelectionResponse ilvSelectionResponse,
            int x,
            int y) throws IOException, ServletException {
        IlvServletRequestParameters param =
                new IlvServletRequestParameters(request);
        // A point that hits no row yields null, which toggleNode reports as no selection change.
        IlvHierarchyNode rowHeader = (IlvHierarchyNode) getSupport().getObjectAt(param, x, y);
        toggleNode(request, ilvSelectionResponse, rowHeader);
    }

    /**
     * Common code shared by select one multiple and select one multiple object
     * of a given type.
     * 
     * @param request
     *            The HTTP request.
     * @param ilvSelectionResponse
     *            The selection response
     * @param rowHeader
     *            The row header to toggle
     * @throws IOException
     *             If a system exception occurs during the writing of the
     *             response.
     * @throws ServletException
     *             If an issue occurs during selection update.
     */
    private void toggleNode(
            HttpServletRequest request,
            IlvSelectionResponse ilvSelectionResponse,
            IlvHierarchyNode rowHeader) throws IOException,
            ServletException {
        // Flips the selection state of one row; the client is told "no selection" only when the
        // model state did not actually change.
        IlvHierarchyChart chart =
                (IlvHierarchyChart) ilvSelectionResponse
                        .getProperty("hierarchyChart");

        /* Indicate whether or not the selection was changed. */
        boolean selectionChanged = false;

        if (rowHeader != null) {
            ListSelectionModel selectionModel =
                    chart.getTable().getSelectionModel();
            // A row index is needed because selection is stored by visible row, not by node.
            int rowIndex = chart.getVisibleRowIndex(rowHeader);

            if (selectionModel != null) {
                // The state before the toggle is kept so the change can be detected afterwards.
                boolean select = selectionModel.isSelectedIndex(rowIndex);
                setRowSelected(chart, rowIndex, !select);
                // Compared after the toggle, because the table may ignore the request.
                selectionChanged =
                        select != selectionModel.isSelectedIndex(rowIndex);
            }
        }

        // rowHeader is null or the state did not change: selectionChanged stays false and the
        // response is flagged as no selection.
        if (selectionChanged) {
            if (ilvSelectionResponse.isImageRefresh()) {
                // Do nothing
            } else {
                resetSelection(ilvSelectionResponse, chart);
            }
        } else {
            ilvSelectionResponse.setNoSelection(true);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @param request
     *            The http servlet request
     * @param ilvSelectionResponse
     *            The object containing a cache for the request
     * @throws ServletException
     *             If the selection update fails
     * @throws IOException
     *             If a communication error occurs
     * @see #doGetUpdateAll(HttpServletRequest, IlvSelectionSupport.IlvSelectionResponse)
     */
    protected void doGetDeselectAll(
            HttpServletRequest request,
            IlvSelectionResponse ilvSelectionResponse)
            throws IOException,
            ServletException {
        IlvHierarchyChart chart =
                (IlvHierarchyChart) ilvSelectionResponse
                        .getProperty("hierarchyChart");
        // The chart is cleared first, so the update-all that follows sends an empty selection with
        // remove-all set.
        clearSelectionAndWait(chart);
        doGetUpdateAll(request, ilvSelectionResponse);
    }

    /**
     * Selecting all rows is not supported.
     * 
     * @param request
     *            The http servlet request
     * @param ilvSelectionResponse
     *            The object containing a cache for the request
     * @throws UnsupportedOperationException
     *             Always
     */
    protected void doGetSelectAll(
            HttpServletRequest request,
            IlvSelectionResponse ilvSelectionResponse)
            throws IOException,
            ServletException {
        // Select all is rejected in both the request mode and the server action mode.
        throw new UnsupportedOperationException("Select All is not supported");
    }

    /**
     * {@inheritDoc}
     * 
     * @param ilvSelectionResponse
     *            The object containing a cache for the request
     * @param selectedServerObject
     *            The object to select
     * @return A list holding the identifier of the object, "false" and the
     *         type of the object
     */
    protected List getAdditionalProperties(
            IlvSelectionResponse ilvSelectionResponse,
            Object selectedServerObject) {
        // Each selection rectangle carries the object's identifier, the string "false" and its
        // type, in that order.
        IlvHierarchyChart chart =
                (IlvHierarchyChart) ilvSelectionResponse
                        .getProperty("hierarchyChart");
        IlvGanttModel model = chart.getGanttModel();

        /* Start to fill an array list with data. */
        IlvGanttSelectionSupport selectionSupport =
                (IlvGanttSelectionSupport) getSupport().getSelectionSupport();
        String id = selectionSupport.getIdentifier(selectedServerObject);
        // The id is cached against the model so later by-id requests can find this object again.
        selectionSupport.cacheObjectId(model, selectedServerObject, id);

        /* Get the type */
        String type = null;

        // The type stays null for nodes that are neither activities nor resources.
        if (selectedServerObject instanceof IlvActivity) {
            type = "activity";
        } else if (selectedServerObject instanceof IlvResource) {
            type = "resource";
        }

        ArrayList list = new ArrayList();
        list.add(id);
        list.add("false"); // i.e. not dummy
        list.add(type);
        return list;
    }

    /**
     * {@inheritDoc}
     * 
     * @throws ServletException
     *             If the action fails
     */
    @Override
    public void imageModeActionPerformed(ServerActionEvent obj)
            throws ServletException {
        // The first action parameter is case-insensitive; anything other than "true", including
        // null, turns row selection off.
        String parameter = obj.getStringParameter(0);
        boolean multiSelectEnabled = "true".equalsIgnoreCase(parameter);
        ((IlvHierarchyChart) obj.getChart()).getTable()
                .setRowSelectionAllowed(multiSelectEnabled);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws ServletException
     *             If the action fails
     */
    @Override
    public void selectObjectActionPerformed(ServerActionEvent obj)
            throws ServletException {
        // Action codes in x: -2 select all, -3 deselect all, -1 select by id and type, any other
        // value is a pixel point.
        IlvHierarchyChart chart =
                ((IlvHierarchyChart) obj.getChart());
        ListSelectionModel selectionModel = chart.getTable().getSelectionModel();

        if (selectionModel == null) {
            return;
        }

        HttpServletRequest request = obj.getRequest(); // Initialize parameters
        IlvServletRequestParameters param =
                new IlvServletRequestParameters(request);
        IlvGanttServletSupport support = (IlvGanttServletSupport) obj.getServletSupport();

        // Parameters 0 to 2 are always read; parameters 3 and 4 are read only for the select-by-id
        // code.
        int x = obj.getIntParameter(0);
        int y = obj.getIntParameter(1);
        String parameter = obj.getStringParameter(2);
        boolean multiSelectEnabled = "true".equalsIgnoreCase(parameter);

        IlvHierarchyNode rowHeader = null;

        // Checked before any lookup, so an unsupported request changes nothing.
        if (x == -2) { // select all
            throw new UnsupportedOperationException("Select All is not supported");
        } else if (x == -3) { // deselect all
            clearSelectionAndWait(chart);
            return;
        } else if (x == -1) { // select by identifier and type
            String id = obj.getStringParameter(3);
            String type = obj.getStringParameter(4);
            IlvGanttSelectionSupport selectionSupport =
                    (IlvGanttSelectionSupport) support.getSelectionSupport();
            Object selectedObject =
                    selectionSupport.getObject(chart.getGanttModel(),
                                               id,
                                               type);
            // Unlike the request handlers, a null lookup result is rejected here too, because null
            // fails the instanceof test.
            if (!(selectedObject instanceof IlvHierarchyNode)) {
                throw new IllegalStateException("Cannot select a non IlvHierarchyNode object");
            }
            rowHeader = (IlvHierarchyNode) selectedObject;
            // In single-select mode the old selection is cleared so the id selects only this row.
            if (!multiSelectEnabled) {
                clearSelectionAndWait(chart);
            }
        } else {
            rowHeader = (IlvHierarchyNode) support.getObjectAt(param, x, y);
        }

        // Computed for any row header; it is only used when rowHeader is not null.
        int rowIndex = chart.getVisibleRowIndex(rowHeader);
        /* Perform the action of the object */
        if (multiSelectEnabled) {
            // In multi-select mode a click that hits no row leaves the selection as it is.
            if (rowHeader != null) {
                setRowSelected(chart, rowIndex, !selectionModel.isSelectedIndex(rowIndex));
            }
        } else {
            if (rowHeader != null) {
                selectRow(chart, rowIndex);
            } else {
                clearSelectionAndWait(chart);
            }
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @throws ServletException
     *             Always, the operation is not supported
     */
    @Override
    public void moveSelectionActionPerformed(ServerActionEvent obj)
            throws ServletException {
        // Moving the selection is not supported for table rows.
        throw new ServletException("Unsupported operation");
    }

    /**
     * Clear the selection of the given chart inside AWT-EventQueue dispatch
     * thread.
     * 
     * @param chart
     *            The Hierarchy chart.
     */
    private void clearSelectionAndWait(final IlvHierarchyChart chart)
            throws ServletException {
        // Selection changes run on the event dispatch thread and the request thread waits for
        // them, so the code that follows sees the new state.
        try {
            IlvServletUtil.invokeAndWait(new IlvServletRunnable() {
            	@Override
                public void run() throws IOException, ServletException {
                    clearChartSelection(chart);
                }
            });
        } catch (IOException e) {
            throw new ServletException(e);
        }
    }

    /**
     * Clear the selection and select a row in the chart inside AWT-EventQueue
     * dispatch thread.
     * 
     * @param chart
     *            The Hierarchy chart.
     * @param row
     *            The row to select.
     */
    private void selectRow(final IlvHierarchyChart chart, final int row)
            throws ServletException {
        // Clear and select run in one task, so no other event can see the table with no row
        // selected between the two steps.
        try {
            IlvServletUtil.invokeAndWait(new IlvServletRunnable() {
            	@Override
                public void run() throws IOException, ServletException {
                    clearChartSelection(chart);
                    chart.selectRow(row, true);
                }
            });
        } catch (IOException e) {
            throw new ServletException(e);
        }
    }

    /**
     * Set the selection state of a row of the chart inside AWT-EventQueue
     * dispatch thread.
     * 
     * @param chart
     *            The Hierarchy chart.
     * @param row
     *            The row to select/unselect.
     * @param selected
     *            The selection state.
     */
    private void setRowSelected(
            final IlvHierarchyChart chart,
            final int row,
            final boolean selected) throws ServletException {
        // Changes only this row's state, leaving other selected rows untouched, which is what
        // toggling needs.
        try {
            IlvServletUtil.invokeAndWait(new IlvServletRunnable() {
            	@Override
                public void run() throws IOException, ServletException {
                    chart.selectRow(row, selected);
                }
            });
        } catch (IOException e) {
            throw new ServletException(e);
        }
    }
}
