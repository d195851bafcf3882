package com.ibm.iif.ims.adapt.hst.dto;

/**
 * The outcome of one historical value written: its instance URI, success, and the error code and
 * text (the same fields as the real-time access's write outcome).
 */
public class ErrorHandleDto extends com.ibm.iif.ims.adapt.rt.dto.ErrorHandleDto {
	/**
	 * Adds no fields, so it serializes with just the inherited state.
	 */
	private static final long serialVersionUID = 1L;
}
