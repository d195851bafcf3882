package ilog.views.gantt.graphic.interactor;

import ilog.views.IlvGraphicUtil;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvActivityFactory;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.gantt.IlvReservationFactory;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.graphic.IlvActivityLayout;
import ilog.views.gantt.graphic.IlvActivitySimpleLayout;
import ilog.views.gantt.graphic.IlvGanttRow;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.IlvTimeConverter;
import ilog.views.gantt.model.general.IlvGeneralActivity;
import ilog.views.gantt.model.general.IlvGeneralReservation;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * An interactor for inserting activities with mouse.
 */
public class IlvMakeActivityInteractor extends IlvGanttSheetInteractor {
    /**
     * Anchor of the drag in manager coordinates; after beginDrag its y is snapped to the top of
     * the row under the press.
     */
    private transient IlvPoint anchorPoint = new IlvPoint();
    /**
     * Ghost rectangle in manager coordinates; its y and height come from the row and only its x
     * and width follow the mouse.
     */
    private transient IlvRect ghostRect = new IlvRect();
    private transient boolean dragging = false;
    private float[] lineStyle;
    /**
     * Reused closed outline (five points, the last repeating the first) for dashed ghost drawing,
     * allocated on first use.
     */
    private transient IlvPoint[] ghostPolygon;
    private Cursor cursor = new Cursor(Cursor.TEXT_CURSOR);
    /**
     * Cursor the view had before attach; null means nothing has to be restored on detach.
     */
    private Cursor previousCursor = null;
    private boolean ghostMode = false;
    /**
     * Activity created during the current drag; it is kept across drag events so later moves only
     * change its interval, and it is cleared on release.
     */
    private transient IlvActivity activity;

    /**
     * Creates an interactor.
     */
    public IlvMakeActivityInteractor() {
        enableInteractorEvents();
    }

