package com.ibm.frameworks.industrial.studio.kpi.cache;

import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.studio.cache.async.ObjectCacheWarmingOperation;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiTemplateVoComparator;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * This cache warming operations adds objects that are before and after the 
 * current selected item in the list to the cache if they have not yet been
 * cached. 
 * 
 *
 */
public class KpiTemplateNextAndPreviousCacheWarmOperation 
	implements ObjectCacheWarmingOperation<String, KpiTemplate> {

	/**
	 * Warms only the templates directly before and after the current one in comparator order,
	 * skipping any already cached.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Industries\n\nExample Industries Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Industries 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Industries\n\n";

	private List<String> relatedTemplateUris;
	private final String currentTemplateUri;

	/**
	 * 
	 * @param uri - URI for the template that is currently selected and from 
	 * 				which the related selected templates will be cached if they
	 * 				have not been cached yet.
	 */
	public KpiTemplateNextAndPreviousCacheWarmOperation(final String uri) {
		this.currentTemplateUri = uri;
	}

	@Override
	public KpiTemplate getCacheObject(final String key) {
		return KpiApiServiceAdapter.getInstance().getTemplateWithCache(key, false);
	}

	@Override
	public String getNextKey() {
		checkUrisToCache();
		// Assumes hasMoreUpdates returned true first; on an empty list remove(0) throws.
		return relatedTemplateUris.remove(0);
	}

	@Override
	public boolean hasMoreUpdates() {
		checkUrisToCache();
		return !relatedTemplateUris.isEmpty();
	}
	
	@Override
	public boolean isUpdateIfAlreadyCached() {
		return false;
	}

	/**
	 * Builds the key list lazily on first use and only once, because it fetches and sorts every
	 * template; later calls reuse the list even after it has been emptied.
	 */
	private void checkUrisToCache() {
		if (relatedTemplateUris == null) {
			this.relatedTemplateUris = new LinkedList<String>();
			// A null result leaves the list empty, so hasMoreUpdates reports false.
			final List<KPITemplateVO> templates = KpiApiServiceAdapter.getInstance().getAllTemplates();
			if (templates != null) {
				// Sorting must match the order shown to the user, otherwise the neighbours warmed
				// here would not be the adjacent items.
				Collections.sort(templates, new KpiTemplateVoComparator());
				for (int i = 0; i< templates.size(); i++) {
					// For a list of five templates with the current one at index 0, only index 1
					// is added; at index 4 only index 3 is added.
					if (templates.get(i).getTemplateUri().equals(currentTemplateUri)) {
						if (i > 0) {
							relatedTemplateUris.add(
									templates.get(i-1).getTemplateUri());		
						}
						
						if (i < templates.size() - 1) {
							relatedTemplateUris.add(
									templates.get(i+1).getTemplateUri());
						}

						// Stops at the first match; if the current URI is absent, nothing is
						// queued.
						return;
					}
				}
			}
		}
	}

}
