// Stand-in for ilog.views.gantt.graphic.timeindicator.IlvFixedTimeIndicator of the outside Gantt
// library: a time indicator at a time set by the program, drawn as a vertical line unless a graphic
// is given.
package ilog.views.gantt.graphic.timeindicator;

import ilog.views.IlvGraphic;
import ilog.views.gantt.graphic.IlvTimeIndicator;
import ilog.views.graphic.IlvLine;

import java.util.Date;

public class IlvFixedTimeIndicator extends IlvTimeIndicator {
    public IlvFixedTimeIndicator(Date time, IlvGraphic graphic, String description) {
        super(time, graphic == null ? new IlvLine(0, 0, 0, 100) : graphic, description);
    }
}
