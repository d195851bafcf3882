/*
 * Checked exception carrying a SubscribeFault bean, which @WebFault ties to the subscribe_fault
 * element in the DAServices namespace.
 */
package com.ibm.iss.iic.daservices;

import javax.xml.ws.WebFault;

@WebFault(name = "subscribe_fault", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
public class SubscribeFaultMsg extends Exception {

	private SubscribeFault faultInfo;
	public SubscribeFaultMsg(String message, SubscribeFault faultBean) {
		super(message);
		faultInfo = faultBean;
	}
	
	public SubscribeFaultMsg(String message, SubscribeFault faultBean, Throwable cause) {
		super(message, cause);
		faultInfo = faultBean;
	}
	
	/**
	 * Returns the bean exactly as the constructor stored it, so a null bean passed in comes back
	 * null.
	 */
	public SubscribeFault getFaultInfo() {
		return this.faultInfo;
	}
}
