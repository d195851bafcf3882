// Stand-in for ilog.views.gantt.graphic.IlvGanttSheet of the outside Gantt library: the time area
// of a chart, a manager view whose horizontal axis is time. Rows of activity graphics, constraint
// links and time indicators live in its manager's layers. The stand-in chart does not fill the
// rows itself (that is done by the row adapters of a Gantt configuration).
package ilog.views.gantt.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvHoverHighlightingImageOperation;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;
import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvActivityFactory;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvGanttConfiguration;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvReservationFactory;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.IlvTimeScrollSupport;
import ilog.views.gantt.IlvTimeScrollable;
import ilog.views.gantt.event.TimeScrollListener;
import ilog.views.gantt.graphic.grid.IlvGanttGridRenderer;
import ilog.views.gantt.graphic.grid.IlvHorizontalGanttGrid;
import ilog.views.gantt.graphic.grid.IlvVerticalGanttGrid;
import ilog.views.gantt.model.general.IlvGeneralActivity;
import ilog.views.gantt.model.general.IlvGeneralReservation;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class IlvGanttSheet extends IlvManagerView implements IlvTimeScrollable {
    private final IlvHierarchyChart chart;
    private final IlvTimeScrollSupport scrollSupport = new IlvTimeScrollSupport(this);
    private final IlvActivityGraphicLayer activityLayer;
    private final IlvTimeIndicatorLayer indicatorLayer;
    private final IlvConstraintGraphicLayerExpandableAdapter constraintAdapter = new IlvConstraintGraphicLayerExpandableAdapter(this);
    private final List<IlvConstraintGraphic> constraintGraphics = new ArrayList<IlvConstraintGraphic>();
    private final IlvHoverHighlightingImageOperation hoverOperation = new IlvHoverHighlightingImageOperation();
    private IlvGanttGridRenderer horizontalGrid = new IlvHorizontalGanttGrid(), verticalGrid = new IlvVerticalGanttGrid();
    private IlvActivityFactory activityFactory = new IlvGeneralActivity.Factory();
    private IlvReservationFactory reservationFactory = new IlvGeneralReservation.Factory();
    private IlvConstraintGraphicFactory constraintGraphicFactory;
    private boolean parentActivityMovable, parentActivityEditable, refreshParentActivityRenderer = true;

    public IlvGanttSheet(IlvHierarchyChart chart) {
        super(new IlvManager());
        this.chart = chart;
        activityLayer = new IlvActivityGraphicLayer(this, getManager(), 0);
        getManager().setManagerLayer(activityLayer);
        getManager().getManagerLayer(1);
        indicatorLayer = new IlvTimeIndicatorLayer(getManager(), 2);
        getManager().setManagerLayer(indicatorLayer);
        setBackground(Color.WHITE);
    }

    public IlvHierarchyChart getChart() { return chart; }
    public IlvGanttModel getGanttModel() { return chart.getGanttModel(); }
    public IlvGanttConfiguration getGanttConfiguration() { return chart.getGanttConfiguration(); }
    public int getRowHeight() { return chart.getRowHeight(); }
    public IlvTimeConverter getTimeConverter() { return scrollSupport.getTimeConverter(); }
    public IlvHoverHighlightingImageOperation getHoverHighlightingImageOperation() { return hoverOperation; }

    // ---- graphics
    public IlvActivityGraphicLayer getActivityGraphicLayer() { return activityLayer; }
    public Iterator<IlvActivityGraphic> activityGraphicsIterator() {
        List<IlvActivityGraphic> l = new ArrayList<IlvActivityGraphic>();
        for (Iterator<IlvGanttRow> it = activityLayer.c(); it.hasNext();) for (IlvActivityGraphic g : it.next().getActivityGraphics()) l.add(g);
        return l.iterator();
    }
    public Iterator<IlvActivityGraphic> activityGraphicsIterator(IlvActivity a) { return activityLayer.getActivityGraphics(a).iterator(); }
    public IlvActivityGraphic getActivityGraphic(IlvActivity a) {
        List<IlvActivityGraphic> l = activityLayer.getActivityGraphics(a);
        return l.isEmpty() ? null : l.get(0);
    }
    public IlvReservationGraphic getReservationGraphic(IlvReservation r) {
        for (Iterator<IlvActivityGraphic> it = activityGraphicsIterator(); it.hasNext();) {
            IlvActivityGraphic g = it.next();
            if (g instanceof IlvReservationGraphic && ((IlvReservationGraphic) g).getReservation() == r) return (IlvReservationGraphic) g;
        }
        return null;
    }
    public Iterator<IlvConstraintGraphic> constraintGraphicsIterator() { return new ArrayList<IlvConstraintGraphic>(constraintGraphics).iterator(); }
    public IlvConstraintGraphic getConstraintGraphic(IlvConstraint c) {
        for (IlvConstraintGraphic g : constraintGraphics) if (g.getConstraint() == c) return g;
        return null;
    }
    public void replaceConstraintGraphic(IlvConstraintGraphic old, IlvConstraintGraphic g, boolean redraw) {
        int i = constraintGraphics.indexOf(old);
        if (i < 0) return;
        getManager().removeObject(old, false);
        constraintGraphics.set(i, g);
        getManager().addObject(g, 1, redraw);
    }
    void addConstraintGraphic(IlvConstraintGraphic g) { constraintGraphics.add(g); getManager().addObject(g, 1, false); }
    IlvConstraintGraphicFactory constraintGraphicFactory() { return constraintGraphicFactory; }
    // The constraint links of the activity graphics shown.
    public IlvConstraintGraphicLayerExpandableAdapter f() { return constraintAdapter; }
    public IlvGanttRow ganttRowFromPosition(int y) {
        IlvPoint p = new IlvPoint(0, y);
        getTransformer().inverse(p);
        for (Iterator<IlvGanttRow> it = activityLayer.c(); it.hasNext();) {
            IlvGanttRow r = it.next();
            if (r.isVisible() && p.y >= r.getTop() && p.y < r.getBottom()) return r;
        }
        return null;
    }
    public IlvGraphic getGraphic(Point2D p) { return getManager().getObject(new IlvPoint((float) p.getX(), (float) p.getY()), this); }
    public IlvGraphic getGraphic(Point p) { return getGraphic((Point2D) p); }

    public void addTimeIndicator(IlvTimeIndicator ind) { getManager().addObject(ind, indicatorLayer.getIndex(), true); }
    // The first time indicator of the given class (any, if null).
    public IlvTimeIndicator getTimeIndicator(Class cls) {
        for (Iterator<IlvGraphic> it = all(); it.hasNext();) {
            IlvGraphic g = it.next();
            if (g instanceof IlvTimeIndicator && (cls == null || cls.isInstance(g))) return (IlvTimeIndicator) g;
        }
        return null;
    }
    private Iterator<IlvGraphic> all() {
        List<IlvGraphic> l = new ArrayList<IlvGraphic>();
        for (IlvGraphicEnumeration e = getManager().getObjects(); e.hasMoreElements();) l.add(e.nextElement());
        return l.iterator();
    }

    // ---- factories and settings
    public IlvActivityFactory getActivityFactory() { return activityFactory; }
    public IlvReservationFactory getReservationFactory() { return reservationFactory; }
    public IlvActivityRendererFactory getActivityRendererFactory() { return chart.getActivityRendererFactory(); }
    /**
     * The two grids stay as the defaults created with the sheet, since this stub has no setter for
     * them. The library sheet lets setHorizontalGrid and setVerticalGrid replace them.
     */
    public IlvGanttGridRenderer getHorizontalGrid() { return horizontalGrid; }
    public IlvGanttGridRenderer getVerticalGrid() { return verticalGrid; }
    /**
     * The parent-activity flags keep their starting values here (not movable, not editable), since
     * this stub has no setters for them. The library sheet changes them through
     * setParentActivityMovable and setParentActivityEditable.
     */
    public boolean isParentActivityMovable() { return parentActivityMovable; }
    public boolean isParentActivityEditable() { return parentActivityEditable; }
    public boolean isRefreshParentActivityRenderer() { return refreshParentActivityRenderer; }
    public void setConstraintGraphicFactory(IlvConstraintGraphicFactory f) { constraintGraphicFactory = f; }

    // ---- time scrolling
    public Date getMinVisibleTime() { return scrollSupport.getMinVisibleTime(); }
    public void setMinVisibleTime(Date t) { scrollSupport.setMinVisibleTime(t); }
    public Date getMaxVisibleTime() { return scrollSupport.getMaxVisibleTime(); }
    public void setMaxVisibleTime(Date t) { scrollSupport.setMaxVisibleTime(t); }
    public IlvDuration getMinVisibleDuration() { return scrollSupport.getMinVisibleDuration(); }
    public void setMinVisibleDuration(IlvDuration d) { scrollSupport.setMinVisibleDuration(d); }
    public Date getVisibleTime() { return scrollSupport.getVisibleTime(); }
    public void setVisibleTime(Date t) { scrollSupport.setVisibleTime(t); repaint(); }
    public IlvDuration getVisibleDuration() { return scrollSupport.getVisibleDuration(); }
    public void setVisibleDuration(IlvDuration d) { scrollSupport.setVisibleDuration(d); repaint(); }
    public IlvTimeInterval getVisibleInterval() { return scrollSupport.getVisibleInterval(); }
    public void setVisibleInterval(Date t, IlvDuration d) { scrollSupport.setVisibleInterval(t, d); repaint(); }
    public void addTimeScrollListener(TimeScrollListener l) { scrollSupport.addTimeScrollListener(l); }
    public void removeTimeScrollListener(TimeScrollListener l) { scrollSupport.removeTimeScrollListener(l); }
    // The time at a point of the sheet.
    public Date getTime(int x) { return scrollSupport.getTime(x); }
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        scrollSupport.setViewWidth(w, true);
    }
}
