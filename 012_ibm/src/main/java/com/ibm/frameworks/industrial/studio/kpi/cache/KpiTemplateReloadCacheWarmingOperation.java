/*
 * Queues the KPI template URIs given to the constructor and hands them out in order, one per
 * getNextKey call, until hasMoreUpdates turns false. Each key is loaded through the adapter's
 * getTemplate, and isUpdateIfAlreadyCached always returns true.
 */
package com.ibm.frameworks.industrial.studio.kpi.cache;

import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.studio.cache.async.ObjectCacheWarmingOperation;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class KpiTemplateReloadCacheWarmingOperation
	implements ObjectCacheWarmingOperation<String, KpiTemplate> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Industries\n\nExample Industries Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Industries 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Industries\n\n";

	private final List<String> templateUris = new LinkedList<String>();

	/**
	 * An explicit null argument leaves the list empty, so hasMoreUpdates is false from the start.
	 */
	public KpiTemplateReloadCacheWarmingOperation(final String... templateUris) {
		if (templateUris != null) {
			this.templateUris.addAll(Arrays.asList(templateUris));
		}
	}

	@Override
	public KpiTemplate getCacheObject(final String key) {
		return KpiApiServiceAdapter.getInstance().getTemplate(key, false);
	}

	@Override
	public String getNextKey() {
		try {
			// On an empty list, remove(0) throws IndexOutOfBoundsException; it is caught here, a
			// stack trace is printed and null is returned.
			return templateUris.remove(0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public boolean hasMoreUpdates() {
		if (templateUris == null || templateUris.isEmpty()) {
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
