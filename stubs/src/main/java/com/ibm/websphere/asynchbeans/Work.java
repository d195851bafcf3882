// Stand-in for the application server's asynchronous-beans Work: a unit of work run on a WorkManager thread.
package com.ibm.websphere.asynchbeans;

public interface Work extends Runnable {

	/** Asks the work to stop and free what it holds. */
	void release();
}
