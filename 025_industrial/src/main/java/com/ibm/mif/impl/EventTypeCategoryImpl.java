/*
 * A category whose contained "internalChildren" list holds the event types. The returned list is
 * live, so adding an event type moves it under this category.
 */
package com.ibm.mif.impl;

import com.ibm.mif.EventType;
import com.ibm.mif.EventTypeCategory;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The event types of a configuration.
 */
public class EventTypeCategoryImpl extends CategoryImpl implements EventTypeCategory {

	protected EventTypeCategoryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getEventTypeCategory();
	}

	@SuppressWarnings("unchecked")
	public EList<EventType> getInternalChildren() {
		return (EList<EventType>)get("internalChildren");
	}
}
