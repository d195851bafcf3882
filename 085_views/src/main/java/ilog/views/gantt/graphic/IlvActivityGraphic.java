package ilog.views.gantt.graphic;

import ilog.views.IlvApplyObject;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.event.ActivityPropertyEvent;
import ilog.views.gantt.event.ActivityTimeIntervalEvent;
import ilog.views.gantt.graphic.renderer.IlvActivityRenderer;
import ilog.views.gantt.swing.IlvPopupMenuActivityContext;
import ilog.views.internal.IlvBoundingBoxCache;
import ilog.views.swing.IlvPopupMenuManager;

import java.awt.Graphics;

import javax.swing.JPopupMenu;

/**
 * A graphic representation of an activity.
 * This class maintains a reference to the associated activity and
 * delegates drawing to an activity renderer.
 * 
 * @see ilog.views.gantt.IlvActivity
 */
public class IlvActivityGraphic extends IlvGraphic {

    /**
     * The y coordinate is kept relative to the top of the gantt row, so moving the row moves the
     * activity without rewriting this rectangle.
     */
    private final IlvRect definitionRect = new IlvRect(0, 0, 16, 16);
    private IlvActivityRenderer activityRenderer;
    /**
     * Caches bounding boxes per transformer; it must be invalidated whenever the geometry or the
     * containing bag changes, or stale boxes are returned.
     */
    private final IlvBoundingBoxCache boundingBoxCache = new IlvBoundingBoxCache(3);
    private IlvActivity activity;
    private IlvGanttRow ganttRow;
    
    /**
     * Used through IlvGanttRow.applyToGraphic so the row can wrap the change; it calls the private
     * assigner directly.
     */
    private static final IlvApplyObject activityRendererApplier = new IlvApplyObject() {
        public void apply(IlvGraphic object, Object arg) {
            ((IlvActivityGraphic)object).assignActivityRenderer((IlvActivityRenderer)arg);
        }
    };

    private static final IlvApplyObject definitionRectApplier = new IlvApplyObject() {
        public void apply(IlvGraphic object, Object arg) {
            ((IlvActivityGraphic)object).assignDefinitionRect((IlvRect)arg);
        }
    };

    /*
     * Construct an activity graphic object
     */
    IlvActivityGraphic(IlvActivity activity, IlvActivityRenderer activityRenderer) {
        this.activity = activity;
        assignActivityRenderer(activityRenderer);
    }

    /**
     * Returns the activity associated with this graphic object
     */
    public IlvActivity getActivity() {
        return activity;
    }
    
