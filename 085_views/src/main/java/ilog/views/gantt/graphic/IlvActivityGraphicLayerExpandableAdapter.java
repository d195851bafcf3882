package ilog.views.gantt.graphic;

import ilog.views.IlvManager;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvCacheManager;
import ilog.views.gantt.IlvGanttConfiguration;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.IlvVerticalExpandable;
import ilog.views.gantt.event.ActivitiesInsertedEvent;
import ilog.views.gantt.event.ActivitiesRemovedEvent;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityHierarchyListener;
import ilog.views.gantt.event.ActivityListener;
import ilog.views.gantt.event.ActivityMovedEvent;
import ilog.views.gantt.event.GanttModelChangedEvent;
import ilog.views.gantt.event.RootRowVisibilityChangedEvent;
import ilog.views.gantt.event.RowCollapsedEvent;
import ilog.views.gantt.event.RowExpandedEvent;
import ilog.views.gantt.event.RowHeightChangedEvent;
import ilog.views.gantt.event.RowMovedEvent;
import ilog.views.gantt.event.RowsInsertedEvent;
import ilog.views.gantt.event.RowsRemovedEvent;
import ilog.views.gantt.graphic.renderer.IlvActivityRenderer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the gantt rows of an {@link IlvActivityGraphicLayer} in sync with the rows of the
 * Gantt configuration of a {@link IlvGanttSheet}. It adds, shows, hides or removes rows and
 * listens to the {@link IlvGanttModel} in order to create/update the graphics.
 */
class IlvActivityGraphicLayerExpandableAdapter implements IlvVerticalExpandable, ActivityListener {

    /**
     * The IlvActivityGraphicLayer where we draw all IlvActivityGraphic.
     */
    protected IlvActivityGraphicLayer activityGraphicLayer;
    /**
     * The IlvGanttSheet to which we add/remove gantt rows dynamically.
     */
    private IlvGanttSheet ganttSheet;
    /**
     * The Gantt configuration associated with this dispatcher. <code>null</code> if no
     * configuration is associated.
     */
    private IlvGanttConfiguration ganttConfiguration;
    /**
     * Hierarchy observer.
     */
    private ActivityHierarchyListener hierarchyListener = new ActivityHierarchyAdapter();

    /**
     * Constructor.
     *
     * @param ganttSheet
     *            the {@link IlvGanttSheet} to which we add/remove gantt rows dynamically. Must
     *            be in the same manager as the activityGraphicLayer.
     * @param activityGraphicLayer
     *            The {@link IlvActivityGraphicLayer} where we draw all {@link IlvActivityGraphic}.
     */
    public IlvActivityGraphicLayerExpandableAdapter(IlvGanttSheet ganttSheet,
                                                    IlvActivityGraphicLayer activityGraphicLayer) {
        if (ganttSheet.getManager() !=
            activityGraphicLayer.getManager()) {
            throw new IllegalArgumentException("Gantt sheet and layer must belong to same " +
                                                   "manager");
        }
        this.ganttSheet = ganttSheet;
        this.activityGraphicLayer = activityGraphicLayer;
    }

    /**
     * Returns the gantt configuration associated with this dispatcher. <code>null</code> if no
     * configuration is associated.
     *
     * @see #setExpandableGanttConfigurationImpl
     */
    protected final IlvGanttConfiguration getGanttConfiguration() {
        return ganttConfiguration;
    }

    /**
     * Returns the gantt model attached to this dispatcher. This is the same gantt model as the one
     * located in the gantt configuration.
     */
    protected final IlvGanttModel getGanttModel() {
        IlvGanttConfiguration cfg = getGanttConfiguration();
        return cfg == null ? null : cfg.getGanttModel();
    }

    /**
     * Returns the cache manager attached to this dispatcher.
     */
    protected final IlvCacheManager getCacheManager() {
        IlvGanttConfiguration cfg = getGanttConfiguration();
        return cfg == null ? null : cfg.getCacheManager();
    }

    /**
     * Returns the {@link IlvGanttSheet} for which we need to add/remove gantt rows
     * dynamically.
     *
     * @return the gantt Sheet
     */
    protected final IlvGanttSheet getGanttSheet() {
        return ganttSheet;
    }

