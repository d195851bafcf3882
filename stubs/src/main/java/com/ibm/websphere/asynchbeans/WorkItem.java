// Stand-in for the application server's asynchronous-beans WorkItem: the handle of a started Work.
package com.ibm.websphere.asynchbeans;

public interface WorkItem {

	/** The Work that was started, finished or not; throws if its run ended in an exception. */
	Work getResult() throws WorkException;
}
