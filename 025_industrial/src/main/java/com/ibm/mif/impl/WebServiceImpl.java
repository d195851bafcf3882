/*
 * Named web-service element whose only feature of its own is its list of operations, read by name
 * through the inherited get with an unchecked cast to WebServiceOperation.
 */
package com.ibm.mif.impl;

import com.ibm.mif.MifPackage;
import com.ibm.mif.WebService;
import com.ibm.mif.WebServiceOperation;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A web service (one WSDL) and its operations.
 */
public class WebServiceImpl extends NamedElementImpl implements WebService {

	protected WebServiceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getWebService();
	}

	@SuppressWarnings("unchecked")
	public EList<WebServiceOperation> getOperations() {
		return (EList<WebServiceOperation>)get("operations");
	}
}
