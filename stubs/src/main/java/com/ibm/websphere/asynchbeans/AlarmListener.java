// Stand-in for the application server's asynchronous-beans AlarmListener.
package com.ibm.websphere.asynchbeans;

public interface AlarmListener {

	void fired(Alarm alarm);
}
