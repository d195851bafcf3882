package ilog.views.schedule.text;

import ilog.views.chart.IlvValueFormat;
import ilog.views.util.text.IlvDateFormatFactory;

import java.text.DateFormat;
import java.util.Date;

/**
 * A format for numerical values that interpret the double value as milliseconds
 * and formats the date.
 */
public class IlvDateValueFormat
    implements IlvValueFormat
{
    private DateFormat dateFormat;
    
    /**
     * The given format is kept, not copied, so later changes to it alter the output.
     */
    public IlvDateValueFormat(DateFormat dateFormat){
        this.dateFormat = dateFormat;
    }

    public IlvDateValueFormat(){
        this(IlvDateFormatFactory.getInstance());
    }
    
    /**
     * Formats the number value, taken as milliseconds, as a date string.
     *
     * @param num  the value to format.
     * @return A string used for showing the value in text format.
     */
    public String formatValue(double num) {
        // The cast truncates toward zero and drops any fraction of a millisecond, so 1500.9
        // becomes 1500; NaN becomes 0 and values beyond the long range clamp to its limits.
        Date date = new Date((long) num);
        return dateFormat.format(date);
    }

}
