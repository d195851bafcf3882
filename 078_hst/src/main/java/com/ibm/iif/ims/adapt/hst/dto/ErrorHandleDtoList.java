/*
 * Ordered list of write outcomes, backed by a Vector so each add and get is synchronized on its
 * own. An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException.
 */
package com.ibm.iif.ims.adapt.hst.dto;

import java.io.Serializable;
import java.util.Vector;

public class ErrorHandleDtoList implements Serializable {
	private static final long serialVersionUID = 1L;
	private Vector<ErrorHandleDto> errors = new Vector<ErrorHandleDto>();

	public void addErrorHandleDto(ErrorHandleDto errorHandleDto) {
		errors.add(errorHandleDto);
	}

	public int size() {
		return errors.size();
	}

	public ErrorHandleDto getErrorHandleDto(int index) {
		return errors.get(index);
	}
}
