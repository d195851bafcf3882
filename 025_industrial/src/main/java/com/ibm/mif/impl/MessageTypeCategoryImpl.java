/*
 * A category whose contained "internalChildren" list holds the message types. The returned list is
 * live, so adding a type moves it under this category.
 */
package com.ibm.mif.impl;

import com.ibm.mif.MessageType;
import com.ibm.mif.MessageTypeCategory;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The message types of a configuration.
 */
public class MessageTypeCategoryImpl extends CategoryImpl implements MessageTypeCategory {

	protected MessageTypeCategoryImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getMessageTypeCategory();
	}

	@SuppressWarnings("unchecked")
	public EList<MessageType> getInternalChildren() {
		return (EList<MessageType>)get("internalChildren");
	}
}
