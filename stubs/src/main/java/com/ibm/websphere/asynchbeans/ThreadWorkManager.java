// Stand-in for a WorkManager of the application server (wm/*): each Work runs on a daemon thread of a pool.
package com.ibm.websphere.asynchbeans;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadWorkManager implements WorkManager {

	private static final AtomicInteger COUNT = new AtomicInteger();

	private final ExecutorService threads = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "WorkManager-" + COUNT.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	});

	public WorkItem startWork(Work work) throws WorkException {
		if (work == null)
			throw new IllegalArgumentException("work is null");
		ThreadWorkItem item = new ThreadWorkItem(work);
		try {
			threads.execute(item);
		} catch (RejectedExecutionException e) {
			throw new WorkException("work not accepted", e);
		}
		return item;
	}

	public boolean join(ArrayList workItems, boolean joinAny, int timeout) {
		long end = timeout < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + timeout;
		synchronized (ThreadWorkItem.LOCK) {
			while (true) {
				int done = 0;
				for (Object item : workItems)
					if (((ThreadWorkItem) item).isDone())
						done++;
				if (joinAny ? done > 0 || workItems.isEmpty() : done == workItems.size())
					return true;
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					return false;
				try {
					ThreadWorkItem.LOCK.wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return false;
				}
			}
		}
	}
}
