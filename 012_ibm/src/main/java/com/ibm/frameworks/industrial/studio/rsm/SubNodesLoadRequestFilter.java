package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class that filters concurrent load requests for the sub nodes of
 * RSM tree elements, so that an element that is already being loaded is not
 * loaded a second time at the same time.
 */
class SubNodesLoadRequestFilter {

	/**
	 * The IDs of the elements currently being loaded.
	 */
	private static final List<String> loadingFilter = new LinkedList<String>();
	/**
	 * Log messages are keys resolved through the named resource bundle, with the element id passed
	 * as parameters.
	 */
	private static final Logger logger = Logger.getLogger(SubNodesLoadRequestFilter.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");

	/**
	 * Registers the ID of the given element in the filter unless it is
	 * already registered. Access to the filter is synchronized, so that
	 * concurrent requests for the same element are detected.
	 * 
	 * @param element the reference {@link ListNodeElement}.
	 * @return <code>true</code> if the given element is already being loaded; <code>false</code> if it has just been registered.
	 */
	static boolean setFilterIfNeeded(ListNodeElement element) {
		// The element, its info and its id must all be non-null, or a NullPointerException is
		// thrown before the lock is taken.
		logger.log(Level.FINEST, "CDIST0637T", element.getInfo().getId().getId());
		boolean isAlreadQueued;
		// The check and the add form one atomic step under the lock, so only one of two concurrent
		// callers for the same id sees false.
		synchronized(loadingFilter)
		{
			// Lookup is linear in the number of loads in progress, which the filter keeps small.
			isAlreadQueued = loadingFilter.contains(element.getInfo().getId().getId());
			logger.log(Level.FINEST, "CDIST0638T", new String[] {element.getInfo().getId().getId(),Boolean.valueOf(isAlreadQueued).toString()});
			if(!isAlreadQueued)
			{
				logger.log(Level.FINEST, "CDIST0639T", new String[] {element.getInfo().getId().getId(),Boolean.valueOf(isAlreadQueued).toString()});
				loadingFilter.add(element.getInfo().getId().getId());
				logger.log(Level.FINEST, "CDIST0640T", element.getInfo().getId().getId());
			}
			else
			{
				logger.log(Level.FINEST, "CDIST0641T", element.getInfo().getId().getId());
			}
		}
		// Whoever receives false owns the load and must call removeFilter when it ends, even on
		// failure, or the id stays blocked.
		return isAlreadQueued;
	}

	/**
	 * Removes the ID of the given element from the filter list.
	 * 
	 * @param element the element whose ID is removed from the filter
	 */
	static void removeFilter(ListNodeElement element) {
		// Removing an id that is not registered does nothing, and removed is false in that case.
		synchronized (loadingFilter) {
			logger.log(Level.FINEST, "CDIST0642T", element.getInfo().getId().getId());
			boolean removed = loadingFilter.remove(element.getInfo().getId().getId());
			logger.log(Level.FINEST, "CDIST0643T", new String[] {element.getInfo().getId().getId(),Boolean.valueOf(removed).toString()});
		}
	}
}
