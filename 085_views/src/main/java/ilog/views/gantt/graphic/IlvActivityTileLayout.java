package ilog.views.gantt.graphic;

import ilog.views.IlvManagerView;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvHierarchyNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The tile layout displays as many graphics as the height of the row can allow without overlapping
 * graphics. Even though graphics may have the same start times, they do not overlap because their
 * heights are configured to be disjoint. Once there is no space left in the row to render the
 * current graphic, a new row is added dynamically and the graphic is added to this new row. The
 * process is repeated until all the graphics are assigned to a "sub row" (tile). The graphics are
 * put within each tile so that graphics in a given tile does not overlap with the other graphics.
 * This layout bin-packs the graphics in order to optimize the row height so that each graphic uses
 * the smallest possible vertical space regardless of the order in which it is added to the row.
 * <p>
 * <b>Usage</b>
 * <p>
 * The following code sample uses the tile layout with margins and padding:
 * <pre>
 *
 * IlvActivityTileLayout acLayout = new IlvActivityTileLayout(chart, true, true, 2.0f, 2.0f, 2f);
 * chart.setActivityGraphicLayout(acLayout);
 *
 */
public class IlvActivityTileLayout extends IlvActivitySimpleLayout {
    /** The sheet on which is this layout is associated */
    private IlvGanttSheet ganttSheet;

    private Comparator<GraphicBounds> boundsComparator;

    private TilingPolicy tilingPolicy;

    private boolean compareBoundingBoxes;

    private boolean constantRowHeight;

    private float subrowPadding = 2f;

    /**
     * Constructor
     */
    public IlvActivityTileLayout(IlvHierarchyChart chart) {
        this(chart,
             new DefaultTilingPolicy(),
             true,
             false);
    }

    /**
     * Constructor
     */
    public IlvActivityTileLayout(IlvHierarchyChart chart,
                                 boolean compareBoundingBoxes,
                                 boolean constantRowHeight,
                                 float topMargin,
                                 float bottomMargin,
                                 float subrowPadding) {
        this(chart,
             new DefaultTilingPolicy(),
             compareBoundingBoxes,
             constantRowHeight,
             topMargin,
             bottomMargin,
             subrowPadding);
    }

    /**
     * Constructor
     * 
     * @param chart The chart for which this layout will arrange its graphics.
     * @param tilingPolicy The policy for assigning graphics to subrows.
     * @param compareBoundingBoxes If <code>true</code>, the bounding boxes of two graphics determine whether they
     *                             overlap or not. It is more appropriate to use this option if activity graphics have
     *                             varying dimensions that go beyond the limits given by their activity's start and end
     *                             dates (possible only if graphics are custom implementations of IlvActivityGraphic).
     *                             If <code>false</code>, the activity start and end dates determine whether two
     *                             activity graphics overlap or not. By using this option, the performance is greatly
     *                             optimized.
     * @param constantRowHeight If <code>true</code>, the row height is kept constant and the available space is shared
     *                          between all tiles (spaces between tiles are also included). If <code>false</code>, all
     *                          tiles are displayed with a height equal to the sheet row height setting and the number
     *                          of tiles is determined automatically.
     */
    public IlvActivityTileLayout(IlvHierarchyChart chart,
                                 TilingPolicy tilingPolicy,
                                 boolean compareBoundingBoxes,
                                 boolean constantRowHeight) {
        this(chart, tilingPolicy, compareBoundingBoxes, constantRowHeight, 2f, 2f, 2f);
    }

    /**
     * Constructor
     * 
     * @param chart The chart for which this layout will arrange its graphics.
     * @param tilingPolicy The policy for assigning graphics to subrows.
     * @param compareBoundingBoxes If <code>true</code>, the bounding boxes of two graphics determine whether they
     *                             overlap or not. It is more appropriate to use this option if activity graphics have
     *                             varying dimensions that go beyond the limits given by their activity's start and end
     *                             dates (possible only if graphics are custom implementations of IlvActivityGraphic).
     *                             If <code>false</code>, the activity start and end dates determine whether two
     *                             activity graphics overlap or not. By using this option, the performance is greatly
     *                             optimized.
     * @param constantRowHeight If <code>true</code>, the row height is kept constant and the available space is shared
     *                          between all tiles (spaces between tiles are also included). If <code>false</code>, all
     *                          tiles are displayed with a height equal to the sheet row height setting and the number
     *                          of tiles is determined automatically.
     * @param topMargin The space between the row top border and the top border of the first subrow.
     * @param bottomMargin The size of the row bottom margin.
     * @param subrowPadding The space between consecutive subrows.
     */
    public IlvActivityTileLayout(IlvHierarchyChart chart,
                                 TilingPolicy tilingPolicy,
                                 boolean compareBoundingBoxes,
                                 boolean constantRowHeight,
                                 float topMargin,
                                 float bottomMargin,
                                 float subrowPadding) {
        this(chart.getGanttSheet(),
             tilingPolicy,
             compareBoundingBoxes,
             constantRowHeight,
             topMargin,
             bottomMargin,
             subrowPadding);
    }

