// Stand-in for ilog.views.gantt.scale.IlvTimeScaleVisibilityPolicy of the outside Gantt library:
// chooses the rows a time scale shows before it is painted.
package ilog.views.gantt.scale;

import java.awt.Graphics;

public interface IlvTimeScaleVisibilityPolicy {
    void adjustRows(Graphics g, IlvTimeScale.PaintContext paintContext);
}
