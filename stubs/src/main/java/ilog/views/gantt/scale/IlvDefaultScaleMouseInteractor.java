// Stand-in for ilog.views.gantt.scale.IlvDefaultScaleMouseInteractor of the outside Gantt library:
// the mouse handling of a time scale. The stand-in selects nothing, so it draws no selection.
package ilog.views.gantt.scale;

import java.awt.Graphics;

public class IlvDefaultScaleMouseInteractor {
    public IlvDefaultScaleMouseInteractor(IlvTimeScale scale) { }
    public void drawSelection(Graphics g) { }
}
