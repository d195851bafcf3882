package ilog.views.gantt;

import ilog.views.gantt.graphic.IlvLinearTimeConverter;
import ilog.views.gantt.graphic.IlvTimeConverter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Date;

/**
 * Helper class that you can use to implement a
 * {@link IlvTimeScrollable time scrollable object},
 * simply by delegating the implementation of the visible time interval and
 * the mapping between time and x position to an
 * <code>IlvTimeScrollSupport</code>
 * object, or by subclassing.
 *
 * Implementation
 * The visible time interval is represented by this class and managed
 * independently of any other timing data such as a time line zoom factor.
 * You must notify this class of changes to this data by invoking the
 * protected notification methods to enable the visible time interval to
 * be updated automatically to take those changes into account.
 *
 */
public class IlvTimeScrollSupport extends IlvTimeScrollController
{
  // Model
  private IlvTimeConverter timeConverter;
  private double zoomFactor;
  private double offset;
  private boolean constantZoomFactorOnWidthChange;

  // Model caches
  // Declared transient so that they are not serialized; they are reset in
  // readObject().
  private transient boolean zoomFactorValid;
  private transient boolean offsetValid;
  
  // Visual model
  private int viewStart;
  private int viewWidth;
  
  // State
  private transient boolean adjustingViewWidth;
  
  /**
   * Creates an instance with the given owner.
   */
  public IlvTimeScrollSupport(IlvTimeScrollable owner)
  {
    // Defaults
    timeConverter = new IlvLinearTimeConverter();
    zoomFactor = 1;
    offset = 0;
    constantZoomFactorOnWidthChange = true;
    
    // State
    zoomFactorValid = false;
    offsetValid = false;
    
    // Visual model
    viewStart = 0;
    viewWidth = 0;

    adjustingViewWidth = false;
    
    setOwner(owner);
  }

  /**
   * Creates a default instance without owner.
   */
  public IlvTimeScrollSupport()
  {
    this((IlvTimeScrollable)null);
  }
  
  /**
   * Copy constructor. Creates an IlvTimeScrollSupport with the same time
   * converter, view start, view width and
   * constantZoomFactorOnWidthChange property as the given
   * IlvTimeScrollSupport object.
   */
  public IlvTimeScrollSupport(IlvTimeScrollSupport support)
  {
    // The zoom factor and offset are not copied; the caches start invalid and are recomputed
    // lazily from the copied interval and view.
    super(support);

    // Model
    timeConverter = support.getTimeConverter();

    // Visual model
    viewStart = support.getViewStart();
    viewWidth = support.getViewWidth();

    // State
    constantZoomFactorOnWidthChange =
      support.isConstantZoomFactorOnWidthChange();
  }

  // Overridden to invalidate the zoom factor cache for non-linear time
  // converters.
  @Override
  void onVisibleTimeChanged(Date visibleTime)
  {
    // A linear converter keeps the zoom factor when the interval only shifts, so only non-linear
    // converters need it recomputed; the offset always depends on the visible time.
    if (!getTimeConverter().isLinear()) {
      zoomFactorValid = false;
    }

    offsetValid = false;

    super.onVisibleTimeChanged(visibleTime);
  }

  // Overridden to invalidate the zoom factor cache unless the view width is
  // being adjusted with a constant zoom factor.
  @Override
  void onVisibleDurationChanged(IlvDuration visibleDuration)
  {
    // While setViewWidth preserves the zoom factor, the interval change it triggers must not drop
    // the cached zoom factor, otherwise the new width would rescale the view.
    if (!adjustingViewWidth || !isConstantZoomFactorOnWidthChange()) {
      zoomFactorValid = false;
    }

    offsetValid = false;

    super.onVisibleDurationChanged(visibleDuration);
  }

  // Overridden to invalidate the zoom factor cache unless the view width is
  // being adjusted with a constant zoom factor.
  @Override
  void onVisibleIntervalChanged(Date visibleTime, IlvDuration visibleDuration,
                                boolean visibleTimeChanged,
                                boolean visibleDurationChanged)
  {
    // Same rule as for a duration change: keep the cached zoom factor only during a constant-zoom
    // width adjustment.
    if (!adjustingViewWidth || !isConstantZoomFactorOnWidthChange()) {
      zoomFactorValid = false;
    }

    offsetValid = false;

    super.onVisibleIntervalChanged(visibleTime, visibleDuration,
                                   visibleTimeChanged, visibleDurationChanged);
  }

