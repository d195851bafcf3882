package ilog.views.gantt.scale;

import ilog.views.util.time.IlvTimeIncrementPolicy;

import java.util.Date;

/**
 * A {@link ilog.views.gantt.scale.IlvBasicTimeScaleRow} 
 * that displays years.
 */
public class IlvYearTimeScaleRow extends IlvBasicTimeScaleRow {

    public IlvYearTimeScaleRow() {
        super();
        setFormatString("yyyy");
    }

    /**
     * Returns the number of years between two units.
     * @return the number of years between two units.
     */
    public int getYearStep() {
        // Casts to the Year policy, so it throws ClassCastException if a subclass installs another
        // policy.
        return ((IlvTimeIncrementPolicy.Year)getTimeIncrementPolicy()).
            getYearStep();
    }

    /**
     * Changes the number of years between two units.
     * @param yearStep the new number of years.
     */
    public void setYearStep(int yearStep) {
        ((IlvTimeIncrementPolicy.Year)getTimeIncrementPolicy()).
            setYearStep(yearStep);
        // Clears the cached texts because the label depends on the step.
        invalidateDateTextCache();
    }

    /**
     * Creates the current time increment policy.
     * By default, this is a year step policy.
     */
    protected IlvTimeIncrementPolicy createTimeIncrementPolicy() {
        return new IlvTimeIncrementPolicy.Year();
    }

    // With a step of several years, the text comes from the previous unit time
    protected String computeDateText(Date date) {
        // With a step other than 1, the label is computed from previousUnitTime(date) instead of
        // the date itself.
        if (getYearStep() != 1)
            return super.computeDateText(previousUnitTime(date));
        return super.computeDateText(date);
    }
}
