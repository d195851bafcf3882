// Stand-in for the application server's asynchronous-beans WorkManager: runs Work on its own threads.
package com.ibm.websphere.asynchbeans;

import java.util.ArrayList;

public interface WorkManager {

	/** Starts the work on a thread of its own and returns at once. */
	WorkItem startWork(Work work) throws WorkException, IllegalArgumentException;

	/**
	 * Waits for the WorkItems of the list: for the first one to finish when joinAny is true, for
	 * all of them when it is false; timeout in milliseconds, negative waits without end. Returns
	 * whether the wait was met before the timeout.
	 */
	boolean join(ArrayList workItems, boolean joinAny, int timeout);
}
