/*
 * Service-node step with an enabled flag, the WebServiceOperation it targets and the Mapping of
 * its input, each kept under its feature name through the inherited get and set.
 */
package com.ibm.mif.impl;

import com.ibm.mif.Mapping;
import com.ibm.mif.MifPackage;
import com.ibm.mif.ServiceNode;
import com.ibm.mif.WebServiceOperation;
import org.eclipse.emf.ecore.EClass;

/**
 * A process step that calls a web service operation, with the mapping of its input.
 */
public class ServiceNodeImpl extends FlowNodeImpl implements ServiceNode {

	protected ServiceNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getServiceNode();
	}

	/**
	 * Unboxing needs a non-null Boolean under "enabled", or it throws NullPointerException.
	 */
	public boolean isEnabled() {
		return (Boolean)get("enabled");
	}

	public void setEnabled(boolean value) {
		set("enabled", value);
	}

	public WebServiceOperation getWebServiceOperation() {
		return (WebServiceOperation)get("webServiceOperation");
	}

	/**
	 * The getter casts to WebServiceOperation, so storing any other type fails with
	 * ClassCastException when it is read.
	 */
	public void setWebServiceOperation(WebServiceOperation value) {
		set("webServiceOperation", value);
	}

	public Mapping getMapping() {
		return (Mapping)get("mapping");
	}

	public void setMapping(Mapping value) {
		set("mapping", value);
	}
}
