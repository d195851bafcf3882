package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * A web service (one WSDL) and its operations.
 */
public interface WebService extends NamedElement {

	/**
	 * Operations are contained, so each operation belongs to exactly one web service.
	 */
	EList<WebServiceOperation> getOperations();
}