    /**
     * Assign the activity to the graphic object.
     */
    void setActivity(IlvActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Returns the gantt row associated with this graphic object
     */
    public IlvGanttRow getGanttRow() {
        return ganttRow;
    }

    /**
     * Assign the specified gantt row to this graphic object
     */
    void setGanttRow(IlvGanttRow row) {
        this.ganttRow = row;
    }
    
    private IlvActivityGraphicLayer getActivityGraphicLayer() {
        IlvGanttRow row = getGanttRow();
        return row == null ? null : row.getActivityGraphicLayer();
    }

    /**
     * Returns the activity renderer.
     * 
     * @see IlvActivityRenderer
     */
    public IlvActivityRenderer getActivityRenderer() {
        return activityRenderer;
    }

    /**
     * Assigns an activity renderer to this graphic object.
     * 
     * <p> If the graphic object is associated with a gantt row, the
     * assignment is performed through the gantt row.
     * 
     * @see IlvActivityRenderer
     */
    public void setActivityRenderer(IlvActivityRenderer renderer) {
        IlvGanttRow row = getGanttRow();
        if (row == null) {
            assignActivityRenderer(renderer);
        } else {
            row.beforeRendererChange();
            // When the graphic is in a row, the change goes through the row after
            // beforeRendererChange so the row can account for it.
            row.applyToGraphic(this,
                         activityRendererApplier,
                         renderer);
        }
    }

    private void assignActivityRenderer(IlvActivityRenderer activityRenderer) {
        this.activityRenderer = activityRenderer;
    }

    /**
     * Returns the x position of the activity.
     */
    public float getDefinitionX() {
        return definitionRect.x;
    }

    /**
     * Returns the y position of the activity, including the top of the
     * gantt row if there is one.
     */
    public float getDefinitionY() {
        IlvGanttRow ganttRow = getGanttRow();
        // Adds the row top back to the row-relative y stored in the definition rectangle.
        return ganttRow != null
            ? definitionRect.y + ganttRow.getTop()
            : definitionRect.y;
    }

    /**
     * Returns the width of the activity.
     */
    public float getDefinitionWidth() {
        return definitionRect.width;
    }

    /**
     * Returns the height of the activity.
     */
    public float getDefinitionHeight() {
        return definitionRect.height;
    }

    /**
     * Returns the bounding box of the
     * activity associated with this graphic object.
     * <p>The result is a newly allocated rectangle that
     * you may safely modify.
     * @return the bounding box of an activity in a row.
     */
    public IlvRect getDefinitionRect() {
        // A new rectangle is built each call, so callers cannot alter the stored definition
        // rectangle through it.
        return new IlvRect(getDefinitionX(), getDefinitionY(),
                          getDefinitionWidth(), getDefinitionHeight());
    }

    /**
     * Returns the bounding box of the
     * activity associated with this graphic object.
     * <p>The result is a newly allocated rectangle that
     * you may safely modify.
     * @param transformer a transformer to apply to the bounding box.
     * @return the bounding box of an activity in a row.
     */
    public IlvRect getDefinitionRect(IlvTransformer transformer) {
        IlvRect result = getDefinitionRect();
        if (transformer != null) {
            transformer.apply(result);
        }
        return result;
    }

    /**
     * Sets the bounding box of an activity in the row.
     * @param rect the bounding box of an activity in a row.
     */
    public void setDefinitionRect(IlvRect rect) {
        IlvGanttRow ganttRow = getGanttRow();
        if (ganttRow == null) {
            assignDefinitionRect(rect);
        } else {
            // With a row present, the update is routed through the row so the row can handle the
            // geometry change.
            ganttRow.applyToGraphic(this, definitionRectApplier, rect);
        }
    }

    /**
     * The incoming rectangle is absolute; the row top is subtracted so the stored y is row
     * relative. For example a row top of 100 and a y of 130 stores 30, and getDefinitionY returns
     * 130 again.
     */
    private void assignDefinitionRect(IlvRect definitionRect) {
        float y = definitionRect.y;
        IlvGanttRow row = getGanttRow();
        if (row != null) {
            y -= row.getTop();
        }
        // The values are copied into the existing rectangle, so the caller may keep modifying the
        // rectangle it passed in.
        this.definitionRect.reshape(definitionRect.x, y,
                                    definitionRect.width, definitionRect.height);
        invalidateBoundingBox();
    }

    /**
     * This graphic object is not zoomable.
     */
    public boolean zoomable() {
        return false;
    }

    /**
     * Draw the graphic object in the given graphic context using the
     * transformer supplied.
     * <p> Draw the current associated activity renderer
     */
    @Override
    public void draw(Graphics g, IlvTransformer t) {
        IlvActivityRenderer renderer = getActivityRenderer();
        if (renderer != null) {
            renderer.draw(g, this, t);
        }
    }

    /**
     * Returns true if the point is contained inside the shape of the graphic
     * object.
     * @param p a point.
     * @param halo a point specifying the width affected by the thickness of the
     *    contour.
     * @param tr a transformer for the view that handles the graphic object.
     */
    @Override
    public boolean contains(IlvPoint p, IlvPoint halo, IlvTransformer tr) {
        IlvActivityRenderer renderer = getActivityRenderer();
        if (renderer != null) {
            return renderer.contains(this, p, halo, tr);
        }
        return false;
    }

    /**
     * Returns the rectangle defining the bounding box of the transformed object
     * given the specified transformer.
     * @param tr a transformer (might be <code>null</code>).
     */
    @Override
    public IlvRect boundingBox(IlvTransformer tr) {
        // The cache is keyed by transformer; a miss asks the renderer, which must be non-null
        // here.
        IlvRect bbox = boundingBoxCache.get(tr);
        if (bbox == null) {
            bbox = getActivityRenderer().getBounds(this, tr);
            boundingBoxCache.put(tr, bbox);
        }
        return bbox;
    }

    void invalidateBoundingBox() {
        boundingBoxCache.setInvalid();
    }

    /**
     * Sets the graphic bag that contains this object.
     */
    @Override
    public void setGraphicBag(IlvGraphicBag bag) {
        // The bounding box is invalidated before joining the new bag, since the cached boxes may
        // no longer be valid there.
        invalidateBoundingBox();
        super.setGraphicBag(bag);
    }

    /**
     * Creates the selection object for this graphic object through the
     * activity renderer.
     */
    public IlvSelection makeSelection() {
        return getActivityRenderer().makeSelection(this);
    }

    /**
     * Returns true if vertical move interactions are allowed for this
     * graphic object. 
     */
    boolean isVerticalMovementAllowed() {
        // Vertical movement is allowed when the graphic is not in a row or layer; otherwise the
        // layer decides.
        return (getActivityGraphicLayer() == null)
               || (getActivityGraphicLayer().isVerticalMovementAllowed);
    }

    /**
     * Handles an event on the associated activity.
     */
    void handleActivityEvent(ActivityEvent activityEvent) {
        // The event must concern this graphic's activity.
        assert getActivity() == activityEvent.getActivity();
        // A changed time interval always needs a relayout of the row, so the renderer is not
        // consulted; this assumes the graphic is in a row.
        if (activityEvent instanceof ActivityTimeIntervalEvent
            && ((ActivityTimeIntervalEvent)activityEvent).isChangedEvent()) {
            getGanttRow().requestLayout();
            return;
        }
        IlvActivityRenderer renderer = getActivityRenderer();
        if (renderer != null) {
            IlvGanttRow row = getGanttRow();
            // A relayout is requested either when the renderer needs one or when the row already
            // has a pending layout.
            if (renderer.isRelayoutNeeded(this, activityEvent) ||
                row.isLayoutNeeded()) {
                row.requestLayout();
            } else if (renderer.isRedrawNeeded(this, activityEvent)) {
                // The row is prepared before any redraw is issued.
                row.prepareRedraw();
                if (activityEvent instanceof ActivityPropertyEvent) {
                    // A finished property change redraws the graphic; otherwise only its region is
                    // invalidated in the manager, which assumes the bag is an IlvManager.
                    if (((ActivityPropertyEvent)activityEvent).isChangedEvent()) {
                        reDraw();
                    } else {
                        ((IlvManager)getGraphicBag()).invalidateRegion(this);
                    }
                } else {
                    reDraw();
                }
            }
        }
    }

    @Override
    public boolean isVisible() {
        // A graphic in a row is visible only when the row is visible too.
        boolean visible = super.isVisible();
        IlvGanttRow row = getGanttRow();
        if (row == null) {
            return visible;
        } else {
            return visible && row.isVisible();
        }
    }

    /**
     * Returns null; this graphic cannot be copied.
     */
    public IlvGraphic copy() {
        return null;
    }

    /**
     * Does nothing; this graphic does not support transformation.
     */
    public void applyTransform(IlvTransformer transformer) {
        // Do nothing.
    }

    /**
     * Returns the tooltip for the object
     */
    @Override
    public String getToolTipText(IlvPoint point, IlvTransformer t) {
        return getActivityRenderer().getToolTipText(this, point, t);
    }

    /**
     * Gets the popup menu for the graphic under the specified point in the
     * graphic view specified, using the transformer supplied. The menu is
     * asked from the activity renderer; if it returns none, the menu
     * registered under the renderer's popup menu name is used.
     * @param point The point in the graphic view, at which the popup menu
     *    request occurred.
     * @param t The transformer to be used for the graphic objects for which
     *    the popup menu is requested.
     * @param view The graphic view for which the popup menu is requested.
     * @param mng The popup menu manager that manages all the menus for the
     *    graphic view.
     * @return The popup menu for the graphic, or null.
     * @see ilog.views.swing.IlvPopupMenuManager#getRegisteredMenu
     * @see ilog.views.swing.IlvPopupMenuManager#setPopupMenuContext
     */
    @Override
    public JPopupMenu getPopupMenu(IlvPoint point, IlvTransformer t,
                                   IlvManagerView view,
                                   IlvPopupMenuManager mng) {
        // The renderer's own menu comes first; the menu registered under its popup menu name is
        // the fallback.
        JPopupMenu menu = getActivityRenderer().getPopupMenu(this, point, t, view, mng);
        if (menu == null) {
            menu = IlvPopupMenuManager.getRegisteredMenu(getActivityRenderer().getPopupMenuName());
        }
        // A context carrying the point, this graphic, its activity, the transformer and the view
        // is attached so menu actions know their target.
        if (menu != null) {
            IlvPopupMenuManager.setPopupMenuContext(menu, new IlvPopupMenuActivityContext(point, null,
                                                                                          this,
                                                                                          getActivity(),
                                                                                          t, view));
        }
        return menu;
    }
}
