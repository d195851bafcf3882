package ilog.views.gantt.graphic;

import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvTimeScrollUtil;
import ilog.views.gantt.IlvTimeUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Date;

/**
 * This class implements the {@link IlvTimeConverter} interface in a linear way.
 * <p/>
 * This means that a linear mapping is established between a specific {@link
 * #getReferenceTime() reference time} and the number of {@link #getUnitDuration()
 * unit duration} elapsed between this reference time and a specific time
 * expressed in Date format.
 */
public class IlvLinearTimeConverter
    implements IlvTimeConverter
{

    /**
     * The reference Date of the converter.
     */
    private Date referenceTime;

    /**
     * The time in milliseconds of the reference Date.
     */
    private transient long referenceMillis;

    /**
     * The unit time of the timer converter.
     */
    private IlvDuration unitDuration;

    /**
     * Constructs a new IlvLinearTimeConverter.
     */
    public IlvLinearTimeConverter(Date time, IlvDuration unit)
    {
        setReferenceTime(time);
        setUnitDuration(unit);
    }

    /**
     * Constructs a new IlvLinearTimeConverter.
     */
    public IlvLinearTimeConverter()
    {
        this(IlvTimeScrollUtil.DEFAULT_TIME, IlvDuration.ONE_HOUR);
    }

    @Override
    public double getUnits(Date time)
    {
        // The result is a fractional unit count and is negative for dates before the reference
        // time; with a one-hour unit, a time 90 minutes after the reference gives 1.5.
        return (time.getTime() - referenceMillis) /
            (double)getUnitDuration().getMillis();
    }

    @Override
    public Date getTime(double position)
    {
        // The inverse of getUnits: with a one-hour unit, position 1.5 gives 5,400,000 ms after the
        // reference time.
        double coef = getUnitDuration().getMillis();
        double millis = position * coef;
        // The cast to long truncates toward zero, so sub-millisecond fractions of the position are
        // dropped.
        return IlvTimeUtil.add(getReferenceTime(), new IlvDuration((long)millis));
    }

    /**
     * Returns the reference Date.
     * @return The reference Date.
     */
    public Date getReferenceTime()
    {
        return referenceTime;
    }

    /**
     * Sets the reference Date.
     * @param time The reference Date.
     */
    public void setReferenceTime(Date time)
    {
        if(time == null) {
            throw new IllegalArgumentException("time can not be null");
        }
        this.referenceTime = time;
        // The millisecond value is cached here so getUnits does not call getTime on the reference
        // Date each time; the Date stays shared with the caller.
        this.referenceMillis = time.getTime();
    }

    /**
     * Returns the duration of a unit
     * @return the duration of a unit
     */
    public IlvDuration getUnitDuration()
    {
        return unitDuration;
    }

    /**
     * Sets the unit duration.
     * @param unit The unit duration.
     */
    public void setUnitDuration(IlvDuration unit)
    {
        // A zero-length unit is refused as well as null, because getUnits divides by its length.
        if(unit == null || unit.getMillis() == 0) {
            throw new IllegalArgumentException("unit cannot be null");
        }
        this.unitDuration = unit;
    }

    @Override
    public boolean isLinear()
    {
        return true;
    }

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // restore the transient cached milliseconds of the reference time
        this.referenceMillis = referenceTime.getTime();
    }
}
