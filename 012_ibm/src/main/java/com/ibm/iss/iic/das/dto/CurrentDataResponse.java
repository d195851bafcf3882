/*
 * Returns the current values for one instance URI as an array, on top of the URI, properties and
 * return code inherited from Retrieve. The two full constructors differ only in whether they set
 * the return code.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IOPCDataValue;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse;

import java.util.Map;

public class CurrentDataResponse extends Retrieve implements ICurrentDataResponse {


	private static final long serialVersionUID = -7384716137619852391L;
	private IOPCDataValue[] currentValue;		

	public CurrentDataResponse() {
		super();
	}
	
	/**
	 * The return code is not set here, so it keeps the int default of 0 from Retrieve.
	 */
	public CurrentDataResponse(String instanceURI,Map properties, IOPCDataValue[] currentValue )
	{
		super(instanceURI, properties);
		this.currentValue = currentValue;
	}
	
	public CurrentDataResponse(String instanceURI, int returnCode, Map properties, IOPCDataValue[] currentValue )
	{
		super(instanceURI, properties);
		this.currentValue = currentValue;
		// The return code is applied through the inherited setter because the Retrieve constructor
		// has no parameter for it.
		this.setReturnCode(returnCode);
	}

	public IOPCDataValue[] getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(IOPCDataValue[] currentValue) {
		this.currentValue = currentValue;
	}
	
}
