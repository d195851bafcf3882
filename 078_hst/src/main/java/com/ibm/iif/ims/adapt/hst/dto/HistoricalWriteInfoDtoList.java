/*
 * Ordered list of historical values to write, backed by a Vector. Items come back by index in
 * insertion order, and duplicates are kept.
 */
package com.ibm.iif.ims.adapt.hst.dto;

import java.io.Serializable;
import java.util.Vector;

public class HistoricalWriteInfoDtoList implements Serializable {
	private static final long serialVersionUID = 1L;
	private Vector<HistoricalWriteInfoDto> writes = new Vector<HistoricalWriteInfoDto>();

	public void addHistoricalWriteInfoDto(HistoricalWriteInfoDto dto) {
		writes.add(dto);
	}

	public int size() {
		return writes.size();
	}

	public HistoricalWriteInfoDto getHistoricalWriteInfoDto(int index) {
		return writes.get(index);
	}
}
