// Stand-in for the CommonJ TimerListener (commonj.timers).
package commonj.timers;

public interface TimerListener {

	void timerExpired(Timer timer);
}
