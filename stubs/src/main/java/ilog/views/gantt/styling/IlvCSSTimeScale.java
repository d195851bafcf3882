// Stand-in for ilog.views.gantt.styling.IlvCSSTimeScale of the outside Gantt library: the time
// scale of a chart as a node of its CSS model.
package ilog.views.gantt.styling;

import ilog.views.gantt.scale.IlvTimeScale;

public class IlvCSSTimeScale {
    private final IlvTimeScale timeScale;

    public IlvCSSTimeScale(IlvTimeScale timeScale) { this.timeScale = timeScale; }
    public IlvTimeScale getTimeScale() { return timeScale; }
}