  // Model
  /**
   * Returns the time converter for this object.
   */
  public IlvTimeConverter getTimeConverter()
  {
    return timeConverter;
  }

  /**
   * Sets the time converter.
   */
  public void setTimeConverter(IlvTimeConverter timeConverter)
  {
    if (timeConverter == null)
      throw new IllegalArgumentException("time converter cannot be null");

    IlvTimeConverter oldTimeConverter = this.timeConverter;
    this.timeConverter = timeConverter;

    zoomFactorValid = false;
    offsetValid = false;
    
    timeConverterChanged(oldTimeConverter, timeConverter);
  }
  
  /**
   * Called after the time converter of this object has changed. This method
   * does nothing in this implementation.
   */
  protected void timeConverterChanged(IlvTimeConverter oldTimeConverter,
                                      IlvTimeConverter newTimeConverter)
  {
  }

  private void computeZoomFactor()
  {
    // Width 0 yields a zoom factor of 1, so a zoom factor computed before any width is set has no
    // meaning.
    zoomFactor =
      IlvTimeScrollUtil.getX11(getTimeConverter(), getVisibleTime(),
                               getVisibleDuration(), getViewWidth());
  }

  private void computeOffset()
  {
    // Depends on zoomFactor, so it must run after computeZoomFactor.
    offset = IlvTimeScrollUtil.getX0(getTimeConverter(), getVisibleTime(),
                                     getViewStart(), zoomFactor);
  }

  /**
   * Order matters: the offset is computed from the zoom factor, so the zoom factor is refreshed
   * first.
   */
  private void ensureCacheValid()
  {
    if (!zoomFactorValid) {
      computeZoomFactor();
      zoomFactorValid = true;
    }

    if (!offsetValid) {
      computeOffset();
      offsetValid = true;
    }
  }

  // Visual model
  /**
   * Returns the x position of the left side of the view of the
   * <code>IlvTimeScrollable</code> object.
   */
  public int getViewStart()
  {
    return viewStart;
  }

  /**
   * Sets the x position of the left side of the view of the
   * <code>IlvTimeScrollable</code> object relative to the
   * <code>IlvTimeScrollable</code> component.
   */
  public void setViewStart(int x)
  {
    if (x == viewStart)
      return;

    viewStart = x;

    // Only the offset depends on the view start; the zoom factor stays valid.
    offsetValid = false;
  }

  /**
   * Returns the view width of the <code>IlvTimeScrollable</code> object.
   */
  public int getViewWidth()
  {
    return viewWidth;
  }

  /**
   * Returns <i>true</i> if the APIs that change the visible time interval,
   * keep the zoom factor unchanged and change the view start instead, for
   * instance when the view width changes.
   * The default value is <i>true</i>.
   * @see #setConstantZoomFactorOnWidthChange
   */
  public boolean isConstantZoomFactorOnWidthChange()
  {
    return constantZoomFactorOnWidthChange;
  }

  /**
   * Specifies what the APIs that change the visible time interval do when
   * they change the view width.
   * If you specify <i>true</i>, the APIs keep the zoom factor unchanged
   * and change the view start instead.
   * If you specify <i>false</i>, the APIs compute a new zoom factor.
   * @see #isConstantZoomFactorOnWidthChange
   */
  public void setConstantZoomFactorOnWidthChange(
    boolean constantZoomFactorOnWidthChange)
  {
    this.constantZoomFactorOnWidthChange = constantZoomFactorOnWidthChange;
  }