    // Enables mouse and key events
    private void enableInteractorEvents() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK |
                     AWTEvent.MOUSE_MOTION_EVENT_MASK |
                     AWTEvent.KEY_EVENT_MASK);
    }

    protected void attach(IlvManagerView view) {
        super.attach(view);
        // The view cursor is replaced only when it differs, so detach restores a cursor only if
        // one was actually changed.
        if (!getCursor().equals(view.getCursor())) {
            previousCursor = view.getCursor();
            view.setCursor(getCursor());
        }
    }

    protected void detach() {
        // Zeroing the ghost size keeps a later drawGhost from painting a stale rectangle.
        ghostRect.width = ghostRect.height = 0f;
        if (previousCursor != null) {
            getManagerView().setCursor(previousCursor);
            previousCursor = null;
        }
        super.detach();
    }

    /**
     * Returns the cursor that this interactor sets when it is selected from the
     * current view's interactor stack.
     * <p>
     * Default cursor is the <code>Cursor.TEXT_CURSOR</code>.
     * @return The current cursor.
     * @see #setCursor
     */
    public Cursor getCursor() {
        // A null cursor means "keep the view's cursor", and the default cursor is used when no
        // view is attached.
        if (cursor == null) {
            if (getManagerView() != null) {
                return getManagerView().getCursor();
            }
            return Cursor.getDefaultCursor();
        }
        return cursor;
    }

    /**
     * Sets the cursor that this interactor uses.
     * If the interactor installs a new cursor, the previous cursor is saved,
     * and restored when the interactor is detached.
     * @param cursor A <code>Cursor</code> value.
     * @see #getCursor
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Sets an array of dashes and spaces with which a ghost of the activity
     * that is being created is drawn.
     * @param lineStyle Entries of the array represent length of line enamel
     *   (values at even rank) and space (values at odd rank)
     *   alternatively.
     */
    public void setLineStyle(float[] lineStyle) {
        this.lineStyle = lineStyle;
    }

    /**
     * Returns the line style with which a ghost of the activity that is being
     * created is drawn.
     * @see #setLineStyle 
     * @return The line style.
     */
    public float[] getLineStyle() {
        return lineStyle;
    }

    /**
     * Returns <tt>true</tt> if ghost mode is enabled.
     * @return Whether the ghost mode is on.
     * @see #setGhostMode
     */
    public boolean isGhostMode() {
        return ghostMode;
    }

    /**
     * Enables or disables ghost mode. When the ghost mode is enabled,
     * a ghost of the activity that is being created is displayed until the
     * mouse button is released to create the activity.
     * When the ghost mode is disabled, the activity is created as soon as
     * the mouse is dragged and updated while dragging.<br>
     * Default is <tt>false</tt>.
     * @param ghostMode Whether the ghost mode is on.
     * @see #isGhostMode
     */
    public void setGhostMode(boolean ghostMode) {
        this.ghostMode = ghostMode;
    }

    protected void processKeyEvent(KeyEvent evt) {
        super.processKeyEvent(evt);
        // Escape cancels the creation at any time, even when no drag is in progress.
        if (evt.getID() == KeyEvent.KEY_PRESSED &&
            evt.getKeyCode() == KeyEvent.VK_ESCAPE)
            abort();
    }

    /**
     * Aborts pending drag operation and pops the interactor from the stack.
     */
    public void abort() {
        // Drawing the ghost again erases it, because it was last drawn during the drag.
        if (dragging) {
            drawGhost();
            dragging = false;
        }
        // An activity created during an unfinished drag is taken back out of the model.
        if (activity != null) {
            getGanttModel().removeActivity(activity);
            activity = null;
        }
        getManagerView().popInteractor();
    }

    protected void processMouseEvent(MouseEvent evt) {
        switch (evt.getID()) {
        case MouseEvent.MOUSE_PRESSED:
            // Only a plain left press with no other button or modifier held starts a drag; any
            // other press cancels the interactor.
            if (evt.getModifiersEx() == InputEvent.BUTTON1_DOWN_MASK) {
                if (!dragging) {
                    beginDrag(evt);
                }
            } else {
                abort();
            }
            break;
        case MouseEvent.MOUSE_RELEASED:
            // A release ends the drag only for the left button, so releasing another button leaves
            // the drag going.
            if (dragging && evt.getButton() == MouseEvent.BUTTON1) {
                endDrag(evt);
            }
            break;
        }
        super.processMouseEvent(evt);
    }

    protected void processMouseMotionEvent(MouseEvent evt) {
        if (evt.getID() == MouseEvent.MOUSE_DRAGGED) {
            if (dragging) {
                updateDrag(evt);
            }
        }
        super.processMouseMotionEvent(evt);
    }

    // Begins computing the dimension of an activity to insert
    private void beginDrag(MouseEvent evt) {
        // The press point is turned into manager coordinates, then snapped to the row so that
        // every ghost spans exactly the row's activity band.
        dragging = true;
        IlvTransformer t = getTransformer();
        anchorPoint.move(evt.getX(), evt.getY());
        if (t != null) {
            t.inverse(anchorPoint);
        }
        ghostRect.reshape(anchorPoint.x, anchorPoint.y, 0, 0);
        adjustToRow(ghostRect);
        // The anchor takes the snapped y so that later drags stay in the row first pressed.
        anchorPoint.x = ghostRect.x;
        anchorPoint.y = ghostRect.y;
    }

    // Creates the activity
    private void endDrag(MouseEvent evt) {
        // The ghost is erased before the rectangle is cleared; reversing these steps would leave
        // the drawn ghost on screen.
        dragging = false;
        drawGhost();
        IlvRect r = new IlvRect(ghostRect);
        ghostRect.height = ghostRect.width = 0f;
        // A copy is passed because ghostRect has already been reset to zero size.
        createOrUpdateActivity(evt, r);
        getManagerView().popInteractor();
    }

    // Update the dimension of the activity to insert
    private void updateDrag(MouseEvent evt) {
        // The first call erases the previous ghost and the last one draws the new one, so each
        // event leaves exactly one ghost visible.
        drawGhost();
        IlvTransformer t = getTransformer();
        IlvPoint p = new IlvPoint(evt.getX(), evt.getY());
        // The point is kept in view coordinates here because ensureVisible receives it before the
        // inverse transform.
        ensureVisible(p);
        // The rectangle restarts at the anchor with zero width, then grows to the mouse x; this
        // lets the drag go left or right of the anchor.
        ghostRect.reshape(anchorPoint.x, anchorPoint.y, 0, ghostRect.height);
        if (t != null) {
            t.inverse(p);
        }
        // Only x follows the mouse, so the ghost never leaves the row picked at press time.
        ghostRect.add(p.x, anchorPoint.y);
        // Outside ghost mode the activity is created on the first drag event and resized on every
        // later one.
        if (!isGhostMode()) {
            createOrUpdateActivity(evt, ghostRect);
        }
        drawGhost();
    }

    private void adjustToRow(IlvRect rect) {
        IlvGanttSheet ganttSheet = getGanttSheet();
        IlvPoint point = new IlvPoint(0, rect.y);
        // The row lookup takes view coordinates, so the manager y is transformed first.
        ganttSheet.getTransformer().apply(point);
        IlvGanttRow row = ganttSheet.ganttRowFromPosition((int) point.y);
        // Outside any row the rectangle keeps its original position and zero height.
        if (row == null) {
            return;
        }
        float margin = 0;
        IlvActivityLayout layout = row.getActivityLayout();
        if (layout instanceof IlvActivitySimpleLayout) {
            margin = ((IlvActivitySimpleLayout) layout).getTopMargin();
        }
        // With a simple layout the band shrinks by both margins; for example, a row at 100 with
        // height 30 and margins 4 and 6 gives y 104 and height 20.
        rect.y = row.getTop() + margin;
        rect.height = row.getHeight();
        if (layout instanceof IlvActivitySimpleLayout) {
            IlvActivitySimpleLayout l = (IlvActivitySimpleLayout)layout;
            rect.height = rect.height - l.getTopMargin() - l.getBottomMargin();
        }
    }

    /**
     * Draws a ghost of the activity that is being inserted, if the ghost
     * mode is enabled.
     */
    protected void drawGhost(Graphics g) {
        if (!isGhostMode()) {
            return;
        }
        IlvRect r2 = new IlvRect(ghostRect);
        IlvTransformer t = getTransformer();
        if (t != null) {
            t.apply(r2);
        }
        // Nothing is drawn until the drag has a positive width and height.
        if (r2.width > 0 && r2.height > 0) {
            if (lineStyle==null) {
                g.drawRect((int) Math.floor(r2.x),
                           (int) Math.floor(r2.y),
                           (int) Math.floor(r2.width),
                           (int) Math.floor(r2.height));
            } else {
                if (ghostPolygon == null) {
                    ghostPolygon = new IlvPoint[5];
                    for (int i = 0; i < 5; i++) {
                        ghostPolygon[i] = new IlvPoint();
                    }
                }
                ghostPolygon[0].move(r2.x, r2.y);
                ghostPolygon[1].move(r2.x+r2.width, r2.y);
                ghostPolygon[2].move(r2.x+r2.width, r2.y+r2.height);
                ghostPolygon[3].move(r2.x, r2.y+r2.height);
                ghostPolygon[4].move(r2.x, r2.y);
                // The dashed style given by setLineStyle is used here; otherwise a plain rectangle
                // is drawn.
                IlvGraphicUtil.DrawPolyline(g,
                                            ghostPolygon, 5,
                                            1f, 1, 0,
                                            lineStyle, null);
            }
        }
    }

    private void createOrUpdateActivity(InputEvent evt, IlvRect rect) {
        IlvGanttSheet ganttSheet = getGanttSheet();
        IlvPoint position = new IlvPoint(0, rect.y);
        ganttSheet.getTransformer().apply(position);
        IlvGanttRow row = ganttSheet.ganttRowFromPosition((int) position.y);
        if (row == null) {
            return;
        }
        // The row identifier is either a resource or an activity, and which one it is decides how
        // the new activity is inserted.
        IlvHierarchyNode node = (IlvHierarchyNode) row.getIdentifier();
        IlvTimeConverter converter = ganttSheet.getTimeConverter();
        // Start and end times come from the rectangle's horizontal extent; a left-going drag still
        // gives d1 before d2 because add keeps the width non-negative.
        Date d1 = converter.getTime(rect.x);
        Date d2 = converter.getTime(rect.x+rect.width);
        IlvTimeInterval interval = new IlvTimeInterval(d1, d2);
        // The first call creates and inserts the activity; later calls in the same drag only reset
        // its interval.
        if (activity == null) {
            activity = findActivityFactory().createActivity(interval);
            IlvGanttModel model = getGanttModel();
            IlvActivity root = model.getRootActivity();
            // A resource row gets a new child appended under the root activity (the activity
            // becomes the root if there is none) and a reservation that links it to the resource.
            if (node instanceof IlvResource) {
                if (root == null) {
                    model.setRootActivity(activity);
                } else {
                    model.addActivity(activity, root,
                        getGanttModel().getChildCount(root));
                }
                IlvResource resource = (IlvResource) node;
                model.addReservation(findReservationFactory().
                    createReservation(resource, activity));
            } else {
                // On an activity row the new activity is inserted as a sibling at that activity's
                // index, or at index 0 under the root when that activity has no parent.
                IlvActivity activity = (IlvActivity) node;
                int index = 0;
                IlvActivity parent = model.getParentActivity(activity);
                if (parent != null) {
                    index = model.getParentIndex(node);
                } else {
                    parent = root;
                }
                model.addActivity(this.activity, parent, index);
            }
        } else {
            activity.setTimeInterval(interval);
        }
        // Selection is deferred with invokeLater so the graphic for the new activity can exist
        // first; clearing the field lets the next drag start a fresh activity.
        if (evt.getID() == MouseEvent.MOUSE_RELEASED && activity != null) {
            SwingUtilities.invokeLater(new ActivitySelector(ganttSheet, activity));
            activity = null;
        }
    }

    private IlvActivityFactory findActivityFactory() {
        IlvGanttSheet ganttSheet = getGanttSheet();
        if (ganttSheet != null) {
            return ganttSheet.getActivityFactory();
        }
        // With no sheet attached, general model factories are used.
        return new IlvGeneralActivity.Factory();
    }

    private IlvReservationFactory findReservationFactory() {
        IlvGanttSheet ganttSheet = getGanttSheet();
        if (ganttSheet != null) {
            return ganttSheet.getReservationFactory();
        }
        return new IlvGeneralReservation.Factory();
    }

    private void readObject(java.io.ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // The transient drag state is rebuilt, because deserialization would leave these fields
        // null or stale.
        anchorPoint = new IlvPoint();
        ghostRect = new IlvRect();
        dragging = false;
    }

    private class ActivitySelector implements Runnable {
        private IlvGanttSheet ganttSheet;
        private IlvActivity activity;

        public ActivitySelector(IlvGanttSheet ganttSheet,
                                IlvActivity activity) {
            this.ganttSheet = ganttSheet;
            this.activity = activity;
        }

        public void run() {
            // The graphic can be missing, for example when the row is not displayed, so selection
            // is skipped in that case.
            IlvActivityGraphic graphic =
                ganttSheet.getActivityGraphic(activity);
            if (graphic != null) {
                ganttSheet.getManager().setSelected(graphic, true, true);
            }
        }
    }
}
