// Stand-in for ilog.views.schedule.data.IlvDataValue of the outside Gantt library.
package ilog.views.schedule.data;

public class IlvDataValue {
}
