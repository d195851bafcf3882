package ilog.views.gantt.swing;

import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.IlvTimeScrollUtil;
import ilog.views.gantt.IlvTimeScrollable;
import ilog.views.gantt.IlvTimeUtil;
import ilog.views.gantt.event.TimeScrollListener;
import ilog.views.gantt.event.VisibleTimeChangedEvent;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Date;

import javax.swing.JScrollBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Th <code>IlvTimeScrollBar</code> class implements a time scrollbar component.
 */
public class IlvTimeScrollBar
    extends JScrollBar
    implements IlvTimeScrollable {

    /**
     * Both fields are always replaced together by applyVisibleInterval, after trimming.
     */
    private Date visibleTime = IlvTimeScrollUtil.DEFAULT_TIME;
    private IlvDuration visibleDuration = IlvTimeScrollUtil.DEFAULT_DURATION;
    private Date minVisibleTime;
    private Date maxVisibleTime;
    private IlvDuration minVisibleDuration =
	IlvTimeScrollable.DEFAULT_MINIMUM_DURATION;
    /**
     * Set while the user drags. At release it suppresses a second notification for a time already
     * reported.
     */
    private transient boolean adjusting;
    /**
     * Marks the change event that refreshScrollModel itself triggers, so that event is not treated
     * as user scrolling.
     */
    private transient boolean skipChange;

    /**
     * Creates a new TimeScrollBar object.
     * The value of the scrollbar is 400 corresponding to the value of the
     * visible time property.
     */
    public IlvTimeScrollBar() {
	// Unbounded mode uses a fixed model: value 400, extent 200, range 0..1000. The thumb's offset
	// from 400 is read as a time shift relative to the stored visible time.
	super(HORIZONTAL, 400, 200, 0, 1000);
	getModel().addChangeListener(new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
		    Date time = computeVisibleTime();
		    // During a drag, every step is reported, but visibleTime is not stored until release.
		    if (getValueIsAdjusting()) {
			adjusting = true;
			fireVisibleTimeChanged(time);
		    } else {
			if (!skipChange) {
			    if (!adjusting)
				fireVisibleTimeChanged(time);
			    adjusting = false;
			    // In unbounded mode, the model is recentred to 400 after each committed scroll.
			    // The recentring event is then ignored through skipChange.
			    visibleTime = time;
			    if (maxVisibleTime == null
				|| minVisibleTime == null) {
				skipChange = true;
				refreshScrollModel();
			    }

			} else
			    skipChange = false;
		    }
		}
	    }
	    );
    }
    
    public void setBounds(int x,
			  int y,
			  int w,
			  int h) {
	int oldWidth = getWidth();
	super.setBounds(x, y, w, h);
	// The first layout, when the old width is 0, and unbounded mode are skipped. Only a real
	// resize with both bounds set rescales the duration.
	if (oldWidth != 0 && w != oldWidth
	    && minVisibleTime != null && maxVisibleTime != null)
	    widthChanged(oldWidth, w);
    }

    protected void widthChanged(int oldWidth, int newWidth) {
	// Update the duration of the scrollbar to keep the same
	// scrolling increments
	if (oldWidth != 0 && newWidth != oldWidth) {
	    // Keeps the time per pixel constant. For example, 60000 ms at width 300 resized to 600
	    // gives 120000 ms.
	    long ms = (getVisibleDuration().getMillis() * newWidth) / oldWidth;
	    setVisibleDuration(new IlvDuration(ms));
	}
    }

    private Date computeVisibleTime() {
	Date visibleTime;
	// Unbounded mode: 200 units of value equal one visible duration. For example, value 410 with a
	// 200000 ms duration shifts the stored time by +10000 ms.
	if (minVisibleTime == null || maxVisibleTime == null)
	    visibleTime =
		IlvTimeUtil.add(this.visibleTime,
				new IlvDuration((getValue() - 400)
						* visibleDuration.getMillis()
						/ 200));
	else { // Min and max visible time are defined,
	    // the visible time has to be computed from the value and the scroll
	    // bar range.
	    long timeSpan =
		IlvTimeUtil.subtract(maxVisibleTime, minVisibleTime).getMillis();
	    // Bounded mode: the value maps linearly onto the min..max span. For example, a 10 h span
	    // at value 250 gives min + 2.5 h. The product value*timeSpan is done in long.
	    visibleTime =
		IlvTimeUtil.add(minVisibleTime,
				new IlvDuration(getValue()
						* timeSpan
						/ 1000));
	}
	// The result is passed through the same trimming as programmatic changes, so scrolling cannot
	// leave the allowed range.
	IlvTimeInterval interval =
	    IlvTimeScrollUtil.trimInterval(this,
					   visibleTime,
					   getVisibleDuration());
	visibleTime = interval.getStart();
	return visibleTime;
    }

    private void refreshScrollModel() {
	int value = 0;
	int extent = 0;
	if (minVisibleTime == null || maxVisibleTime == null) {
	    // Min and max visible time are not both defined.
	    // The standard model can be used.
	    value = 400;
	    extent = 200;
	    setValues(value,
		      extent,
		      0,
		      1000);
	    setUnitIncrement(10);
	    setBlockIncrement(100);
	} else { // Min and max visible time are defined,
	    // the scroll bar model has to be computed from the visible time,
	    // visible duration, min and max visible time.
	    long timeSpan =
		IlvTimeUtil.subtract(maxVisibleTime, minVisibleTime).getMillis();
	    // Inverse of computeVisibleTime, truncated to whole units. For example, 2.5 h into a 10 h
	    // span gives 250. If min equals max, timeSpan is 0 and the thumb covers the whole range.
	    long v = timeSpan == 0 ? 0
		: 1000 * IlvTimeUtil.subtract(visibleTime, minVisibleTime).getMillis() / timeSpan;
	    long ext = timeSpan == 0 ? 1000
		: 1000 * visibleDuration.getMillis() / timeSpan;
	    value = (int) v;
	    extent = (int) ext;
	    // compute block increment as half the viewport
	    skipChange = true;
	    setValues(value, extent,
		      0, 1000);
	    skipChange = false;
	    // The floors of 1 and 5 keep the arrows and track clicks moving even when the extent
	    // rounds down to very few units.
	    setUnitIncrement(Math.max(1, extent / 10));
	    setBlockIncrement(Math.max(5, extent / 2));
	}
    }

    /**
     * Every setter funnels through here, so trimming and the model refresh always happen together.
     */
    private void applyVisibleInterval(Date time, IlvDuration visibleDuration) {
	IlvTimeInterval interval =
	    IlvTimeScrollUtil.trimInterval(this,
					   time,
					   visibleDuration);
	this.visibleTime = interval.getStart();
	this.visibleDuration = interval.getDuration();
	refreshScrollModel();
    }

    /**
     * Ignores component orientation changes.
     */
    public void setComponentOrientation(ComponentOrientation o){
    }

    /**
     * Returns the minimum visible time point.
     * @return The minimum visible time point.
     */
    public Date getMinVisibleTime() {
	return minVisibleTime;
    }

    /**
     * Sets the minimum visible time point.
     * When the minimum visible time is null, it is ignored.
     * @param time The new minimum visible time.
     */
    public void setMinVisibleTime(Date time) {
	if (time == null)
	    this.minVisibleTime = null;
	else {
	    if (maxVisibleTime != null && time.after(maxVisibleTime))
		throw new IllegalArgumentException("The minimum time must be before the maximum time.");
	    this.minVisibleTime = time;
	}
	// Clearing a bound switches back to the unbounded model. The current interval is re-trimmed
	// against the new limits.
	applyVisibleInterval(visibleTime, visibleDuration);
    }

    /**
     * Returns the maximum visible time point.
     * @return The maximum visible time point.
     */
    public Date getMaxVisibleTime() {
	return maxVisibleTime;
    }

    /**
     * Sets the maximum visible time point.
     * When the maximum visible time is null, it is ignored.
     * @param time The new maximum visible time.
     */
    public void setMaxVisibleTime(Date time) {
	if (time == null)
	    this.maxVisibleTime = null;
	else {
	    // Equal min and max pass this check.
	    if (minVisibleTime != null && minVisibleTime.after(time))
		throw new IllegalArgumentException("The maximum time must be after the minimum time.");
	    this.maxVisibleTime = time;
	}
	applyVisibleInterval(visibleTime, visibleDuration);
    }

    /**
     * Returns the minimum visible time interval.
     * @return The minimum visible time interval.
     */
    public IlvDuration getMinVisibleDuration() {
	return minVisibleDuration;
    }

    /**
     * Sets the minimum visible time interval.
     * @param minDuration The new minimum visible time interval.
     * @exception java.lang.IllegalArgumentException Thrown if the time interval is null.
     */
    public void setMinVisibleDuration(IlvDuration minDuration) {
	if (minDuration == null)
	    throw new IllegalArgumentException("Duration must not be null");
	this.minVisibleDuration = minDuration;
	applyVisibleInterval(visibleTime, visibleDuration);
    }

    /**
     * Returns the visible time point.
     * @return The visible time point.
     */
    public Date getVisibleTime() {
	return visibleTime;
    }

    /**
     * Sets the visible start time point.
     * @param time The new visible start time point.
     */
    public void setVisibleTime(Date time) {
	if (time == null)
	    throw new IllegalArgumentException("visible time cannot be null");
	// Skips the model refresh, and the change events it would cause, when nothing changes.
	if (time.equals(visibleTime))
	    return;
	applyVisibleInterval(time, visibleDuration);
    }

    /**
     * Returns the visible time interval.
     * @return The visible time interval.
     */
    public IlvDuration getVisibleDuration() {
	return visibleDuration;
    }

    /**
     * Sets the visible time interval.
     * @param visibleDuration The new visible time interval.
     */
    public void setVisibleDuration(IlvDuration visibleDuration) {
	if (visibleDuration == null)
	    throw new IllegalArgumentException("visible duration cannot be null");
	if (visibleDuration.equals(this.visibleDuration))
	    return;
	applyVisibleInterval(visibleTime, visibleDuration);
    }

    /**
     * Returns the visible time interval.
     * @return The visible time interval.
     */
    public IlvTimeInterval getVisibleInterval() {
	return new IlvTimeInterval(visibleTime, visibleDuration);
    }

    /**
     * Sets the visible time interval.
     * @param visibleTime The new visible start time point.
     * @param visibleDuration The new visible time interval.
     */
    public void setVisibleInterval(Date visibleTime,
				   IlvDuration visibleDuration) {
	if (visibleTime == null || visibleDuration == null)
	    throw new IllegalArgumentException("visible time or duration cannot be null");
	applyVisibleInterval(visibleTime, visibleDuration);
    }

    /**
     * Adds an IlvTimeScrollListener
     * object to the listener list.
     * @param listener The specified TimeScroll listener.
     */
    public void addTimeScrollListener(TimeScrollListener listener) {
	listenerList.add(TimeScrollListener.class, listener);
    }

    /**
     * Removes an IlvTimeScrollListener
     * object from the listener list.
     * @param listener The time scroll listener that has to be removed.
     */
    public void removeTimeScrollListener(TimeScrollListener listener) {
	listenerList.remove(TimeScrollListener.class, listener);
    }

    /*
     * Notifies the registered time scroll listeners that the visible time changed.
     */
    protected void fireVisibleTimeChanged(Date time) {
	VisibleTimeChangedEvent tsc = new VisibleTimeChangedEvent(this, time, false);

	Object[] listeners = listenerList.getListenerList();
	// Walks the listener pairs from last to first, following the EventListenerList layout of
	// alternating class and listener entries.
	for (int i = listeners.length-2; i>=0; i-=2) {
	    if (listeners[i] == TimeScrollListener.class)
		((TimeScrollListener)listeners[i+1]).visibleTimeChanged(tsc);

	}
    }

    private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException {
	// The flags are transient, so they are reset explicitly to start with no drag or suppressed
	// change pending.
	in.defaultReadObject();
	adjusting = false;
	skipChange = false;
    }
}
