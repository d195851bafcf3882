// Stand-in for the CommonJ Timer (commonj.timers), as a TimerManager returns it.
package commonj.timers;

/**
 * Only cancel is declared here; the CommonJ Timer also declares getPeriod,
 * getScheduledExecutionTime and getTimerListener.
 */
public interface Timer {

	/** Stops the timer; returns whether it was still scheduled. */
	boolean cancel();
}
