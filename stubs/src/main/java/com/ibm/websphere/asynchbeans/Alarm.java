// Stand-in for the application server's asynchronous-beans Alarm, as handed to an AlarmListener.
package com.ibm.websphere.asynchbeans;

public interface Alarm {

	/** Fires the alarm again after the given milliseconds. */
	void reset(int milliseconds);

	/** Stops the alarm. */
	void cancel();
}
