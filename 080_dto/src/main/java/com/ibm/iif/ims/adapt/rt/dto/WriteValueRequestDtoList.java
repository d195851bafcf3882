/*
 * Collects write requests in insertion order in a Vector; fill it with addWriteValueRequestDto,
 * then read by index from 0 to size() - 1, as any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package com.ibm.iif.ims.adapt.rt.dto;

import java.io.Serializable;
import java.util.Vector;

public class WriteValueRequestDtoList implements Serializable {
	private static final long serialVersionUID = 1L;
	private Vector<WriteValueRequestDto> writeValues = new Vector<WriteValueRequestDto>();

	public void addWriteValueRequestDto(WriteValueRequestDto writeValueRequestDto) {
		writeValues.add(writeValueRequestDto);
	}

	public int size() {
		return writeValues.size();
	}

	public WriteValueRequestDto getWriteValueRequestDto(int index) {
		return writeValues.get(index);
	}
}
