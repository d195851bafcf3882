// Stand-in for ilog.views.gantt.graphic.IlvActivityLayout of the outside Gantt library: places the
// activity graphics of a Gantt row.
package ilog.views.gantt.graphic;

public interface IlvActivityLayout {
    void arrange(IlvGanttRow row, IlvActivityGraphic[] graphics);
    void arrange(IlvGanttRow row, IlvActivityGraphic graphic);
}
