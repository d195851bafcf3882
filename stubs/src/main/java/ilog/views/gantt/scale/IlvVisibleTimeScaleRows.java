// Stand-in for ilog.views.gantt.scale.IlvVisibleTimeScaleRows of the outside Gantt library.
package ilog.views.gantt.scale;

public class IlvVisibleTimeScaleRows {
}
