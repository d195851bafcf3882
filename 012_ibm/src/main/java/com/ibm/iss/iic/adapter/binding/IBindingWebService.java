package com.ibm.iss.iic.adapter.binding;

/**
 * Web service operations for binding measurement values and querying the status of a bind.
 */
public interface IBindingWebService {

		public final static String COPYRIGHT = 
			"\n\n"+
			"Licensed Materials - Property of IBM\n\n"+
			"IBM Integrated Information Core PID 5724-Y59IB\n\n"+
			"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"+
			"US Government Users Restricted Rights - Use, duplication or\n"+
			"disclosure restricted by GSA ADP Schedule Contract with\n"+
			"IBM Corp.\n\n";

	/** Bind specific Measurement Values by ID.
	 *
	 * @param ids -- The IDs of the measurement values to bind.
	 * @param forceRebinding -- Whether measurement values are bound again even if they are already being bound.
	 * @return - The result of this bind operation.
	 */
	public String[] bindByIds(int[] ids, boolean forceRebinding) throws Exception;

	
	/**
	 * Bind all of the Measurement Values.
	 * @param forceRebinding -- Whether measurement values are bound again even if they are already being bound.
	 */
	public String[] bindAll(boolean forceRebinding) throws Exception;
	
	
	/** Get the status of the requested Binding operation.
	 * 
	 * @param bindId -- The bind ID of the binding operation.
	 * @return The status of the binding operation.
	 */
	public String getStatus(String bindId) throws Exception;
}
