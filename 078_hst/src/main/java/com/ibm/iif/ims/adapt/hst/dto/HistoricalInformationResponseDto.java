package com.ibm.iif.ims.adapt.hst.dto;

import java.io.Serializable;

/**
 * The results of a history read, one per item and aggregate.
 */
public class HistoricalInformationResponseDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private ResultsDto[] results;

	/**
	 * Null until set; the array is returned as stored.
	 */
	public ResultsDto[] getResults() {
		return results;
	}

	public void setResults(ResultsDto[] results) {
		this.results = results;
	}
}
