// Stand-in for ilog.views.schedule.IlvResourceDataChart of the outside Gantt library.
package ilog.views.schedule;

/**
 * An empty class here, unlike the library's, which is a chart component.
 */
public class IlvResourceDataChart {
}
