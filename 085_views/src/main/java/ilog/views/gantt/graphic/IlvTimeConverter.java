package ilog.views.gantt.graphic;

import java.util.Date;

/**
 * Implement this interface to be able to convert a Date
 * into a position and vice versa.
 */
public interface IlvTimeConverter
{

    /**
     * Returns a position in number of units for a Date.
     * @param time The Date whose position in units is computed.
     * @return The position in number of units for the Date.
     */
    double getUnits(Date time);

    /**
     * Returns a Date for a specific position in number of units.
     * @param position The position in number of units.
     * @return A Date for the specific position in number of units.
     */
    Date getTime(double position);

    /**
     * Returns <code>true</code> if the <code>IlvTimeConverter</code> is linear.
     * This boolean value is used to know whether the {@link
     * #getUnits} and {@link #getTime}
     * methods return results compatible in all the described pattent.
     *
     * @return <code>true</code> if the <code>IlvTimConverter</code> is linear.
     */
    boolean isLinear();
}
