// Stand-in for ilog.views.gantt.scale.IlvTimeScaleVisibilityPolicy of the outside Gantt library.
package ilog.views.gantt.scale;

public interface IlvTimeScaleVisibilityPolicy {
}
