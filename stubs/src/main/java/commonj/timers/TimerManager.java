// Stand-in for the CommonJ TimerManager (commonj.timers), bound at tm/*.
package commonj.timers;

/**
 * Only this schedule form is declared; the CommonJ TimerManager also has other schedule forms,
 * scheduleAtFixedRate, suspend, resume and stop.
 */
public interface TimerManager {

	/** Fires the listener after delay milliseconds, then every period milliseconds (once if period <= 0). */
	Timer schedule(TimerListener listener, long delay, long period);
}
