// Stand-in for ilog.views.gantt.scale.IlvVisibleTimeScaleRows of the outside Gantt library: a set
// of rows a time scale may show, shown when they fit in the scale's height.
package ilog.views.gantt.scale;

import java.awt.Graphics;

public class IlvVisibleTimeScaleRows {
    private final IlvTimeScaleRow[] rows;

    public IlvVisibleTimeScaleRows(IlvTimeScaleRow[] rows) { this.rows = rows.clone(); }
    public IlvTimeScaleRow[] getRows() { return rows.clone(); }
    public boolean getVisibilityStatus(Graphics g, IlvTimeScale.PaintContext pc) {
        int h = 0;
        for (IlvTimeScaleRow r : rows) h += r.getPreferredHeight();
        return h <= pc.getTimeScale().getHeight();
    }
}