    /**
     * Return the activityGraphicLayer.
     *
     * @return the activityGraphicLayer.
     */
    protected final IlvActivityGraphicLayer getActivityGraphicLayer() {
        return activityGraphicLayer;
    }

    protected final IlvManager getManager() {
        return getActivityGraphicLayer().getManager();
    }

    /**
     * Tests whether a row is visible, as told by the gantt configuration.
     *
     * @param row
     *            the row to test
     *
     */
    protected boolean isVisible(IlvHierarchyNode row) {
        return getGanttConfiguration().isRowVisible(row);
    }

    /**
     * Returns an iterator over the visible rows starting at the given node.
     *
     * @see #isVisible
     */
    protected final Iterator visibleRowsIterator(IlvHierarchyNode node) {
        return getGanttConfiguration().visibleRowsIterator(node);
    }

    private IlvHierarchyNode getRootRow() {
        return getGanttConfiguration().getRootRow();
    }

    /**
     * Whether this dispatcher should flush (destroy) gantt rows when they are hidden, rather
     * than only hiding them.
     *
     * This method returns <code>false</code>.
     */
    protected final boolean getFlushHiddenRows() {
        return false;
    }

    /**
     * Implementation of IlvVerticalExpandable.
     *
     * @param cfg
     *            the {@link IlvGanttConfiguration} to associate with this dispatcher. If
     *            <code>null</code> the currently attached configuration, if any, is detached.
     *            Otherwise, the configuration is attached to this dispatcher.
     */
    public void setExpandableGanttConfigurationImpl(IlvGanttConfiguration cfg) {
        // The old configuration is fully detached before the field changes: its hierarchy listener
        // is removed and all gantt rows are cleared. Detaching after the assignment would go
        // through getGanttModel and reach the new model instead.
        if (ganttConfiguration != null) {
            ganttConfiguration.removeListener(hierarchyListener);
            detachModel(getGanttModel());
        }

        ganttConfiguration = cfg;

        if (ganttConfiguration != null) {
            // Rows for the new model are inserted before the hierarchy listener is registered, so
            // hierarchy events see a layer that is already filled.
            attachModel(getGanttModel());
            ganttConfiguration.addActivityHierarchyListener(hierarchyListener);
        }
    }

    /**
     * Listens to the gantt model of this dispatcher, if any.
     *
     * @see #getGanttModel
     */
    public void ganttModelChanged(GanttModelChangedEvent e) {
        // Events that do not report a change are ignored, so the rows are not rebuilt needlessly.
        if (!e.isChangedEvent()) {
            return;
        }

        // detachModel removes every gantt row before attachModel rebuilds them, so rows from the
        // old model never stay next to the new ones. Either model may be null, and each call then
        // does nothing.
        detachModel(e.getOldGanttModel());
        attachModel(e.getNewGanttModel());
    }

    /**
     * Listens to the gantt model of this dispatcher, if any.
     *
     * @see #getGanttModel
     */
    public void rowsInserted(RowsInsertedEvent e) {
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        layer.b(true);
        try {
            insertRows(e);
        } finally {
            layer.f();
        }
    }

    private boolean insertRows(RowsInsertedEvent e) {
        boolean updated = false;
        // A null parent stands for the virtual root. The whole visible tree is then inserted from
        // index 0, one row per node in visible order. For example, three visible rows get indices
        // 0, 1 and 2.
        if (e.getParent() == null) {  // means we have a virtual root ..
            IlvHierarchyNode root = getRootRow();
            if (root == null) {
                return false;
            }

            int idx = 0;
            for (Iterator i = visibleRowsIterator(root); i.hasNext(); idx++) {
                IlvHierarchyNode child = (IlvHierarchyNode)i.next();
                insertRowAt(child, idx);
            }

            // The loop increments idx once per row, so idx > 0 means at least one row was
            // inserted.
            updated = idx > 0;
        } else {
            int count = e.getVisibleNodeCount();
            if (count <= 0) {
                return false;
            }
            updated = true;
            // pos[i] is the target index for children[i]. Both arrays are read only up to
            // getVisibleNodeCount entries.
            int[] pos = e.getVisibleRows();
            IlvHierarchyNode[] children = e.getVisibleNodes();
            for (int i = 0; i < count; i++) {
                insertRowAt(children[i], pos[i]);
            }
        }
        return updated;
    }

