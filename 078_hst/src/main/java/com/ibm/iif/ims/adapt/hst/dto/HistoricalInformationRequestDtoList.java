/*
 * Ordered list of history request items, backed by a Vector. HSTAccessBase.updateServerHandles
 * reads it by index from 0 to size()-1 and skips any item whose key is already known, so
 * duplicates are harmless.
 */
package com.ibm.iif.ims.adapt.hst.dto;

import java.io.Serializable;
import java.util.Vector;

public class HistoricalInformationRequestDtoList implements Serializable {
	private static final long serialVersionUID = 1L;
	private Vector<HistoricalInformationRequestDto> requests = new Vector<HistoricalInformationRequestDto>();

	public void addHistoricalInformationRequestDto(HistoricalInformationRequestDto dto) {
		requests.add(dto);
	}

	public int size() {
		return requests.size();
	}

	public HistoricalInformationRequestDto getHistoricalInformationRequestDto(int index) {
		return requests.get(index);
	}
}
