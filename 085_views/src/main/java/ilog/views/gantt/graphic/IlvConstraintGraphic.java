package ilog.views.gantt.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvLinkImage;
import ilog.views.IlvLinkImageSelection;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvSelection;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvConstraintType;
import ilog.views.gantt.swing.IlvPopupMenuConstraintContext;
import ilog.views.swing.IlvPopupMenuManager;
import ilog.views.util.swing.IlvSwingUtil;

import java.awt.Graphics;

import javax.swing.JPopupMenu;

/**
 * This class implements a link between two activity graphics. This link represents a constraint
 * between two activities.
 */
public class IlvConstraintGraphic extends IlvLinkImage {

    public static final float DEFAULT_HORIZONTAL_EXTREMITY_SEGMENT_LENGTH = 10.0F;

    public static final float DEFAULT_VERTICAL_EXTREMITY_SEGMENT_LENGTH = 10.0F;

    /**
     * Connection type used to position the extremities of the link at the start and end points of
     * the time interval representing the activity graphic.
     */
    public static final int TIME_INTERVAL_CONNECTION = 0;

    /**
     * Connection type used to position the extremities of the link at the centers of the right and
     * left sides of the bounding rectangles of the activity graphics (width and height included).
     */
    public static final int BOUNDING_BOX_CONNECTION = 1;

    /** The type of connection */
    private int connectionType = TIME_INTERVAL_CONNECTION;

    /** The gantt constraint represented by this graphic. */
    private IlvConstraint constraint;

    /**
     * The length of the horizontal segment (in pixels) that leaves the activity graphic to the
     * connection point.
     */
    private float horizontalExtremitySegmentLength = DEFAULT_HORIZONTAL_EXTREMITY_SEGMENT_LENGTH;

    private Float arrowSize;

    /**
     * Create an empty constraint graphic. This is a convenience method for constructing a constraint
     * graphic that is intended to be subsequently configured using bean property methods.
     */
    public IlvConstraintGraphic() {
        this(null, null, null);
    }

    /**
     * Creates a basic IlvConstraintGraphic. Parameters and features are captured by this
     * IlvLinkImage.
     * 
     * @param eFrom The starting graphic point for the link.
     * @param eTo The ending graphic point for the link.
     * @param constraint The represented gantt constraint
     */
    public IlvConstraintGraphic(IlvActivityGraphic eFrom, IlvActivityGraphic eTo, IlvConstraint constraint) {
        super(eFrom, eTo, true);
        this.constraint = constraint;
    }

    /**
     * Returns the represented gantt constraint.
     * 
     * @return the represented gantt constraint
     */
    public IlvConstraint getConstraint() {
        return this.constraint;
    }

    /**
     * Sets the represented gantt constraint.
     * 
     * @param gc the new represented gantt constraint
     */
    public void setConstraint(IlvConstraint gc) {
        this.constraint = gc;
    }

    /**
     * Returns the length of the horizontal segment (in pixels) that leaves the activity graphic to
     * the connection point.
     * 
     * @return The length of the horizontal segment.
     * @see #setHorizontalExtremitySegmentLength(float)
     */
    public float getHorizontalExtremitySegmentLength() {
        return horizontalExtremitySegmentLength;
    }

    /**
     * Sets the length of the horizontal segment (in pixels) that leaves the activity graphic to the
     * connection point.
     * 
     * @param length The length of the horizontal segment.
     * @see #getHorizontalExtremitySegmentLength()
     */
    public void setHorizontalExtremitySegmentLength(float length) {
        this.horizontalExtremitySegmentLength = length;
    }

    /**
     * @return half the row height of the activity graphic layer holding the starting graphic, or a
     *         default value if this graphic is not contained in a manager.
     */
    private float getHalfRowHeight() {
        IlvGraphicBag bag = getGraphicBag();
        if (bag instanceof IlvManager) {
            // The layer holding the source graphic is assumed to be an activity graphic layer; any
            // other layer type throws ClassCastException.
            return ((IlvActivityGraphicLayer) ((IlvManager) bag).getManagerLayer(getFrom())).getRowHeight() / 2.0f;
        }

        // Outside a manager the default vertical length of 10 is used instead of half a row.
        return DEFAULT_VERTICAL_EXTREMITY_SEGMENT_LENGTH;
    }