    /**
     * Constructor
     * 
     * @param ganttSheet The sheet for which this layout will arrange its graphics.
     * @param tilingPolicy The policy for assigning graphics to subrows.
     * @param compareBoundingBoxes If <code>true</code>, the bounding boxes of two graphics determine whether they
     * overlap or not. It is more appropriate to use this option if activity graphics have varying dimensions that go beyond
     * the limits given by their activity's start and end dates (possible only if graphics are custom implementations of
     * IlvActivityGraphic). If <code>false</code>, the activity start and end dates determine whether two activity graphics
     * overlap or not. By using this option, the performance is greatly optimized.
     * @param constantRowHeight If <code>true</code>, the row height is kept constant and the available space is shared
     * between all tiles (spaces between tiles are also included). If <code>false</code>, all tiles are displayed with a
     * height equal to the sheet row height setting and the number of tiles is determined automatically.
     * @param topMargin The space between the row top border and the top border of the first subrow.
     * @param bottomMargin The size of the row bottom margin.
     * @param subrowPadding The space between consecutive subrows.
     */
    public IlvActivityTileLayout(IlvGanttSheet ganttSheet,
                                 TilingPolicy tilingPolicy,
                                 boolean compareBoundingBoxes,
                                 boolean constantRowHeight,
                                 float topMargin,
                                 float bottomMargin,
                                 float subrowPadding) {
        super(topMargin, bottomMargin);
        this.ganttSheet = ganttSheet;
        this.setTilingPolicy(tilingPolicy);
        this.setSubrowPadding(subrowPadding);
        this.setCompareBoundingBoxes(compareBoundingBoxes);
        this.setConstantRowHeight(constantRowHeight);
    }

    /**
     * Returns the tiling policy.
     * @return The tiling policy
     */
    public TilingPolicy getTilingPolicy() {
        return this.tilingPolicy;
    }

    /**
     * Sets the tiling policy.
     * @param tilingPolicy The tiling policy
     */
    public void setTilingPolicy(TilingPolicy tilingPolicy) {
        this.tilingPolicy = tilingPolicy;
    }


    /**
     * Returns whether to compare bounding boxes or not.
     * @return <code>true</code> if the tiling policy compares activities using their bounding boxes, or
     *         <code>false</code> if the tiling policy compares activities using their start/end dates
     */
    public boolean isCompareBoundingBoxes() {
        return this.compareBoundingBoxes;
    }

    /**
     * Sets whether to compare bounding boxes or not.
     * @param compareBoundingBoxes <code>true</code> if the tiling policy compares activities using their bounding boxes, or
     *                             <code>false</code> if the tiling policy compares activities using their start/end dates
     */
    public void setCompareBoundingBoxes(boolean compareBoundingBoxes) {
        this.compareBoundingBoxes = compareBoundingBoxes;
        if(compareBoundingBoxes) {
            this.boundsComparator = new GraphicBoundsXComparator();
        } else {
            this.boundsComparator = new GraphicBoundsStartTimeComparator();
        }
    }

    /**
     * Returns whether to arrange subrows to fit in a row of constant height or not.
     * @return <code>true</code> if the layout arranges subrows using a row of constant height (set with
     *         {@link IlvGanttRow#setHeight(float)}) or <code>false</code> if the row height of
     *         the row is set using {@link IlvGanttConfiguration#setRowHeight(IlvHierarchyNode, int)}
     */
    public boolean isConstantRowHeight() {
        return this.constantRowHeight;
    }

    /**
     * Sets whether to arrange subrows to fit in a row of constant height or not.
     * @param constantRowHeight <code>true</code> if the layout arranges subrows using a row of constant height (set with
     *                          {@link IlvGanttRow#setHeight(float)}) or <code>false</code> if the row height of
     *                          the row is set using {@link IlvGanttConfiguration#setRowHeight(IlvHierarchyNode, int)}
     */
    public void setConstantRowHeight(boolean constantRowHeight) {
        this.constantRowHeight = constantRowHeight;
    }

    public float getSubrowPadding() {
        return this.subrowPadding;
    }

