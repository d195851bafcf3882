/*
 * Wraps the list of historical values to write in one request.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * A write of historical values.
 */
public class WriteHistoricalData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * One entry per value to write.
	 */
	private WriteHistoricalRequest[] writeHistoricalRequests;

	public WriteHistoricalRequest[] getWriteHistoricalRequests() {
		return writeHistoricalRequests;
	}

	public void setWriteHistoricalRequests(WriteHistoricalRequest[] writeHistoricalRequests) {
		this.writeHistoricalRequests = writeHistoricalRequests;
	}

}
