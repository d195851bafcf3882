// Stand-in for ilog.views.schedule.data.IlvDataValue of the outside Gantt library: a value that
// holds from a date on, one step of a resource's load curve.
package ilog.views.schedule.data;

import java.util.Date;

public class IlvDataValue {
    private final Date date;
    private final double value;

    public IlvDataValue(Date date, double value) { this.date = date; this.value = value; }
    public Date getDate() { return date; }
    public double getValue() { return value; }
}
