// Stand-in for ilog.views.gantt.IlvVerticalExpansionMaster of the outside Gantt library: the
// policy deciding which rows a vertical display controller expands.
package ilog.views.gantt;

public interface IlvVerticalExpansionMaster {
}
