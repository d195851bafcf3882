package com.ibm.iss.iic.das.dto;

import com.ibm.gs.util.dto.GenericServiceFaultType;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries both aggregate values and a separate historicalDataList; the constructor fills only the
 * aggregate array, so the list stays null until set.
 */
public class RetrieveHistoricalResponse extends Retrieve implements Serializable {

	private static final long serialVersionUID = 5287806504987888612L;
	private AggregateHValue[] historicalData;
	private GenericServiceFaultType genericServiceFault;
	private boolean success;
	private HistoricalData[] historicalDataList;
	

	public RetrieveHistoricalResponse() {
	}

	
	/**
	 * @param instanceURI
	 * @param properties
	 * @param historicalData
	 * @param success
	 * @param genericServiceFault
	 */
	public RetrieveHistoricalResponse(String instanceURI, Map properties,
			AggregateHValue[] historicalData, 
			boolean success,
			GenericServiceFaultType genericServiceFault) {
		// Instance URI and properties are kept by the Retrieve superclass, not here.
		super(instanceURI, properties);
	
		this.historicalData = historicalData;
		this.success = success;
		this.genericServiceFault = genericServiceFault;
	}
		
	public AggregateHValue[] getHistoricalData() {
		return this.historicalData;
	}

	public void setHistoricalData(AggregateHValue[] historicalData) {
		this.historicalData = historicalData;
	}

	/**
	 * @return the genericServiceFault
	 */
	public GenericServiceFaultType getGenericServiceFault() {
		return genericServiceFault;
	}

	/**
	 * @param genericServiceFault the genericServiceFault to set
	 */
	public void setGenericServiceFault(GenericServiceFaultType genericServiceFault) {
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
	 * @return the historicalDataList
	 */
	public HistoricalData[] getHistoricalDataList() {
		return historicalDataList;
	}


	/**
	 * @param historicalDataList the historicalDataList to set
	 */
	public void setHistoricalDataList(HistoricalData[] historicalDataList) {
		this.historicalDataList = historicalDataList;
	}

}
