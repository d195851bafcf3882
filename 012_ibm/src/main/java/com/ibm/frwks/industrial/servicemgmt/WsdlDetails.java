/*
 * A serializable holder for one WSDL's name, URI and operations, each kept as a plain string.
 * Every field starts as an empty string, so the getters return "" rather than null until a setter
 * is called.
 */
package com.ibm.frwks.industrial.servicemgmt;

import java.io.Serializable;

/**
 * The class to hold the WSDL details
 */
public class WsdlDetails implements Serializable {

	private static final long serialVersionUID = -1516719330744090415L;

	private String wsdlName = "";
	private String wsdlBsrURI = "";
	private String wsdlOperations = "";

	public String getWsdlBsrURI() {
		return this.wsdlBsrURI;
	}

	public void setWsdlBsrURI(String wsdlBsrURI) {
		this.wsdlBsrURI = wsdlBsrURI;
	}
	public String getWsdlName() {
		return this.wsdlName;
	}
	public void setWsdlName(String wsdlName) {
		this.wsdlName = wsdlName;
	}
	public String getWsdlOperations() {
		return this.wsdlOperations;
	}
	public void setWsdlOperations(String wsdlOperations) {
		this.wsdlOperations = wsdlOperations;
	}


}
