/*
 * Remote EJB business view of the binding service, so clients outside the container can submit a
 * binding request string and receive an array of binding results.
 */
package com.ibm.iss.iic.das.adapter.binding.ejb;

import com.ibm.iss.iic.adapter.binding.IBindingResult;
import com.ibm.iss.iic.adapter.binding.IBindingWebService;

import javax.ejb.Remote;

@Remote
public interface IICAdapterBindingEJBRemote extends IBindingWebService {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n"
			+ "Example Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Example Corp.\n\n" ;
	
	/**
	 * Failures reach the caller as a checked Exception.
	 */
	public IBindingResult[] bind(String bindingRequest) throws Exception;

}