    /**
     * Listens to the gantt model of this dispatcher, if any.
     *
     * @see #getGanttModel
     */
    public void rowsRemoved(RowsRemovedEvent e) {
        // A null parent means the whole hierarchy is gone, so every row is dropped without
        // checking each one against the model.
        if (e.getParent() == null) {
            getActivityGraphicLayer().removeAllGanttRows();
            return;
        }

        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        layer.b(true);
        try {
            IlvHierarchyNode[] children = e.getChildren();
            // removeStaleRows scans every row of the layer against the model, whatever child it is
            // given. With several children the same full scan runs once per child, and later
            // passes find nothing more to remove.
            for (IlvHierarchyNode child : children) {
                removeStaleRows(child);
            }
        } finally {
            layer.f();
        }
    }

    /**
     * Listens to the gantt model of this dispatcher, if any.
     *
     * @see #getGanttModel
     */
    public void rowExpanded(RowExpandedEvent e) {
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        layer.b(true);
        try {
            rowExpandedImpl(e);
        } finally {
            layer.f();
        }
    }

    /**
     * Shows the rows made visible by an expansion, starting at the first visible row of the
     * event.
     *
     * @see #rowExpanded
     */
    public void rowExpandedImpl(RowExpandedEvent e) {
        IlvHierarchyNode[] visibleNodes = e.getVisibleNodes();
        // Nodes are shown at consecutive indices starting from the first visible row. For example,
        // a first row of 5 and three nodes gives indices 5, 6 and 7.
        int row = e.getFirstVisibleRow();
        for (IlvHierarchyNode node : visibleNodes) {
            this.showRow(node, row);
            row++;
        }
    }

    /**
     * Listens to the gantt model of this dispatcher, if any.<br>
     *
     * @see #getGanttModel
     */
    public void rowCollapsed(RowCollapsedEvent e) {
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        layer.b(true);
        try {
            collapseRows(e);
        } finally {
            layer.f();
        }
    }

    private void collapseRows(RowCollapsedEvent e) {
        for (IlvHierarchyNode child : e.getHiddenNodes()) {
            hideRow(child);
        }
    }

    /**
     * Listens to the gantt model of this dispatcher, if any.<br>
     *
     * @see #getGanttModel
     */
    public void rowMoved(RowMovedEvent e)
    {
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        layer.b(true);
        try {
            moveRows(e);
        } finally {
            layer.f();
        }
    }

    /**
     * Hides the rows that are no longer visible after the move and shows the moved rows at
     * their new positions.
     */
    private void moveRows(RowMovedEvent e)
    {
        IlvHierarchyNode[] oldNodes = e.getOldVisibleNodes();
        IlvHierarchyNode[] newNodes = e.getNewVisibleNodes();

        // Rows that were visible before the move but are not visible anymore
        HashSet noLongerVisible = new HashSet(oldNodes.length + 1);
        for (IlvHierarchyNode row : oldNodes) {
            noLongerVisible.add(row);
        }
        for (IlvHierarchyNode node : newNodes) {
            noLongerVisible.remove(node);
        }

        // Step one : hide the old rows
        for (IlvHierarchyNode row : oldNodes) {
            // Rows that left the view go through hideRow. Rows that stay visible are only hidden
            // here, so that step two can show them again at their new index. showRow throws if a
            // row is still visible.
            if (noLongerVisible.contains(row)) {
                // it means that the row needs to be hidden
                hideRow(row);
            } else {
                IlvGanttRow ganttRow = activityGraphicLayer.getGanttRowByIdentifier(row);
                if (row != null) {
                    activityGraphicLayer.hideGanttRow(ganttRow);
                }
            }
        }

        // Step two : show the rows at the right place
        int idx = e.getNewRowRange().getFirst();
        for (IlvHierarchyNode row : newNodes) {
            showRow(row, idx);
            idx++;
        }
    }

    /** Listens to the gantt model of this dispatcher, if any (and trivial implementation). */
    public void rowHeightChanged(RowHeightChangedEvent e) {
        IlvHierarchyNode row = e.getRow();
        int h = e.getNewRowHeight();
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        // A null row means the height applies to all rows. A single row with no gantt row yet is
        // ignored.
        if (row == null) {
            // all rows ...
            layer.setRowHeight(h);
        } else {
            IlvGanttRow ganttRow = layer.getGanttRowByIdentifier(row);
            if (ganttRow == null) {
                return;
            }
            layer.a(ganttRow, h);
        }
    }

