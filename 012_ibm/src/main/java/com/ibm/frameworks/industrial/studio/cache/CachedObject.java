/*
 * Wraps a cached value with a fixed entry time and a hit counter that concurrent readers can raise
 * without locking. The three-argument constructor seeds the counter, so a cache can replace a
 * value and carry over its earlier hit count.
 */
package com.ibm.frameworks.industrial.studio.cache;

import java.util.concurrent.atomic.AtomicLong;

public class CachedObject<T> {
	
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n" +
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
	
	private final T object;
	private final long entryTime;
	private final AtomicLong hitCount = new AtomicLong(0);
	
	public CachedObject(T object, long entryTime) {
		this.object = object;
		this.entryTime = entryTime;
	}
	
	public CachedObject(T object, long entryTime, long hitCount) {
		this.hitCount.set(hitCount);
		this.object = object;
		this.entryTime = entryTime;
	}
	
	public T getObject() {
		return object;
	}
	
	public long getEntryTime() {
		return entryTime;
	}

	public long getHitCount() {
		return hitCount.longValue();
	}
	
	public void hit() {
		hitCount.incrementAndGet();
	}

}
