// Stand-in for ilog.views.gantt.styling.IlvCSSTimeScale of the outside Gantt library.
package ilog.views.gantt.styling;

import ilog.views.gantt.scale.IlvTimeScale;

public class IlvCSSTimeScale extends IlvTimeScale {
}