    /**
     * Sets the space between consecutive subrows.
     * <p>
     * <b>Note:</b> If the sum of all padding values is high, it may
     * not be possible to arrange all graphics into subrows. The row height setting needs to be increased so that all the
     * subrows can be rendered.
     * @param subrowPadding The space between consecutive subrows.
     */
    public void setSubrowPadding(float subrowPadding) {
        this.subrowPadding = subrowPadding;
    }

    /**
     * Arranges the activity graphics that needs to be rendered in the specified row.
     */
    @Override
    public void arrange(IlvGanttRow row, IlvActivityGraphic[] graphics) {
        if(graphics.length == 0) {
            return;
        }
        // The sheet is cast to a manager view only to read its transformer, which converts graphic
        // bounding boxes to view coordinates for sorting and overlap tests.
        final IlvManagerView view = (IlvManagerView) this.ganttSheet;
        final IlvTransformer transformer = view.getTransformer();
        // Retrieve the height of the row.
        // If a constant tile height is used, take the height of the row. Otherwise, take the height setting of the config.
        float rowHeight = this.constantRowHeight ? row.getHeight() : ganttSheet.getRowHeight();
        float topMargin = getTopMargin();
        float bottomMargin = getBottomMargin();
        float tileHeight = rowHeight - topMargin - bottomMargin;
        // If the margins leave no room, the tile is forced to 1 and the remaining height is split
        // between the margins in their original ratio. For example, a row of 3 with margins of 2
        // and 2 gives diff 2, so each margin becomes 1.
        if(tileHeight <= 0f) {
            tileHeight = 1f;
            float diff = rowHeight - tileHeight;
            topMargin = diff * topMargin / (topMargin + bottomMargin);
            bottomMargin = diff - topMargin;
        }
        // Move the row definition rectangle to the top of the row and correct its width.
        IlvRect betweenBoundsInRow = new IlvRect(0f, 0f, 0f, tileHeight);
        // Move the ordinates of all graphics.
        a(row, graphics, betweenBoundsInRow);        
        // Wrap the graphics with their bounding box which will be used to sort and compare the graphics.
        GraphicBounds[] wrappedGraphics = new GraphicBounds[graphics.length];

        // Bounding boxes are computed once here and reused by the comparator and by the tiling
        // policy, instead of being recomputed for each comparison.
        for (int i = 0; i < graphics.length; i++) {
            IlvActivityGraphic graphic = graphics[i];
            wrappedGraphics[i] = new GraphicBounds(graphic, graphic.boundingBox(transformer));
        }
        // sort the graphics by increasing start location
        Arrays.sort(wrappedGraphics, this.boundsComparator);
        // reorder the graphics array in sorted order
        for (int i = 0; i < graphics.length; i++) {
           // Writing the sorted order back into the caller's array also changes the order the
           // caller sees.
           graphics[i] = wrappedGraphics[i].getActivityGraphic();
        }
        // Now assign a subrow index to each wrapped graphic. This will avoid overlaps between
        // graphics of the same subrow.
        List<List<GraphicBounds>> rows = this.tilingPolicy.assignGraphicsToSubRows(wrappedGraphics, this.isCompareBoundingBoxes());
        // Since there is at least one graphic, there is at least one subrow. With a single subrow,
        // size - 1 is 0, so the padding test below never holds.
        final int size = rows.size();
        float usedSubrowPadding = this.subrowPadding;
        if(this.constantRowHeight) {
            if(usedSubrowPadding * (size - 1) >= tileHeight) {
                // Diminish the padding to make sure there is enough space to show at least all subrows with a height of 1
                usedSubrowPadding = Math.max(0f, (tileHeight - size) / (size - 1));
            }
            // Now compute the tile height according to the height of the row. 
            tileHeight = (tileHeight - (size - 1) * usedSubrowPadding) / size;
        } else {
            // Update the height of the row according to the number of rows assigned to the row.
            final int newRowHeight = (int) Math.round(topMargin + bottomMargin + size * tileHeight + (size - 1) * usedSubrowPadding);
            // The row identifier is cast to a hierarchy node because the configuration stores
            // heights per node.
            ganttSheet.getGanttConfiguration().setRowHeight((IlvHierarchyNode) row.getIdentifier(), newRowHeight);
        }
        // Subrow 0 is placed at the top of the row. Each next subrow is offset by one tile height
        // plus the padding.
        float rowBegin = row.getTop();
        // Move each graphic according to its sub row index assigned in the previous loop.
        for(int subRowIndex = 0; subRowIndex < size; subRowIndex++) {
            // Set likewise the bounding box of the sub row as the between bounds of the graphic's activity use
            betweenBoundsInRow = new IlvRect(0f, rowBegin + topMargin + subRowIndex * (tileHeight + usedSubrowPadding), 0f, tileHeight);
            for (final GraphicBounds bounds : rows.get(subRowIndex)) {
                a(bounds.getActivityGraphic(), betweenBoundsInRow);
            }
        }
    }

