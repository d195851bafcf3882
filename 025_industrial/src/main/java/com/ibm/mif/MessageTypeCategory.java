package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * The message types of a configuration.
 */
public interface MessageTypeCategory extends Category {

	/**
	 * Only the message types held directly by this category.
	 */
	EList<MessageType> getInternalChildren();
}
