// Stand-in for a TimerManager of the application server (tm/*): timers on a scheduled thread pool.
package commonj.timers;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import appserver.naming.Names;

/**
 * Offers only delayed one-shot and fixed-delay repeating timers, unlike the CommonJ TimerManager,
 * which also schedules by date and at a fixed rate and can be suspended, resumed and stopped.
 */
public class ThreadTimerManager implements TimerManager {

	private final ScheduledExecutorService threads = Executors.newScheduledThreadPool(2, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "TimerManager");
			t.setDaemon(true);
			return t;
		}
	});

	public Timer schedule(final TimerListener listener, long delay, long period) {
		if (listener == null || delay < 0)
			throw new IllegalArgumentException("listener null or delay negative");
		final ScheduledFuture<?>[] future = new ScheduledFuture<?>[1];
		final Timer timer = new Timer() {
			public boolean cancel() {
				synchronized (future) {
					return future[0].cancel(false);
				}
			}
		};
		// the java:comp/env of the component that scheduled the timer is in force while it fires
		final Map<String, Object> component = Names.currentComponent();
		Runnable fire = new Runnable() {
			public void run() {
				Object previous = Names.enter(component);
				try {
					listener.timerExpired(timer);
				} catch (RuntimeException e) {
					Logger.getLogger(ThreadTimerManager.class.getName()).log(Level.WARNING, "timer listener failed", e);
				} finally {
					Names.leave(previous);
				}
			}
		};
		synchronized (future) {
			future[0] = period > 0
					? threads.scheduleWithFixedDelay(fire, delay, period, TimeUnit.MILLISECONDS)
					: threads.schedule(fire, delay, TimeUnit.MILLISECONDS);
		}
		return timer;
	}
}