    @Override
    public void arrange(IlvGanttRow row, IlvActivityGraphic graphic) {
        // A change to one graphic re-arranges the whole row, because its subrow assignment depends
        // on every other graphic in the row.
        arrange(row, row.getActivityGraphics());
    }

    /**
     * The policy responsible for assigning graphics to subrows
     */
    public interface TilingPolicy {

        /**
         * Assigns the graphics to their sub rows.
         * <p>
         * If the compareBoudingBoxes parameter is <code>false</code> the activity start and end dates determine
         * whether the graphics overlap or not.
         * This allows to greatly optimize the algorithm. If compareBoundingBoxes is <code>true</code> the graphic
         * bounding boxes are used to determine whether the graphics overlap and not their between bounds.
         * This allows to handle graphics whose bounding box lies beyond the
         * between bounds of the activity it renders. This is the case for example for graphics which width is fixed
         * no matter the time scale.
         * <p>
         * It is not necessary to perform any drawing in this function, but some placement algorithms may need to access
         * graphics between bounds and positions.
         * @param boundedGraphics the graphics present in a given row, sorted by increasing start locations
         * @param compareBoundingBoxes If <code>true</code>, the bounding boxes of two graphics determine whether they
         *                             overlap or not. It is more appropriate to use this option if activity graphics have
         *                             varying dimensions that go beyond the limits given by their activity's start and end
         *                             dates (possible only if graphics are custom implementations of IlvActivityGraphic).
         *                             If <code>false</code>, the activity start and end dates determine whether two
         *                             activity graphics overlap or not. By using this option, the performance is greatly
         *                             optimized.
         * @return a list of list of GraphicBounds wrapping the input graphicBounds array grouped by sub rows. The 0-index
         * list lies at the top of the row.
         */
        List<List<GraphicBounds>> assignGraphicsToSubRows(GraphicBounds[] boundedGraphics, boolean compareBoundingBoxes);
    }

    /**
     * Default tiling policy using a method to find a subrow to add a graphic to quickly
     * (starting from the top of the row) and returns as soon as a free space is found (i.e. the
     * graphic does not overlap with any of the graphics in the subrow)
     */
    public static class DefaultTilingPolicy implements TilingPolicy {

        /**
         * Returns <code>true</code> if the graphic can fit in the subrow, meaning its bounds
         * does not overlap with any of the other graphics in the subrow.
         * @param graphicBounds the wrapper for the graphic which is tested for overlap
         * @param subrow the subrow in which the graphic is tested to be inserted
         * @return <code>true</code> is the graphic has been added to the subrow, <code>false</code> otherwise.
         */
        protected boolean addGraphicToSubRowIfFits(GraphicBounds graphicBounds,
                                                   List<GraphicBounds> subrow,
                                                   boolean compareBoundingBoxes) {
            // An empty subrow always accepts the graphic. This guarantees that a newly created
            // subrow receives the graphic.
            if (subrow.isEmpty()) {
                subrow.add(graphicBounds);
                return true;
            }
            // Only the last graphic is tested. This relies on the input being sorted by start, so
            // that the last one has the latest start.
            final GraphicBounds lastAcBounds = subrow.get(subrow.size() - 1);
            // See if activities overlap in time.
            if(compareBoundingBoxes) {
                // If the some graphic has an horizontal overlap, we can not insert the graphic in the
                // subrow we are testing.
                final IlvRect lastBounds = lastAcBounds.getBounds();
                // A graphic that starts exactly at the previous right edge is accepted, so
                // touching boxes share a subrow.
                if (graphicBounds.getBounds().x < lastBounds.x + lastBounds.width) {
                    return false;
                }
            } else {
                final IlvActivity activity = graphicBounds.getActivity();
                // A start equal to the previous end is allowed, so back-to-back activities stay in
                // the same subrow.
                if (activity.getStartTime().compareTo(lastAcBounds.getActivity().getEndTime()) < 0) {
                    return false;
                }
            }
            subrow.add(graphicBounds);
            return true;
        }