    /**
     * Gets the connection points of the link, computed according to the type of constraint.
     * 
     * @param p1 The link starting point reference to be modified
     * @param p2 The link ending point reference to be modified
     * @param transform The transformer to be used.
     */
    public void getConnectionPoints(IlvPoint p1,
                                    IlvPoint p2,
                                    IlvTransformer transform) {
        IlvActivityGraphic fromAG = (IlvActivityGraphic) getFrom();
        IlvActivityGraphic toAG = (IlvActivityGraphic) getTo();
        IlvRect bbFrom, bbTo;

        switch (connectionType) {
        case TIME_INTERVAL_CONNECTION:
            // In this mode the link attaches to the time interval (definition rectangle), not to
            // the drawn shape.
            bbFrom = fromAG.getDefinitionRect();
            bbTo = toAG.getDefinitionRect();
            if (transform != null) {
                transform.apply(bbFrom);
                transform.apply(bbTo);
            }
            break;
        case BOUNDING_BOX_CONNECTION:
        default:
            bbFrom = fromAG.boundingBox(transform);
            bbTo = toAG.boundingBox(transform);
            break;
        }
        // Both ends attach at the vertical middle of their rectangle.
        p1.y = bbFrom.y + (bbFrom.height / 2);
        p2.y = bbTo.y + (bbTo.height / 2);

        // The constraint type picks which edge of each activity is used. For any other type, the x
        // coordinates of p1 and p2 are left as passed in.
        if (hasConstraintType(IlvConstraintType.START_END)) {
            p1.x = bbFrom.x;
            p2.x = bbTo.x + bbTo.width;
        } else if (hasConstraintType(IlvConstraintType.START_START)) {
            p1.x = bbFrom.x;
            p2.x = bbTo.x;
        } else if (hasConstraintType(IlvConstraintType.END_START)) {
            p1.x = bbFrom.x + bbFrom.width;
            p2.x = bbTo.x;
        } else if (hasConstraintType(IlvConstraintType.END_END)) {
            p1.x = bbFrom.x + bbFrom.width;
            p2.x = bbTo.x + bbTo.width;
        }
    }

    private boolean hasConstraintType(IlvConstraintType compatibleConstraintType) {
        // Requires a non-null constraint. The no-argument constructor leaves it null until
        // setConstraint is called.
        return getConstraint().getType() == compatibleConstraintType;
    }

    /**
     * Returns the number of points required for the link.
     * 
     * @return Always 2.
     */
    @Override
    public int getPointsCardinal() {
        return 2;
    }

    /**
     * Gets a real body point.
     * 
     * @param index Index of the point (0 or 1).
     * @param transform The transformer used to compute the link points.
     * @return The first link point for index 0, the last link point for index 1.
     */
    @Override
    public IlvPoint getPointAt(int index,
                               IlvTransformer transform) {
        IlvPoint[] linkPoints = getLinkPoints(transform);

        if (index == 0 || index == 1) {
            if (index == 0) {
                return linkPoints[0];
            } else {
                return linkPoints[linkPoints.length - 1];
            }
        } else {
            throw new IllegalArgumentException("index should be 0 or 1");
        }
    }

