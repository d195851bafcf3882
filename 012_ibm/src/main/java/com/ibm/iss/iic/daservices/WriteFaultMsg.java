/*
 * Checked exception carrying a WriteFault bean, which @WebFault ties to the write_fault element in
 * the DAServices namespace.
 */
package com.ibm.iss.iic.daservices;

import javax.xml.ws.WebFault;

@WebFault(name = "write_fault", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
public class WriteFaultMsg extends Exception {

	private WriteFault faultInfo;
	public WriteFaultMsg(String message, WriteFault faultBean) {
		super(message);
		faultInfo = faultBean;
	}
	
	public WriteFaultMsg(String message, WriteFault faultBean, Throwable cause) {
		super(message, cause);
		faultInfo = faultBean;
	}
	
	/**
	 * Returns the stored bean unchanged, null included, since neither constructor checks it.
	 */
	public WriteFault getFaultInfo() {
		return this.faultInfo;
	}
}
