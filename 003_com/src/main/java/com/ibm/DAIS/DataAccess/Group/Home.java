/*
 * Wraps a native group-home handle. create_group asks native code for a new group and wraps a
 * nonzero result in a Manager; otherwise it returns null.
 */
package com.ibm.DAIS.DataAccess.Group;

public class Home {
	private long homePtr = 0;
	
	public Home(long ptr) { homePtr = ptr; }

	private native long _create_group(long home_ptr, State group_state, long revised_update_rate);
	private native void _delete(long home_ptr);

	public Manager create_group(State group_state, long revised_update_rate) {
		if (homePtr != 0) {
			long mgrPtr = _create_group(homePtr, group_state, revised_update_rate);
			if (mgrPtr != 0) return new Manager(mgrPtr);
		}
		return null;
	}
}
