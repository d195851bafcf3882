// Stand-in for ilog.views.gantt.graphic.grid.IlvGanttGridContext of the outside Gantt library: what
// a grid needs to draw in a Gantt sheet: its time converter, transformer and shown rows.
package ilog.views.gantt.graphic.grid;

import ilog.views.IlvTransformer;
import ilog.views.gantt.graphic.IlvGanttRow;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.IlvTimeConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IlvGanttGridContext {
    private final IlvGanttSheet sheet;
    private final List<IlvGanttRow> rows = new ArrayList<IlvGanttRow>();

    public IlvGanttGridContext(IlvGanttSheet sheet) {
        this.sheet = sheet;
        for (Iterator<IlvGanttRow> it = sheet.getActivityGraphicLayer().c(); it.hasNext();) {
            IlvGanttRow r = it.next();
            if (r.isVisible()) rows.add(r);
        }
    }
    public IlvTimeConverter getTimeConverter() { return sheet.getTimeConverter(); }
    public IlvTransformer getTransformer() { return sheet.getTransformer(); }
    public int getVisibleGanttRowCount() { return rows.size(); }
    public IlvGanttRow getVisibleGanttRowAt(int i) { return rows.get(i); }
}
