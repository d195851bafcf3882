/*
 * Local EJB business view of the binding service: callers inside the same container pass one
 * binding request string and get back an array of binding results.
 */
package com.ibm.iss.iic.das.adapter.binding.ejb;

import com.ibm.iss.iic.adapter.binding.IBindingResult;
import com.ibm.iss.iic.adapter.binding.IBindingWebService;

import javax.ejb.Local;

@Local
public interface IICAdapterBindingEJBLocal extends IBindingWebService {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n"
			+ "Example Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Example Corp.\n\n" ;
	
	/**
	 * Any failure reaches the caller as a plain checked Exception.
	 */
	public IBindingResult[] bind(String bindRequest) throws Exception;

}
