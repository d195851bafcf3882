// Stand-in for the in-memory data grid's ObjectMap: entries in memory, each living the map's time to live when put.
package com.ibm.websphere.objectgrid;

import com.ibm.websphere.cache.InMemoryDistributedMap;

class LocalObjectMap implements ObjectMap {

	private final InMemoryDistributedMap entries = new InMemoryDistributedMap();
	private volatile int timeToLive;

	public boolean containsKey(Object key) {
		return entries.containsKey(key);
	}

	public Object get(Object key) {
		return entries.get(key);
	}

	public void put(Object key, Object value) {
		entries.put(key, value, 0, timeToLive, 0, null);
	}

	public int setTimeToLive(int seconds) {
		int old = timeToLive;
		timeToLive = seconds;
		return old;
	}
}