    /**
     * Gets the link points of this IlvLinkImage.
     * 
     * @param transform The target transformer.
     * @return The real link point array.
     */
    @Override
    public IlvPoint[] getLinkPoints(IlvTransformer transform) {
        IlvPoint firstPoint = new IlvPoint();
        IlvPoint lastPoint = new IlvPoint();
        getConnectionPoints(firstPoint, lastPoint, transform);
        // When both ends are less than half a row apart vertically, the link is drawn as a single
        // straight segment.
        if (Math.abs(firstPoint.y - lastPoint.y) < getScaledHalfRowHeight(transform)) {
            return new IlvPoint[] { firstPoint, lastPoint };
        }

        IlvPoint firstPointInternal = new IlvPoint();
        IlvPoint lastPointInternal = new IlvPoint();
        firstPointInternal.y = firstPoint.y;
        lastPointInternal.y = lastPoint.y;
        // Each end first leaves its activity horizontally by this length, outward for an end edge
        // and inward for a start edge.
        float internalSegmentLength = getHorizontalExtremitySegmentLength();
        if (hasConstraintType(IlvConstraintType.START_END)) {
            firstPointInternal.x = firstPoint.x - internalSegmentLength;
            lastPointInternal.x = lastPoint.x + internalSegmentLength;
        } else if (hasConstraintType(IlvConstraintType.START_START)) {
            firstPointInternal.x = firstPoint.x - internalSegmentLength;
            lastPointInternal.x = lastPoint.x - internalSegmentLength;
        } else if (hasConstraintType(IlvConstraintType.END_START)) {
            firstPointInternal.x = firstPoint.x + internalSegmentLength;
            lastPointInternal.x = lastPoint.x - internalSegmentLength;
        } else if (hasConstraintType(IlvConstraintType.END_END)) {
            firstPointInternal.x = firstPoint.x + internalSegmentLength;
            lastPointInternal.x = lastPoint.x + internalSegmentLength;
        }

        int nbPoints = 4;
        // For start-start and end-end the two stubs are aligned on the outermost x, giving a
        // 4-point bracket shape.
        if (hasConstraintType(IlvConstraintType.START_START)) {
            if (firstPointInternal.x < lastPointInternal.x) {
                lastPointInternal.x = firstPointInternal.x;
            } else {
                firstPointInternal.x = lastPointInternal.x;
            }
        } else if (hasConstraintType(IlvConstraintType.END_START)) {
            if (firstPointInternal.x < lastPointInternal.x) {
                lastPointInternal.x = firstPointInternal.x;
            } else {
                // The target stub lies left of the source stub, so the link needs 6 points, with a
                // horizontal run in between.
                nbPoints = 6;
            }
        } else if (hasConstraintType(IlvConstraintType.START_END)) {
            if (firstPointInternal.x > lastPointInternal.x) {
                lastPointInternal.x = firstPointInternal.x;
            } else {
                nbPoints = 6;
            }
        } else if (hasConstraintType(IlvConstraintType.END_END)) {
            if (firstPointInternal.x > lastPointInternal.x) {
                lastPointInternal.x = firstPointInternal.x;
            } else {
                firstPointInternal.x = lastPointInternal.x;
            }
        }

        IlvPoint[] points = new IlvPoint[nbPoints];
        if (nbPoints == 4) {
            points[0] = firstPoint;
            points[1] = firstPointInternal;
            points[2] = lastPointInternal;
            points[3] = lastPoint;
        } else {
            IlvPoint firstIntermediatePoint;
            IlvPoint secondIntermediatePoint;
            float intermediateHeight;
            if (firstPointInternal.y < lastPointInternal.y) {
                // The intermediate run is placed half a row before the target row, on the side
                // facing the source, so it passes between rows.
                intermediateHeight = lastPointInternal.y - getScaledHalfRowHeight(transform);
            } else {
                intermediateHeight = lastPointInternal.y + getScaledHalfRowHeight(transform);
            }
            firstIntermediatePoint = new IlvPoint(firstPointInternal.x, intermediateHeight);
            secondIntermediatePoint = new IlvPoint(lastPointInternal.x, intermediateHeight);
            points[0] = firstPoint;
            points[1] = firstPointInternal;
            points[2] = firstIntermediatePoint;
            points[3] = secondIntermediatePoint;
            points[4] = lastPointInternal;
            points[5] = lastPoint;
        }
        return points;
    }

    /**
     * Draws the graphic if it is visible according to the parent activity graphic visibility setting
     * (both nodes must be visible).
     * 
     * @param g The Graphics device upon which to draw.
     * @param transform The current drawing transform.
     */
    @Override
    public void draw(Graphics g,
                     IlvTransformer transform) {
        if (getFrom().isVisible() && getTo().isVisible()) {
            super.draw(g, transform);
        }
    }

    /**
     * Always returns false.
     * 
     * @return false
     */
    @Override
    public boolean allowsPointInsertion() {
        return false;
    }

    /**
     * Always returns false.
     * 
     * @return false
     */
    @Override
    public boolean allowsPointRemoval() {
        return false;
    }

