/*
 * A serializable wrapper around an array of WsdlOperation entries.
 */
package com.ibm.frwks.industrial.servicemgmt;

import java.io.Serializable;

/**
 * POJO holding list of WSDL Operations
 */
public class WsdlOperationList implements Serializable {

	private static final long serialVersionUID = -1622215524751380210L;

	/**
	 * Unlike the list in WsdlList, this starts as null, so getOperations returns null until it is
	 * set.
	 */
	private WsdlOperation[] operations;


	public WsdlOperation[] getOperations() {
		return operations;
	}


	public void setOperations(WsdlOperation[] operations) {
		this.operations = operations;
	}


}
