// Stand-in for ilog.views.gantt.IlvRowExpansionMaster of the outside Gantt library: the default
// expansion policy, rows expanded and collapsed one by one.
package ilog.views.gantt;

public class IlvRowExpansionMaster implements IlvVerticalExpansionMaster {
}
