// Stand-in for the in-memory data grid's ObjectMap: one map of a grid as a session sees it.
package com.ibm.websphere.objectgrid;

public interface ObjectMap {

	boolean containsKey(Object key) throws ObjectGridException;

	Object get(Object key) throws ObjectGridException;

	void put(Object key, Object value) throws ObjectGridException;

	/** Seconds that entries put from now on live (none if <= 0); returns the former value. */
	int setTimeToLive(int seconds);
}
