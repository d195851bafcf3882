package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * The outcome of each write of a historical data write.
 */
public class WriteHistoricalDataResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * One LifeCycleResponse for each request in the WriteHistoricalData.
	 */
	private LifeCycleResponse[] response;

	public LifeCycleResponse[] getResponse() {
		return response;
	}

	public void setResponse(LifeCycleResponse[] response) {
		this.response = response;
	}

}