    /**
     * Checks whether this graphic is visible according to the parent activity graphic visibility
     * setting (both nodes must be visible) and the visibility setting of the super class.
     * 
     * @return True if this graphic is visible, false otherwise.
     */
    @Override
    public boolean isVisible() {
        return super.isVisible() && getFrom().isVisible() && getTo().isVisible();
    }

    /**
     * Always returns false.
     * 
     * @return false.
     */
    @Override
    public boolean zoomable() {
        return false;
    }

    private float getScaledHalfRowHeight(IlvTransformer transform) {
        float halfRowHeight = getHalfRowHeight();
        if (transform != null) {
            // Only the vertical scale factor of the transformer is applied, since this is a
            // vertical distance.
            halfRowHeight *= transform.getx22();
        }
        return halfRowHeight;
    }

    protected float getArrowSize(float arrowSlope,
                                 IlvTransformer transformer) {
        return getArrowSize();
    }

    public float getArrowSize() {
        if (arrowSize == null) {
            // With no explicit size, the arrow is a third of the extremity segment, for example 10
            // / 3 = 3.33 by default.
            return getHorizontalExtremitySegmentLength() / 3;
        } else {
            return arrowSize;
        }
    }

    public void setArrowSize(float arrowSize) {
        this.arrowSize = arrowSize;
    }

    public int getConnectionType() {
        return this.connectionType;
    }

    /**
     * Sets the connection type.
     * 
     * @param connectionType The connection type for the constraint link. Valid values are {@link #TIME_INTERVAL_CONNECTION}
     *            (default value) and {@link #BOUNDING_BOX_CONNECTION}.
     * 
     * @see #getConnectionType()
     */
    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * Creates a new selection based on an IlvLinkImageSelection.
     * 
     * @return An IlvLinkImageSelection for this link.
     * @see IlvLinkImageSelection
     */
    @Override
    public IlvSelection makeSelection() {
        IlvLinkImageSelection sel = new IlvLinkImageSelection(this);
        // Handles shape 1 is passed as is to the link selection.
        sel.setHandlesShape(1);
        return sel;
    }

    /**
     * Returns the tooltip text for this graphic. If no tooltip is set on this graphic, a tooltip is
     * generated taken the two constraint activity names and the constraint type.
     * 
     * @return The tooltip text.
     * @see IlvGraphic#setToolTipText(String)
     */
    @Override
    public String getToolTipText(IlvPoint point,
                                 IlvTransformer transformer) {
        // An explicitly set tooltip always wins over the generated one.
        String tip = getToolTipText();
        if (tip != null) {
            return tip;
        }
        IlvConstraint gc = getConstraint();
        IlvActivity from = gc.getFromActivity();
        IlvActivity to = gc.getToActivity();
        IlvConstraintType type = gc.getType();
        String fromStr = from.getName();
        String toStr = to.getName();
        String[] tipLines = new String[] { type.toString(), fromStr, toStr };

        // The generated text has three lines: the constraint type, then the source name, then the
        // target name.
        return IlvSwingUtil.createMultiLineToolTipText(tipLines, 2);
    }

    /**
     * Creates a new popup menu for this graphic. This functionality is available only for Swing
     * applications.
     * 
     * @param location The location of mouse.
     * @param transform The current transform.
     * @param view The parent view.
     * @param menuManager the menu manager
     * @return returns the popup menu to be displayed as a context menu of this graphic.
     */
    @Override
    public JPopupMenu getPopupMenu(IlvPoint location,
                                   IlvTransformer transform,
                                   IlvManagerView view,
                                   IlvPopupMenuManager menuManager) {
        JPopupMenu popupMenu = super.getPopupMenu(location, transform, view, menuManager);
        if (popupMenu != null) {
            // The context is attached only when the superclass supplies a menu, so actions in it
            // can reach this constraint and its view.
            final IlvPopupMenuConstraintContext context = new IlvPopupMenuConstraintContext(location,
                                                                                  null,
                                                                                  this,
                                                                                  getConstraint(),
                                                                                  transform,
                                                                                  view);
            IlvPopupMenuManager.setPopupMenuContext(popupMenu, context);
        }
        return popupMenu;
    }

    @Override
    public IlvGraphic copy() {
        return null;
    }

}
