// Stand-in for ilog.views.gantt.graphic.IlvActivitySimpleLayout of the outside Gantt library:
// places each activity graphic of a row across its time interval, between the row's margins.
package ilog.views.gantt.graphic;

import ilog.views.IlvRect;

public class IlvActivitySimpleLayout implements IlvActivityLayout {
    private final float topMargin, bottomMargin;

    public IlvActivitySimpleLayout() { this(2f, 2f); }
    public IlvActivitySimpleLayout(float topMargin, float bottomMargin) { this.topMargin = topMargin; this.bottomMargin = bottomMargin; }
    public float getTopMargin() { return topMargin; }
    public float getBottomMargin() { return bottomMargin; }

    public void arrange(IlvGanttRow row, IlvActivityGraphic[] graphics) {
        a(row, graphics, new IlvRect(0, row.getTop() + topMargin, 0, Math.max(1, row.getHeight() - topMargin - bottomMargin)));
    }
    public void arrange(IlvGanttRow row, IlvActivityGraphic graphic) { arrange(row, new IlvActivityGraphic[] {graphic}); }

    // Places the graphics of a row between the top and bottom of the rectangle given.
    protected void a(IlvGanttRow row, IlvActivityGraphic[] graphics, IlvRect band) {
        for (IlvActivityGraphic g : graphics) a(g, band);
    }
    // Places one graphic across its activity's time interval, between the top and bottom given.
    protected void a(IlvActivityGraphic g, IlvRect band) {
        IlvTimeConverter tc = g.getGanttRow() == null ? null : g.getGanttRow().getTimeConverter();
        if (tc == null) return;
        double x = tc.getUnits(g.getActivity().getStartTime()), x2 = tc.getUnits(g.getActivity().getEndTime());
        g.setDefinitionRect(new IlvRect((float) x, band.y, (float) (x2 - x), band.height));
    }
}