    /**
     * Listens to the gantt model of this dispatcher, if any and shows or hides the root row
     * accordingly.
     *
     * @see #getGanttModel
     */
    public void rootRowVisibilityChanged(RootRowVisibilityChangedEvent e) {
        IlvHierarchyNode root = getRootRow();
        if (root == null) {
            return;
        }
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        layer.b(true);
        try {
            boolean newVisibility = e.getNewRootVisible();
            if (newVisibility) {
                // The root is always shown at index 0, the top position.
                showRow(root, 0);
            } else {
                hideRow(root);
            }
        } finally {
            layer.f();
        }
    }

    /**
     * Creates a gantt row for the given activity and inserts it at the given index.
     */
    protected void insertRowAt(IlvHierarchyNode row, int idx) {
        // Only IlvActivity nodes can become gantt rows, because configureRow needs an activity.
        // Any other node fails here, before anything is added to the layer.
        if (!(row instanceof IlvActivity)) {
            throw new IllegalArgumentException("IlvActivity expected: " + row);
        }
        IlvGanttRow ganttRow = new IlvGanttRow(row);
        // The row height is set from the configuration before insertion, so the row already has
        // its height when the layer receives it.
        ganttRow.b(getGanttConfiguration().getRowHeight(row));
        getActivityGraphicLayer().insertGanttRow(ganttRow, idx);
        configureRow((IlvActivity) row, ganttRow);
    }

    /**
     * Ensures that the node is materialized by a visible {@link IlvGanttRow} located in the
     * {@link IlvActivityGraphicLayer}. If the gantt row already exists, it is shown at the given
     * index, otherwise a new one is inserted.
     *
     * @see #insertRowAt
     */
    void showRow(IlvHierarchyNode row, int idx) {
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        assert layer != null;

        IlvGanttRow ganttRow = layer.getGanttRowByIdentifier(row);
        // A missing row is created, and a hidden row is reused. An already visible row is an
        // error, which guards against the same node being shown twice.
        if (ganttRow == null) {
            insertRowAt(row, idx);
        } else {
            if (ganttRow.isVisible()) {
                throw new IllegalStateException("Gantt row is already visible");
            } else {
                layer.showGanttRow(ganttRow, idx);
            }
        }
    }

    /**
     * Ensures that the gantt row that materializes the node is removed or not visible.
     *
     * @see #getFlushHiddenRows
     */
    void hideRow(IlvHierarchyNode row) {
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        assert layer != null;

        IlvGanttRow ganttRow = layer.getGanttRowByIdentifier(row);
        if (ganttRow == null) {
            return;
        }

        // getFlushHiddenRows always returns false, so rows are kept and hidden rather than
        // destroyed. That keeps them available for showRow to reuse.
        if (getFlushHiddenRows()) {
            // need to destroy it
            layer.removeGanttRow(ganttRow);
        } else {
            layer.hideGanttRow(ganttRow);
            ganttRow.c();
        }
    }

    /**
     * Configures a {@link IlvActivity} as a new bar/row in the Gantt sheet associated with this
     * layer.
     *
     * @param activity
     *            the {@link IlvActivity} that defines the row being configured. Must NOT be
     *            <code>null</code>.
     * @param ganttRow
     *            The {@link IlvGanttRow} that represents the gantt row being configured. Must NOT
     *            be <code>null</code>.
     */
    private void configureRow(IlvActivity activity, IlvGanttRow ganttRow) {
        // 1. Create the graphic associated with the activity.
        // Store the relationship between the two
        IlvActivityGraphic g = createGraphic(activity);

        // The graphic is attached to the row before its bag is read, so getGraphicBag can only be
        // non-null once the row holds the graphic.
        ganttRow.a(g);

        // If this node has children, apply the sheet's parent movable/editable settings
        IlvManager bag = (IlvManager)g.getGraphicBag();
        int childSize = getGanttModel().getChildActivityCount(activity);
        // Only parent activities, those with at least one child, are locked according to the
        // sheet's parent movable and editable settings. Leaf activities keep the manager defaults.
        if (bag != null && childSize > 0) {
            if (!getGanttSheet().isParentActivityMovable()) {
                bag.setMovable(g, false);
            }
            if (!getGanttSheet().isParentActivityEditable()) {
                bag.setEditable(g, false);
            }
        }

        // Check the constraints
        checkConstraints(g);
    }

