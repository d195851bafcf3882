// Stand-in for ilog.views.gantt.scale.IlvDefaultScaleMouseInteractor of the outside Gantt library.
package ilog.views.gantt.scale;

public class IlvDefaultScaleMouseInteractor {
}
