package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * A message type (GBO) of the process flows and its fields.
 */
public interface MessageType extends NamedElement {

	/**
	 * Only message fields; event fields belong to event types.
	 */
	EList<MessageField> getFields();
}
