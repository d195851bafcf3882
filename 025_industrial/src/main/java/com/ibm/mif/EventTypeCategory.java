package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * The event types of a configuration.
 */
public interface EventTypeCategory extends Category {

	/**
	 * Only the event types held directly by this category.
	 */
	EList<EventType> getInternalChildren();
}
