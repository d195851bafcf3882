package com.ibm.iss.iic.adapter.binding;

import java.io.Serializable;

/**
 * This interface specifies the signature of the class that contains
 * the results of a user invoked binding operation.
 * 
 * @see IBindingWebService
 */
public interface IBindingResult extends Serializable{

		public final static String COPYRIGHT = 
			"\n\n"+
			"Licensed Materials - Property of IBM\n\n"+
			"IBM Integrated Information Core PID 5724-Y59IB\n\n"+
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"+
			"US Government Users Restricted Rights - Use, duplication or\n"+
			"disclosure restricted by GSA ADP Schedule Contract with\n"+
			"IBM Corp.\n\n";
	
	/**
	 * Get the value of the measurementValueURI.
	 * 
	 * @return The value of the measurementValueURI.
	 */
	public String getMeasurementValueURI();
	
	/**
	 * Get the status of the binding invocation.
	 * 
	 * @return True if the binding operation was successful, false otherwise.
	 */
	public boolean isSuccess();
	
	/**
	 * Get the message of the binding operation.
	 * 
	 * @return The message of the binding operation.
	 */
	public String getMessage();
}
