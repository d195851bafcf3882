/*
 * Carries the result of a historical-data retrieval as a data array, a success flag and a fault
 * array. Constructors or setters fill these, and the interface getters read them back. Nothing is
 * validated or copied.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.dto.IServiceFaultType;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalData;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataResponse;

public class RetrieveHistoricalDataResponse implements
		IRetrieveHistoricalDataResponse {
	private static final long serialVersionUID = 5287806504987888612L;
	/**
	 * Backs getHistoricalData and setHistoricalData. It stays null until a constructor or the
	 * setter supplies an array.
	 */
	private IHistoricalData[] HData;
	private boolean success;
	private IServiceFaultType[] genericServiceFault;

	
	public RetrieveHistoricalDataResponse() {
	}

	
	/**
	 * Sets only the data array, so success stays false and the fault array stays null.
	 */
	public RetrieveHistoricalDataResponse(IHistoricalData[] HD) {
	   HData =HD;
	   
	}
	
	/**
	 * @param HD
	 * @param success
	 * @param genericServiceFault
	 */
	public RetrieveHistoricalDataResponse(IHistoricalData[] HD, boolean success,
			IServiceFaultType[] genericServiceFault) {
		super();
		this.HData =HD;
		this.success = success;
		this.genericServiceFault = genericServiceFault;
	}
		
	/**
	 * @return the Success
	 */
	public boolean isSuccess() {
		return success;
	}


	/**
	 * @param success the success to set
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}


	/**
	 * Returns the stored array itself, so element changes made by a caller show in this response.
	 */
	public IHistoricalData[] getHistoricalData() {
		return HData;
	}


	public void setGenericServiceFault(IServiceFaultType[] serviceFaultType) {
		this.genericServiceFault = serviceFaultType;

	}


	public void setHistoricalData(IHistoricalData[] historicalData) {
		this.HData = historicalData;

	}


	public IServiceFaultType[] getGenericServiceFault() {
		return genericServiceFault;
	}

	

}