    /**
     * Ensures that the graphic g is compatible with the constraints specified in
     * the constraint layer associated with the gantt sheet, if any.
     *
     * @param g the activity graphic to check
     */
    protected void checkConstraints(IlvActivityGraphic g) {
        // A sheet without a constraint layer skips the constraint check.
        IlvConstraintGraphicLayerExpandableAdapter ganttConstraintLayer = getGanttSheet().f();
        if (ganttConstraintLayer == null) {
            return;
        }
        ganttConstraintLayer.a(g);
    }

    // Removes every gantt row whose node is no longer contained in the gantt model.
    // Returns whether one of the removed rows was visible.
    private boolean removeStaleRows(IlvHierarchyNode child) {
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        boolean updated = false;
        IlvGanttModel model = getGanttModel();
        ArrayList stale = new ArrayList();
        // Stale rows are first collected and then removed in a second pass, so the layer is not
        // changed while c() is still being iterated.
        for (Iterator i = layer.c(); i.hasNext();) {
            IlvGanttRow ganttRow = (IlvGanttRow) i.next();

            if (model.contains((IlvHierarchyNode) ganttRow.getIdentifier())) {
                continue;
            }

            // The result is true if at least one removed row was visible.
            updated = updated || ganttRow.isVisible();
            stale.add(ganttRow);
        }

        layer.b(true);
        try {
            Iterator it = stale.iterator();
            while(it.hasNext()) {
                IlvGanttRow r = (IlvGanttRow) it.next();
                layer.removeGanttRow(r);
            }
        } finally {
            layer.f();
        }

        return updated;
    }

    /**
     * This is the method that creates the renderer and the graphic that draws a row of the
     * gantt sheet.
     *
     * @param activity
     *            A non-null object
     */
    private IlvActivityGraphic createGraphic(IlvActivity activity) {
        IlvActivityRendererFactory rendererFactory = getGanttSheet().getActivityRendererFactory();
        return new IlvActivityGraphic(activity,
                                             rendererFactory.createActivityRenderer(activity));
    }

    /**
     * INTERNAL USE ONLY- Listens to the given model and inserts a gantt row for each visible
     * row.
     *
     * @see #setExpandableGanttConfigurationImpl
     * @see #ganttModelChanged
     */
    private void attachModel(IlvGanttModel model) {
        if (model == null) {
            return;
        }

        // The listener is registered even when there is no root row yet. In that case no rows are
        // inserted.
        model.addActivityListener(this);

        IlvHierarchyNode root = getRootRow();
        if (root == null) {
            return;
        }
        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        IlvActivityLayout layout = null;
        // Resource rows swap out any layout other than IlvActivitySimpleLayout while the rows are
        // bulk-inserted. The exact class check means a subclass of the simple layout is still
        // swapped out and put back.
        if (getGanttConfiguration().getRowType() == IlvGanttConfiguration.RESOURCE_ROWS) {
            layout = layer.getActivityLayout();
            if (layout.getClass() == IlvActivitySimpleLayout.class) {
                layout = null;
            }
        }
        // Each b(true) is matched by f() in a finally block, so a failure part way through still
        // ends the bracket. Every listener entry point uses the same pairing.
        layer.b(true);
        try {
            // Rows are inserted with a simple layout; the original layout is restored afterwards
            if (layout != null) {
                layer.setActivityLayout(new IlvActivitySimpleLayout());
            }
            int idx = 0;
            for (Iterator i = visibleRowsIterator(root); i.hasNext(); idx++) {
                insertRowAt((IlvHierarchyNode) i.next(), idx);
            }
        } finally {
            // The finally block restores the saved layout, so an exception thrown by insertRowAt
            // never leaves the temporary simple layout on the layer.
            if (layout != null) {
                layer.setActivityLayout(layout);
            }
            layer.f();
        }
    }