  /**
   * Sets the view width of the <code>IlvTimeScrollable</code> component.
   * Whether the zoom factor is preserved is decided by the
   * constantZoomFactorOnWidthChange property; the
   * <code>constantZoomFactor</code> argument is not used.
   * @see #setViewWidth
   * @see #setConstantZoomFactorOnWidthChange
   */
  public void setViewWidth(int width, boolean constantZoomFactor)
  {
    if (width == viewWidth)
      return;

    // A non-positive width is stored as 0 and never adjusts the visible interval.
    if (width <= 0) {
      // Setting a view width of zero and then a positive view width has
      // an effect to the zoom factor considering that the zoom factor
      // is computed from the view width and the visible duration but the
      // visible duration is unchanged.
      
      viewWidth = 0;

      if (!isConstantZoomFactorOnWidthChange()) {
        zoomFactorValid = false;
      }

      offsetValid = false;
    }
    else if (viewWidth > 0) {
      // This is a case where a view width has already been set.
      // Only in this case the visible time interval can be adjusted
      // according to the value of the constantZoomFactorOnWidthChange
      // property.
      
      if (isConstantZoomFactorOnWidthChange()) {
        // The new duration is what the current zoom factor shows across the new width, measured
        // with the cache before viewWidth changes; e.g. zoom 2 px per unit and width 200 gives 100
        // units.
        Date oldVisibleTime = getVisibleTime();
        IlvDuration oldVisibleDuration =
          IlvTimeUtil.subtract(getTime(getViewStart() + width),
                               oldVisibleTime);
        
        viewWidth = width;

        Date maxVisibleTime = getMaxVisibleTime();
        Date minVisibleTime = getMinVisibleTime();

        if (maxVisibleTime != null && minVisibleTime != null) {
          IlvDuration maxVisibleDuration =
            IlvTimeUtil.subtract(maxVisibleTime, minVisibleTime);

          // If that duration exceeds the min/max bounds, the interval will be clamped and the old
          // zoom factor cannot be kept.
          if (oldVisibleDuration.compareTo(maxVisibleDuration) > 0) {
            zoomFactorValid = false;
          }
        }

        offsetValid = false;
        
        // Tells the notification overrides and isAdjustingViewWidth that this interval change
        // comes from a width change, so the zoom factor cache survives.
        adjustingViewWidth = true;

        // If this call throws, adjustingViewWidth stays true.
        changeVisibleInterval(oldVisibleTime, oldVisibleDuration);
        
        adjustingViewWidth = false;
      }
      else {
        viewWidth = width;

        zoomFactorValid = false;
        offsetValid = false;
      }
    }
    else {
      // First positive width after none: no earlier width to keep a zoom factor against, so the
      // interval is left as is.
      viewWidth = width;

      zoomFactorValid = false;

      offsetValid = false;
    }
  }

  /**
   * Sets the view width of the <code>IlvTimeScrollable</code> component.
   * This method is equivalent to <code>setViewWidth(width, false)</code>.
   * @see #setViewWidth
   * @see #setConstantZoomFactorOnWidthChange
   */
  public void setViewWidth(int width)
  {
    // The boolean is ignored by the two-argument overload; the constantZoomFactorOnWidthChange
    // property decides.
    setViewWidth(width, false);
  }
  
  // Caches
  /**
   * Returns the zoom factor computed based on the visible time interval
   * and the view width.
   */
  public double getZoomFactor()
  {
    ensureCacheValid();
    return zoomFactor;
  }

  /**
   * Returns the offset computed based on the visible time interval.
   */
  public double getOffset()
  {
    ensureCacheValid();
    return offset;
  }

  // Operations
  /**
   * Converts a given x position to a date using the time converter and
   * the zoom factor of this object.
   */
  public Date getTime(int x)
  {
    ensureCacheValid();

    return IlvTimeScrollUtil.getTime(x, getTimeConverter(), offset,
                                     zoomFactor);
  }

  /**
   * Converts a given date to a corresponding x position using the time
   * converter and the zoom factor of this object.
   */
  public int getLocation(Date time)
  {
    ensureCacheValid();

    return IlvTimeScrollUtil.getPosition(time, getTimeConverter(), offset,
                                         zoomFactor);
  }
  
