/*
 * Callback a cache invokes when it removes an entry, receiving the key, the removed CachedObject
 * and whether the purge was FORCED or NATURAL.
 */
package com.ibm.frameworks.industrial.studio.cache;

public interface CachePurgeListener<K,T> {
	
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n" +
			"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"IBM Corp.\n\n";

	public void cachedObjectPurged(K key, CachedObject<T> purgedObject, PurgeType purgeType);

}
