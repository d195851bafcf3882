package com.ibm.mif.impl;

import com.ibm.mif.MessageField;
import com.ibm.mif.MessageType;
import com.ibm.mif.MifPackage;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A message type (GBO) of the process flows and its fields.
 */
public class MessageTypeImpl extends NamedElementImpl implements MessageType {

	protected MessageTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getMessageType();
	}

	/**
	 * The fields are contained. Process flows refer to message types as input and output without
	 * owning them.
	 */
	@SuppressWarnings("unchecked")
	public EList<MessageField> getFields() {
		return (EList<MessageField>)get("fields");
	}
}