    /**
     * Detaches the model and removes all gantt rows from the layer.
     *
     * @see #ganttModelChanged
     * @see #getActivityGraphicLayer
     * @see IlvActivityGraphicLayer#removeAllGanttRows()
     */
    private void detachModel(IlvGanttModel model) {
        if (model == null) {
            return;
        }

        model.removeActivityListener(this);

        IlvActivityGraphicLayer layer = getActivityGraphicLayer();
        layer.removeAllGanttRows();
    }

    public void activityChanged(ActivityEvent event) {
        IlvGanttRow row =
                getActivityGraphicLayer().getGanttRowByIdentifier(event.getActivity());
        if (row != null) {
            row.a(event);
        }
    }

    /**
     * This class handles structural changes to the hierarchy of {@link IlvHierarchyNode}s.
     */
    class ActivityHierarchyAdapter implements ActivityHierarchyListener {

        public void activitiesInserted(ActivitiesInsertedEvent event) {
            IlvActivity parent = event.getActivity();
            if (parent == null) {
                return;
            }
            // After the insert, a child count equal to the number of inserted indices means the
            // parent had no children before. It has just become a parent, so its graphics need
            // refreshing.
            if (getGanttModel().getChildActivityCount(parent) ==
                event.getChildIndices().length) {
                // There were no children before, refresh the graphics.
                refreshParentGraphics(parent);
            }
        }

        public void activitiesRemoved(ActivitiesRemovedEvent event) {
            IlvActivity activity = event.getActivity();
            if (activity == null) {
                return;
            }
            // A count of zero means the last child was removed, so the activity has just become a
            // leaf.
            if (getGanttModel().getChildActivityCount(activity) == 0) {
                //There are no more children left, refresh the graphics.
                refreshParentGraphics(activity);
            }
        }

        public void activityMoved(ActivityMovedEvent event) {
            IlvActivity oldParent = event.getOldParent();
            if (oldParent != null) {
                if (getGanttModel().getChildActivityCount(oldParent) == 0) {
                    // No more children, refresh the graphics.
                    refreshParentGraphics(oldParent);
                }
            }

            IlvActivity newParent = event.getNewParent();
            if (newParent != null) {
                // A count of one at the new parent means the moved activity is its only child, so
                // that parent has just become one.
                if (getGanttModel().getChildActivityCount(newParent) == 1) {
                    // There was no children before, refresh the graphics.
                    refreshParentGraphics(newParent);
                }
            }
        }

        void refreshParentGraphics(IlvActivity parent) {
            List parentGraphics =
                getActivityGraphicLayer().getActivityGraphics(parent);

            if (parentGraphics.isEmpty()) {
                return;
            }

            // refresh the movable and editable properties of the parents graphics.
            IlvManager manager = getManager();
            if (manager != null) {
                // An activity with no children is always movable and editable. The sheet's parent
                // settings apply only while it still has children.
                boolean parentActivityMovable = getGanttSheet().isParentActivityMovable() ||
                                                getGanttModel().getChildActivityCount(parent) == 0;
                boolean parentActivityEditable = getGanttSheet().isParentActivityEditable() ||
                                                 getGanttModel().getChildActivityCount(parent) == 0;

                for (Iterator i = parentGraphics.iterator(); i.hasNext();) {
                    IlvActivityGraphic g = (IlvActivityGraphic) i.next();
                    // Properties are written only when they differ, which avoids needless manager
                    // updates.
                    if (manager.isMovable(g) != parentActivityMovable) {
                        manager.setMovable(g, parentActivityMovable);
                    }

                    if (manager.isEditable(g) != parentActivityEditable) {
                        manager.setEditable(g, parentActivityEditable);
                    }
                }
            }

            // Update the renderer of the parent graphics, if necessary
            if (ganttSheet.isRefreshParentActivityRenderer()) {
                // One renderer is created and shared by all graphics of this parent. The factory
                // may now pick a different renderer, because the parent status has changed.
                IlvActivityRenderer activityRenderer =
                    ganttSheet.getActivityRendererFactory().
                        createActivityRenderer(parent);

                for (Iterator i = parentGraphics.iterator(); i.hasNext();) {
                    IlvActivityGraphic g = (IlvActivityGraphic) i.next();

                    g.setActivityRenderer(activityRenderer);
                }
            }
        }

    }
}
