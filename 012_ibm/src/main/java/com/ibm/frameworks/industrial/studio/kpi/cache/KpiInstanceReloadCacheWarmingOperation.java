/*
 * Queues the KPI instance URIs given to the constructor and hands them out one at a time, in the
 * order given. Each getNextKey call removes the head of the queue, so hasMoreUpdates turns false
 * once every URI has been taken. Each key is loaded through the adapter's getInstance, and
 * isUpdateIfAlreadyCached always returns true.
 */
package com.ibm.frameworks.industrial.studio.kpi.cache;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.studio.cache.async.ObjectCacheWarmingOperation;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class KpiInstanceReloadCacheWarmingOperation 
	implements ObjectCacheWarmingOperation<String, KpiInstance> 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Industries\n\nExample Industries Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Industries 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Industries\n\n";

	private final List<String> instanceUris = new LinkedList<String>();

	public KpiInstanceReloadCacheWarmingOperation(final String... instanceUris) {		
		// A null varargs array, from an explicit null argument, leaves the queue empty, so the
		// operation never produces a key.
		if (instanceUris != null) {
			this.instanceUris.addAll(Arrays.asList(instanceUris));
		}
	}

	@Override
	public KpiInstance getCacheObject(final String key) {
		return KpiApiServiceAdapter.getInstance().getInstance(key, false);
	}

	@Override
	public String getNextKey() {
		// Returns null instead of throwing once the queue is empty; for example, a third call on
		// an operation built with two URIs returns null.
		return (instanceUris.isEmpty()) ? null : instanceUris.remove(0); 
	}

	@Override
	public boolean hasMoreUpdates() {
		if (instanceUris == null || instanceUris.isEmpty()) {
			return false;
		} else {
			return true;	
		}
	}

	@Override
	public boolean isUpdateIfAlreadyCached() {
		return true;
	}
	
}
