package ilog.views.gantt;

import ilog.views.IlvTransformer;
import ilog.views.gantt.graphic.IlvTimeConverter;
import ilog.views.util.time.IlvCalendarUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utility class for time scrollable objects.
 *
 */
public class IlvTimeScrollUtil
{
  
  /**
   * Bounds used by trimInterval when no min or max visible time is given; the month argument is
   * zero-based, so 0 is January and 11 is December.
   */
  private static final Date MIN_UNBOUNDED_TIME =
    new GregorianCalendar(1, 0, 1).getTime();
  private static final Date MAX_UNBOUNDED_TIME =
    new GregorianCalendar(9999, 11, 31).getTime();

  /**
   * The default visible time: the start of the current day.
   * @see #DEFAULT_DURATION
   */
  public static final Date DEFAULT_TIME;
  /**
   * The default visible duration: one week.
   * @see #DEFAULT_TIME
   */
  public static final IlvDuration DEFAULT_DURATION;
  
  static {
    // Evaluated once at class load, so DEFAULT_TIME is the start of the day the class was loaded
    // in the default time zone, not of the current day later on.
    Calendar cal = Calendar.getInstance();
    IlvCalendarUtil.dayFloor(cal);
    DEFAULT_TIME = cal.getTime();
    DEFAULT_DURATION = IlvDuration.ONE_WEEK;
  }
  
  // No instance.
  private IlvTimeScrollUtil()
  {
  }
  
  /**
   * Returns the time line offset that places the given begin time at the
   * given view start.
   */
  public static double getX0(IlvTimeConverter timeConverter,
                             Date beginTime,
                             int viewStart, double timeLineZoomFactor)
  {
    // x0 = viewStart - floor(units(beginTime) * zoom), so getPosition(beginTime) returns
    // viewStart; e.g. units 10, zoom 3, viewStart 5 gives x0 = -25.
    return (viewStart +
            Math.floor(-timeConverter.getUnits(beginTime) *
                       timeLineZoomFactor));
  }
  
  /**
   * Returns the time line zoom factor to associate to the given time interval
   * and the specified view width using the given time converter.
   */    
  public static double getX11(IlvTimeConverter timeConverter,
                              Date begin, IlvDuration duration,
                              int viewWidth)
  {
    // A zero width or a zero-length interval in units returns 1 instead of 0 or a division by
    // zero, so the inverse conversion in getTime stays defined.
    if (viewWidth <= 0) {
      return 1;
    } 
    else {
      Date end = IlvTimeUtil.add(begin, duration);
      double beginUnits = timeConverter.getUnits(begin);
      double endUnits = timeConverter.getUnits(end);
      // Pixels per converter unit; e.g. width 700 over 7 units gives 100.
      return (beginUnits == endUnits) ? 1
        : ((double) viewWidth / (endUnits - beginUnits));
    }
  }
  
  /**
   * Returns the date corresponding to the given position in pixels
   * using the given time converter and time line coordinate system.
   * @see #getPosition(java.util.Date, ilog.views.gantt.graphic.IlvTimeConverter, ilog.views.IlvTransformer)
   */
  public static Date getTime(int position, 
                             IlvTimeConverter converter,
                             double x0, double x11)
  {
    // Inverse of getPosition up to its floor; x11 must not be zero.
    return converter.getTime((position - x0) / x11);
  }
  
  /**
   * Returns the time associated to the given x position.
   */
  public static Date getTime(int x, IlvTimeConverter converter,
                             IlvTransformer tlpTrans) {
    return getTime(x, converter, tlpTrans.getx0(), tlpTrans.getx11());
  }
  
  /**
   * Returns the position associated to the given date using the given time
   * converter and time line coordinate system.
   * @see #getTime(int, ilog.views.gantt.graphic.IlvTimeConverter, ilog.views.IlvTransformer)
   */
  public static int getPosition(Date time,
                                IlvTimeConverter converter,
                                double x0, double x11)
  {
    // Floored so that fractional pixels map to the pixel containing them, including negative
    // positions.
    return (int) Math.floor(x0 + converter.getUnits(time) * x11);
  }
  