        /**
         * Adds the input graphic to the first subrow in which it fits, or to a new subrow if none fits.
         * @param graphicBounds The wrapper for the graphic for which a subrow is searched
         * @param subrows The list of subrows in which the graphic is tested for insertion.
         * @param compareBoundingBoxes Whether graphics bounding boxes or activity start/end dates are used
         * to test whether a graphic can be added to a subrow.
         */
        private void addGraphicToSubRows(
                GraphicBounds graphicBounds,
                List<List<GraphicBounds>> subrows,
                boolean compareBoundingBoxes) {
            // go through all sub rows and see if one of them is free.
            for (final List<GraphicBounds> subRow : subrows) {
                // If the graphic can fit in the sub row add it and return
                if(addGraphicToSubRowIfFits(graphicBounds, subRow, compareBoundingBoxes)) {
                    return;
                }
            }
            // If none of the sub rows can host the new graphic, create a new sub row and add the graphic to it.
            final List<GraphicBounds> newSubRow = new ArrayList<GraphicBounds>();
            addGraphicToSubRowIfFits(graphicBounds, newSubRow, compareBoundingBoxes);
            subrows.add(newSubRow);
        }

        /**
         * @see ilog.views.gantt.graphic.IlvActivityTileLayout.TilingPolicy#assignGraphicsToSubRows(
         *      ilog.views.gantt.graphic.IlvActivityTileLayout.GraphicBounds[], boolean)
         */
        public List<List<GraphicBounds>> assignGraphicsToSubRows(
                GraphicBounds[] boundedGraphics,
                boolean compareBoundingBoxes) {
            // Capacity is the graphic count because, in the worst case, every graphic ends up in
            // its own subrow.
            final ArrayList<List<GraphicBounds>> subrows = new ArrayList<List<GraphicBounds>>(boundedGraphics.length);
            for (final GraphicBounds activityBounds : boundedGraphics) {
                addGraphicToSubRows(activityBounds, subrows, compareBoundingBoxes);
            }
            return subrows;
        }
    }

    /**
     * A comparator that order GraphicBounds by increasing start times
     */
    private static class GraphicBoundsStartTimeComparator implements Comparator<GraphicBounds> {
        /**
         * Compares using activity start times.
         */
        public int compare(GraphicBounds activityBounds1, GraphicBounds activityBounds2) {
            if (activityBounds1 == null) {
                throw new IllegalArgumentException(activityBounds1 + " is not a GraphicBounds");
            }
            if (activityBounds2 == null) {
                throw new IllegalArgumentException(activityBounds2 + " is not a GraphicBounds");
            }
            // Return the comparison of the activity start times.
            final IlvActivity activity1 = activityBounds1.getActivityGraphic().getActivity();
            final IlvActivity activity2 = activityBounds2.getActivityGraphic().getActivity();
            // Ties keep the array order, because Arrays.sort on objects is stable.
            return activity1.getStartTime().compareTo(activity2.getStartTime());
        }
        
        @Override
        public boolean equals(Object o) {
            throw new UnsupportedOperationException("Method equals() not yet implemented.");
        }

    }

    /**
     * A comparator that order GraphicBounds by increasing bounding boxes
     */
    private static class GraphicBoundsXComparator implements Comparator<GraphicBounds> {

        /**
         * Compares using bounding box x coordinates.
         */
        public int compare(GraphicBounds activityBounds1, GraphicBounds activityBounds2) {
            if (activityBounds1 == null) {
                throw new IllegalArgumentException(activityBounds1 + " is not a GraphicBounds");
            }
            if (activityBounds2 == null) {
                throw new IllegalArgumentException(activityBounds2 + " is not a GraphicBounds");
            }
            // Return the comparison of the activity bounding box x coordinates.
            return Float.compare(activityBounds1.getBounds().x, activityBounds2.getBounds().x);
        }
        
        @Override
        public boolean equals(Object o) {
            throw new UnsupportedOperationException("Method equals() not yet implemented.");
        }

    }

    /**
     * A class wrapping the information of an activity graphic and its associated bounding box.
     */
    public static class GraphicBounds {
        /** The activity graphic */
        private IlvActivityGraphic activityGraphic;

        /** The graphic bounding box */
        private IlvRect bounds;

        /**
         * Constructor
         */
        private GraphicBounds(IlvActivityGraphic activityGraphic, IlvRect bounds) {
            this.activityGraphic = activityGraphic;
            this.bounds = bounds;
        }

        public IlvActivityGraphic getActivityGraphic() {
            return activityGraphic;
        }

        public IlvActivity getActivity() {
            return getActivityGraphic().getActivity();
        }

        public IlvRect getBounds() {
            return bounds;
        }
    };
}
