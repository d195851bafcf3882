// Stand-in for ilog.views.gantt.graphic.IlvTimeIndicatorLayer of the outside Gantt library: the
// top layer of a Gantt sheet's manager, holding its time indicators.
package ilog.views.gantt.graphic;

import ilog.views.IlvManager;
import ilog.views.IlvManagerLayer;

public class IlvTimeIndicatorLayer extends IlvManagerLayer {
    public IlvTimeIndicatorLayer(IlvManager manager, int index) { super(manager, index); }
}