  /**
   * Returns the x position associated to the given time.
   */
  public static int getPosition(Date time, IlvTimeConverter converter,
                                IlvTransformer tlpTrans) {
    return getPosition(time, converter, tlpTrans.getx0(), tlpTrans.getx11());
  }
  
  /**
   * Returns the minimum unbounded time.
   * Currently this is January 1 of the year 1, 00:00:00.
   */
  public static Date getMinUnboundedTime()
  {
    // Cloned because Date is mutable and the constants are shared.
    return (Date) MIN_UNBOUNDED_TIME.clone();
  }
  
  /**
   * Returns the maximum unbounded time.
   * Currently this is the date 9999.12.31:00:00:00.
   */
  public static Date getMaxUnboundedTime()
  {
    return (Date) MAX_UNBOUNDED_TIME.clone();
  }
  
  /**
   * Clamps the interval inside [min, max] and makes its length at least minVisibleDuration but no
   * longer than max - min, moving the start rather than shrinking when it overruns the end. Null
   * bounds mean unbounded.
   */
  public static void trimInterval(IlvTimeInterval interval,
                                  Date minVisibleTime, Date maxVisibleTime,
                                  IlvDuration minVisibleDuration)
  {
    if (minVisibleTime == null) {
      minVisibleTime = MIN_UNBOUNDED_TIME;
    }

    if (maxVisibleTime == null) {
      maxVisibleTime = MAX_UNBOUNDED_TIME;
    }
    
    long newDurationValue = maxVisibleTime.getTime() - minVisibleTime.getTime();
    long oldDurationValue = interval.getDuration().getMillis();
    long minDurationValue = minVisibleDuration.getMillis();
    // The minimum duration wins over the current one, and the bounds' span wins over both; e.g. 1
    // h duration, 2 h minimum, 90 min span gives 90 min.
    oldDurationValue = Math.max(oldDurationValue, minDurationValue);
    if (oldDurationValue > newDurationValue)
      oldDurationValue = newDurationValue;
    
    Date begin = interval.getStart();

    // A start before the minimum is pulled up; only otherwise is the end checked, which is enough
    // because the duration already fits in the span.
    if (begin.before(minVisibleTime)) {
      begin = minVisibleTime;
    }
    else if (begin.getTime() + oldDurationValue > maxVisibleTime.getTime()) {
      begin = new Date(maxVisibleTime.getTime() - oldDurationValue);
    }
    Date end = new Date(begin.getTime() + oldDurationValue);

    interval.setInterval(begin, end);
  }
  
  public static void trimInterval(IlvTimeInterval interval, Date minVisibleTime,
                                  Date maxVisibleTime)
  {
    trimInterval(interval, minVisibleTime, maxVisibleTime,
                 IlvTimeScrollable.DEFAULT_MINIMUM_DURATION);
  }
  
  public static IlvTimeInterval trimInterval(Date begin,
                                             IlvDuration duration,
                                             Date minVisibleTime,
                                             Date maxVisibleTime,
                                             IlvDuration minDuration)
  {
    IlvTimeInterval interval = new IlvTimeInterval(begin, duration);
    trimInterval(interval, minVisibleTime, maxVisibleTime, minDuration);
    return interval;
  }
  
  public static IlvTimeInterval trimInterval(Date begin,
                                             IlvDuration duration,
                                             Date minVisibleTime,
                                             Date maxVisibleTime)
  {
    IlvTimeInterval interval = new IlvTimeInterval(begin, duration);
    trimInterval(interval, minVisibleTime, maxVisibleTime,
                 IlvTimeScrollable.DEFAULT_MINIMUM_DURATION);
    return interval;
  }
  
  public static
    void trimInterval(IlvTimeScrollable timeScroll,
                      IlvTimeInterval interval)
  {
    trimInterval(interval, timeScroll.getMinVisibleTime(),
                 timeScroll.getMaxVisibleTime(),
                 timeScroll.getMinVisibleDuration());
  }
  
  public static
    IlvTimeInterval trimInterval(IlvTimeScrollable timeScroll,
                                 Date begin, IlvDuration duration)
  {
    return trimInterval(begin, duration,
                        timeScroll.getMinVisibleTime(),
                        timeScroll.getMaxVisibleTime(),
                        timeScroll.getMinVisibleDuration());
  }
  
}
