package ilog.views.gantt.scale;

import ilog.views.util.time.IlvTimeIncrementPolicy;

import java.util.Calendar;
import java.util.Date;

/**
 * A {@link ilog.views.gantt.scale.IlvBasicTimeScaleRow} 
 * that displays quarters of years.
 */
public class IlvQuarterTimeScaleRow extends IlvBasicTimeScaleRow
{
    /**
     * The trailing DECEMBER+1 is a sentinel upper bound, so every month index 0..11 falls below
     * some entry and the quarter loop always finds a match.
     */
    private final static int[] quarterMonths = {
        Calendar.JANUARY, Calendar.APRIL, Calendar.JULY, Calendar.OCTOBER, 
        Calendar.DECEMBER+1};
    /**
     * Defaults to on, so a new row shows the short string, the quarter number and the year.
     */
    private boolean yearMode = true;
    private String quarterShortString;
    private String quarterLongString;

    /**
     * Constructs a new quarter scrolling time scale row.
     */
    public IlvQuarterTimeScaleRow()
    {
        super();
        // The "yyyy" pattern supplies only the year part that follows the quarter number in year
        // mode.
        setFormatString("yyyy");
        quarterLongString =
            IlvTimeScaleMessagesSupport.getString("QuarterTimeScaleRow" +
                                                  ".LongString");
        quarterShortString =
            IlvTimeScaleMessagesSupport.getString("QuarterTimeScaleRow" +
                                                  ".ShortString");
    }

    /**
     * Changes the year mode.
     * If the year mode is active, then the year is displayed after the
     * quarter.
     * @param yearMode The new year mode.
     */
    public void setYearMode(boolean yearMode) {
        this.yearMode = yearMode;
        // Setters that change the displayed text clear the cached date texts, otherwise previously
        // formatted quarters would keep the old text.
        invalidateDateTextCache();
    }

    /**
     * Returns the year mode.
     * If the year mode is active, then the year is displayed after the
     * quarter.
     * @return The year mode.
     */
    public boolean isYearMode() {
        return yearMode;
    }

    /**
     * Changes the string for the short version of the quarter.
     * This string is used when the year mode is activated.
     * @param s The new string.
     */
    public void setQuarterShortString(String s) {
        quarterShortString = s;
        invalidateDateTextCache();
    }

    /**
     * Returns the string for the short version of the quarter.
     * This string is used when the year mode is activated.
     * @return The string.
     */
    public String getQuarterShortString() {
        return quarterShortString;
    }

    /**
     * Changes the string for the long version of the quarter.
     * This string is used when the year mode is deactivated.
     * @param s The new string.
     */
    public void setQuarterLongString(String s) {
        this.quarterLongString = s;
        invalidateDateTextCache();
    }

    /**
     * Returns the string for the long version of the quarter.
     * This string is used when the year mode is deactivated.
     * @return The string.
     */
    public String getQuarterLongString() {
        return quarterLongString;
    }

    /**
     * Creates the current time increment policy.
     * By default, this is a 3 month step policy.
     */
    protected IlvTimeIncrementPolicy createTimeIncrementPolicy() {
        // Steps three months at a time, so with quarter-aligned starts each unit begins at
        // January, April, July or October.
        IlvTimeIncrementPolicy result = new IlvTimeIncrementPolicy.Month();
        ((IlvTimeIncrementPolicy.Month)result).setMonthStep(3);
        return result;
    }

    /**
     * Returns the string that is displayed for the given date that represents 
     * a quarter.
     * When the year mode is off, the string 
     * <code>quarterLongString</code> is immediately followed by the number of
     * the quarter. When the year mode is on, the string
     * <code>quarterShortString</code> is followed by the number of the
     * quarter and then by the year.
     * @param date The date.
     * @return the string that is displayed for the given date that represents 
     * a quarter.
     */
    protected String computeDateText(Date date) {
        // The loop finds the first quarter whose next boundary month exceeds the date's month; for
        // May (index 4), i=1 matches because 4 < JULY, giving quarter 2.
        for (int i = 0; i < quarterMonths.length-1; i++)
            if (getCalendarFor(date).get(Calendar.MONTH) < quarterMonths[i+1])
                if (yearMode)
                    return getQuarterShortString() + (i+1) + " " + 
                        super.computeDateText(date);
                else
                    return getQuarterLongString()+(i+1);
        // Reached only if no quarter matched, which the sentinel bound prevents for months 0..11.
        return super.computeDateText(date);
    }
}
