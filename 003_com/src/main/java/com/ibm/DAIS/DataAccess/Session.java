/*
 * Wraps a native session handle. group_home yields a Home for a nonzero native result. destroy
 * frees the handle once, after which group_home returns null and destroy does nothing.
 */
package com.ibm.DAIS.DataAccess;

import com.ibm.DAIS.DataAccess.Group.Home;

public class Session {
	private long sessionPtr = 0;
	
	public Session(long sess) { sessionPtr = sess; }
 
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	private native long _group_home(long sess_ptr);
	private native void _destroy(long sess_ptr);

	public void destroy() {
		if (sessionPtr != 0) {
			_destroy(sessionPtr);
			sessionPtr = 0;
		}
	}

	public Home group_home() {
		if (sessionPtr != 0) {
			long homePtr = _group_home(sessionPtr);
			if (homePtr != 0) return new Home(homePtr);
		}
		return null;
	}
}
