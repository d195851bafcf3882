/*
 * Counts cache hits and misses for a whole cache. The AtomicLong counters let concurrent lookups
 * record results without locking, and each getter returns the count at the moment of the call.
 */
package com.ibm.frameworks.industrial.studio.cache;

import java.util.concurrent.atomic.AtomicLong;

public class CacheStatistics {
	
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n" +
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";
	
	private AtomicLong missCount = new AtomicLong(0);
	private AtomicLong hitCount = new AtomicLong(0);
	
	public void miss() {
		missCount.incrementAndGet();
	}
	
	public void hit() {
		hitCount.incrementAndGet();
	}
	
	public long getHitCount() {
		return hitCount.longValue();
	}
	
	public long getMissCount() {
		return missCount.longValue();
	}

}
