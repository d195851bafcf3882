// Stand-in for ilog.views.util.time.IlvCalendarUtil of the outside diagram library.
package ilog.views.util.time;

import java.util.Calendar;

public final class IlvCalendarUtil {
    private IlvCalendarUtil() { }

    public static void dayFloor(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
