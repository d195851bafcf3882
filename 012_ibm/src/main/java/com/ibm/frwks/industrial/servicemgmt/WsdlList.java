/*
 * A serializable wrapper around an array of WsdlDetails entries.
 */
package com.ibm.frwks.industrial.servicemgmt;

import java.io.Serializable;

/**
 * POJO to hold the WSDL Details List 
 */
public class WsdlList implements Serializable {

	private static final long serialVersionUID = -6466779728250391003L;
	
	/**
	 * Starts as an empty array, so callers can iterate without a null check unless null is set
	 * explicitly.
	 */
	private WsdlDetails[] serviceList = new WsdlDetails[0];

	public WsdlDetails[] getServiceList() {
		return serviceList;
	}

	public void setServiceList(WsdlDetails[] serviceList) {
		this.serviceList = serviceList;
	}
}
