// Stand-in for the application server's WorkItem, as ThreadWorkManager hands it out: runs the Work and records its end.
package com.ibm.websphere.asynchbeans;

import java.util.Map;

import appserver.naming.Names;

class ThreadWorkItem implements WorkItem, Runnable {

	/** Signalled whenever some work ends, so that join can wake. */
	static final Object LOCK = new Object();

	private final Work work;
	/** The java:comp/env of the component that started the work, in force while it runs. */
	private final Map<String, Object> component = Names.currentComponent();
	private volatile boolean done;
	private volatile Throwable failure;

	ThreadWorkItem(Work work) {
		this.work = work;
	}

	public void run() {
		Object previous = Names.enter(component);
		try {
			work.run();
		} catch (Throwable t) {
			failure = t;
			java.util.logging.Logger.getLogger(ThreadWorkItem.class.getName()).log(
					java.util.logging.Level.WARNING, "work " + work + " failed", t);
		} finally {
			Names.leave(previous);
			synchronized (LOCK) {
				done = true;
				LOCK.notifyAll();
			}
		}
	}

	boolean isDone() {
		return done;
	}

	public Work getResult() throws WorkException {
		if (failure != null)
			throw new WorkException("work failed: " + failure, failure);
		return work;
	}
}
