// Stand-in for a DistributedMap of the application server: one in-memory map per bound JNDI name, entries may expire.
package com.ibm.websphere.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class InMemoryDistributedMap implements DistributedMap {

	private final Map<Object, Object> values = new LinkedHashMap<Object, Object>();
	/** Key to the time in milliseconds at which the entry ends. */
	private final Map<Object, Long> ends = new HashMap<Object, Long>();

	private void dropExpired() {
		long now = System.currentTimeMillis();
		for (Iterator<Map.Entry<Object, Long>> it = ends.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Object, Long> e = it.next();
			if (e.getValue() <= now) {
				values.remove(e.getKey());
				it.remove();
			}
		}
	}

	public synchronized Object put(Object key, Object value, int priority, int timeToLive, int sharingPolicy,
			Object[] dependencyIds) {
		Object old = put(key, value);
		if (timeToLive > 0)
			ends.put(key, System.currentTimeMillis() + timeToLive * 1000L);
		return old;
	}

	public synchronized Object put(Object key, Object value) {
		dropExpired();
		ends.remove(key);
		return values.put(key, value);
	}

	public synchronized Object get(Object key) {
		dropExpired();
		return values.get(key);
	}

	public synchronized boolean containsKey(Object key) {
		dropExpired();
		return values.containsKey(key);
	}

	public synchronized boolean containsValue(Object value) {
		dropExpired();
		return values.containsValue(value);
	}

	public synchronized Object remove(Object key) {
		dropExpired();
		ends.remove(key);
		return values.remove(key);
	}

	public synchronized int size() {
		dropExpired();
		return values.size();
	}

	public synchronized boolean isEmpty() {
		return size() == 0;
	}

	public synchronized void putAll(Map m) {
		for (Object e : m.entrySet())
			put(((Map.Entry) e).getKey(), ((Map.Entry) e).getValue());
	}

	public synchronized void clear() {
		values.clear();
		ends.clear();
	}

	/** A copy: changes to the map don't show in it. */
	public synchronized Set keySet() {
		dropExpired();
		return new LinkedHashSet<Object>(values.keySet());
	}

	/** A copy: changes to the map don't show in it. */
	public synchronized Collection values() {
		dropExpired();
		return new ArrayList<Object>(values.values());
	}

	/** A copy: changes to the map don't show in it. */
	public synchronized Set entrySet() {
		dropExpired();
		return new LinkedHashMap<Object, Object>(values).entrySet();
	}
}
