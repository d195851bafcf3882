/*
 * Action model object for one operation. It carries four string attributes, the binding, the port
 * and the names of the input and output messages, each read and written by feature name through
 * the inherited get and set.
 */
package com.ibm.mif.impl;

import com.ibm.mif.MifPackage;
import com.ibm.mif.WebServiceOperation;
import org.eclipse.emf.ecore.EClass;

/**
 * An operation of a web service, by binding and port.
 */
public class WebServiceOperationImpl extends ActionImpl implements WebServiceOperation {

	protected WebServiceOperationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getWebServiceOperation();
	}

	/**
	 * Each getter casts to String, so a non-String value under the feature throws
	 * ClassCastException while null passes through unchanged.
	 */
	public String getBinding() {
		return (String)get("binding");
	}

	public void setBinding(String value) {
		set("binding", value);
	}

	public String getPort() {
		return (String)get("port");
	}

	public void setPort(String value) {
		set("port", value);
	}

	public String getInputMessageName() {
		return (String)get("inputMessageName");
	}

	public void setInputMessageName(String value) {
		set("inputMessageName", value);
	}

	public String getOutputMessageName() {
		return (String)get("outputMessageName");
	}

	public void setOutputMessageName(String value) {
		set("outputMessageName", value);
	}
}