  /**
   * Returns the visible time of the <code>IlvTimeScrollable</code> object
   * after the view had been scrolled to the specified new view start.
   * @see #setViewStart
   */
  public Date computeVisibleTimeScroll(int newStart, int start)
  {
    if (newStart == start)
      return getVisibleTime();

    final IlvTimeConverter converter = getTimeConverter();
    final int viewStart = getViewStart();

    // With a linear converter a pixel shift maps to a fixed time shift, so one conversion is
    // exact.
    if (converter.isLinear()) {
      return getTime(viewStart + (newStart - start));
    }
    
    // For non-linear converters the scale depends on the visible time, so the result is found by
    // at most 9 refinement steps, each setting a candidate visible time on a copy and measuring
    // where the target date lands.
    int iterations = 10;
    final Date end = getTime(newStart);
    
    // A copy keeps the trial visible times away from this object; its bounds are cleared so the
    // trials are not clamped.
    IlvTimeScrollSupport support = new IlvTimeScrollSupport(this);
    support.setMinVisibleTime(null);
    support.setMaxVisibleTime(null);

    Date[] visibleTimes = new Date[iterations];
    int[] locations = new int[iterations];

    int minPositive = Integer.MAX_VALUE;
    int maxNegative = Integer.MIN_VALUE;
    int iMinPositive = -1;
    int iMaxNegative = -1;

    visibleTimes[0] = getVisibleTime();
    // locations[i] holds the pixel error of the target date relative to start for visibleTimes[i];
    // zero means an exact match.
    locations[0] = newStart - start;
    Date visibleTime = support.getTime(viewStart + (newStart - start));

    if ((newStart - start) > 0) {
      minPositive = newStart - start;
      iMinPositive = 0;
    }
    else {
      maxNegative = newStart - start;
      iMaxNegative = 0;
    }

    boolean visibleTimeFound = false;
    boolean fluctuation = false;
    int i = 0;

    // Iterate until the scrolled position matches, bisecting between the
    // closest positive and negative attempts once the sign has changed.
    while (! visibleTimeFound && i < iterations - 1) {
      i ++;
      support.setVisibleTime(visibleTime);

      int location = support.getLocation(end);

      // Once the error changes sign, the answer lies between the best positive and best negative
      // attempts, and bisection replaces the direct estimate.
      fluctuation = fluctuation ||
        ((locations[i - 1] >= 0) != (location - start >= 0));

      visibleTimes[i] = visibleTime;
      locations[i] = location - start;

      if (location - start > 0) {
        if (location - start < minPositive) {
          minPositive = location - start;
          iMinPositive = i;
        }
      }
      else if (location - start < 0) {
        if (location - start > maxNegative) {
          maxNegative = location - start;
          iMaxNegative = i;
        }
      }

      if (location - start == 0) {
        visibleTimeFound = true;
      }
      else if (fluctuation) {
        // Both indexes are set once the sign has changed, since the first attempt and a later one
        // fall on opposite sides.
        Date beforeVisibleTime = visibleTimes[iMinPositive];
        Date afterVisibleTime = visibleTimes[iMaxNegative];
        long meanVisibleTime = (beforeVisibleTime.getTime() +
                                afterVisibleTime.getTime()) / 2;

        visibleTime = new Date(meanVisibleTime);
      }
      else {
        visibleTime = support.getTime(viewStart + (location - start));
      }
    }

    if (! visibleTimeFound) {
      if (fluctuation) {
        // Without an exact hit, the attempt with the smaller error on either side of the target
        // wins.
        if (minPositive < Math.abs(maxNegative)) {
          visibleTime = visibleTimes[iMinPositive];
        }
        else {
          visibleTime = visibleTimes[iMaxNegative];
        }
      }
      else {
        // No sign change: the last attempt is the one most refined.
        visibleTime = visibleTimes[visibleTimes.length - 1];
      }
    }

    return visibleTime;
  }

  @Override
  boolean isAdjustingViewWidth()
  {
    // Reports true while this object adjusts the width, in addition to any adjustment in the
    // superclass.
    return super.isAdjustingViewWidth() || adjustingViewWidth;
  }

  private void readObject(ObjectInputStream s)
       throws IOException, ClassNotFoundException
  {
    // Read non transient fields.
    s.defaultReadObject();

    // Reset transient fields
    zoomFactorValid = false;
    // Caches are transient, so they are recomputed after deserialization; defaultReadObject leaves
    // them false.
    offsetValid = false;
    adjustingViewWidth = false;
  }
}
