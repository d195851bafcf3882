/*
 * Warms the cache with the KPI instances that the adapter lists for one equipment URI. The first
 * call to hasMoreUpdates or getNextKey runs checkUrisToCache, which fetches the instance
 * references once and keeps their URIs. Later getNextKey calls drain that list one key at a time.
 * Each key is loaded through the adapter's getInstanceWithCache, and isUpdateIfAlreadyCached
 * returns false.
 */
package com.ibm.frameworks.industrial.studio.kpi.cache;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.studio.cache.async.ObjectCacheWarmingOperation;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;

import java.util.LinkedList;
import java.util.List;

public class ParentEquipmentInstancesCacheWarmOperation 
	implements ObjectCacheWarmingOperation<String, KpiInstance> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Industries\n\nExample Industries Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Industries 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Industries\n\n";

	private final String equipmentUri;	
	/**
	 * Null means the list has not been loaded yet. After the first check it holds a list, possibly
	 * empty, and it is never reloaded, even once drained.
	 */
	private List<String> instanceUris = null;

	public ParentEquipmentInstancesCacheWarmOperation(final String equipmentUri) {
		this.equipmentUri = equipmentUri;
	}

	@Override
	public KpiInstance getCacheObject(final String key) {
		return KpiApiServiceAdapter.getInstance().getInstanceWithCache(key, false);
	}

	@Override
	public String getNextKey() {
		checkUrisToCache();
		// When the list is empty this throws IndexOutOfBoundsException, so call it only after
		// hasMoreUpdates has returned true.
		return instanceUris.remove(0);
	}

	@Override
	public boolean hasMoreUpdates() {
		checkUrisToCache();
		return !instanceUris.isEmpty();
	}
	
	@Override
	public boolean isUpdateIfAlreadyCached() {
		return false;
	}
	
	private void checkUrisToCache() {
		if (instanceUris == null) {
			instanceUris = new LinkedList<String>();
			final List<KpiInstanceReference> allInstancesForEquipment = 
				KpiApiServiceAdapter.getInstance().getAllInstancesForEquipment(equipmentUri);
			// A null answer from the adapter leaves the list empty, so hasMoreUpdates returns
			// false straight away.
			if (allInstancesForEquipment != null) {
				for (final KpiInstanceReference reference : allInstancesForEquipment) {
					instanceUris.add(reference.getUri());
				}
			}
		}
	}

}
