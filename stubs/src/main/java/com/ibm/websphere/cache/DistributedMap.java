// Stand-in for the application server's DistributedMap: a Map-shaped object cache bound under service/cache/*.
package com.ibm.websphere.cache;

public interface DistributedMap extends DistributedObjectCache {

	/**
	 * Puts a value that lives timeToLive seconds (none if <= 0); priority, sharing policy and
	 * dependency ids have no effect in one JVM.
	 */
	Object put(Object key, Object value, int priority, int timeToLive, int sharingPolicy, Object[] dependencyIds);
}
