/*
 * Adds no features of its own; it only fixes the object's EClass to MessageField.
 */
package com.ibm.mif.impl;

import com.ibm.mif.MessageField;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * A field of a message type.
 */
public class MessageFieldImpl extends FieldImpl implements MessageField {

	protected MessageFieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getMessageField();
	}
}
