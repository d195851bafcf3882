package ilog.views.gantt.graphic.timeindicator;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.util.IlvResourceUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.Timer;

/**
 * A time indicator that displays the current time.
 */
public class IlvCurrentTimeIndicator
    extends IlvFixedTimeIndicator {

    /**
     * Delay in milliseconds between refreshes; 1000 gives one update per second.
     */
    private int refreshFrequency = 1000;
    private Timer timer;

    /**
     * Default constructor.
     */
    public IlvCurrentTimeIndicator() {
        // The cast picks the IlvGraphic constructor; a bare null would be ambiguous with the other
        // constructors.
        this((IlvGraphic)null);
    }

    public IlvCurrentTimeIndicator(int frequency) {
        this(frequency, null);
    }

    public IlvCurrentTimeIndicator(IlvGraphic graphic) {
        // The time passed here is null; startTimer sets the current time right away.
        super(null, graphic, getDefaultDescription());
        startTimer();
    }

    /**
     * The frequency is stored before startTimer so the timer is created with it.
     */
    public IlvCurrentTimeIndicator(int frequency, IlvGraphic graphic) {
        super(null, graphic, getDefaultDescription());
        this.refreshFrequency = frequency;
        startTimer();
    }

    protected static String getDefaultDescription() {
        return IlvResourceUtil.getBundle("ilog.views.gantt.resources.graphic",
                                         IlvCurrentTimeIndicator.class.getClassLoader())
                              .getString("CurrentTimeIndicator.Short");
    }

    /**
     * @return the refreshing frequency
     */
    public int getRefreshFrequency() {
        return refreshFrequency;
    }

    /**
     * Sets the frequency used to refresh the time.
     */
    public void setRefreshFrequency(int refreshFrequency) {
        this.refreshFrequency = refreshFrequency;
        // Only the timer delay changes; it needs a timer, which every constructor creates.
        this.timer.setDelay(refreshFrequency);
    }

    /**
     * Does nothing
     */
    @Override
    public void setTime(Date time) {}

    /**
     * Starts the timer that refresh the display
     */
    private void startTimer() {
        // The Swing timer fires on the event dispatch thread and keeps firing until it is stopped,
        // which happens when the indicator is removed from its manager.
        timer = new Timer(refreshFrequency, new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                updateTime();
            }
        });
        // This first update shows the current time at once rather than waiting one full delay.
        updateTime();
        timer.start();
    }

    /**
     * Stops the timer when the indicator leaves its manager, so the timer no longer holds it, and
     * starts it again with the current time when the indicator is added back.
     */
    @Override
    public void setGraphicBag(IlvGraphicBag bag) {
        super.setGraphicBag(bag);
        if (bag == null) {
            timer.stop();
        } else if (!timer.isRunning()) {
            updateTime();
            timer.start();
        }
    }

    /**
     * Updates the time to the current time
     */
    private void updateTime() {
        super.setTime(new Date());
    }
}
