package com.ibm.iif.ims.adapt.rsm.dto;

import java.io.Serializable;

/**
 * The class accommodates a response handle. It continues to use the existing
 * InstanceValueRespDto DTO for the response
 * 
 */
public class InstanceValuesHandleDto extends InstanceValueRespDto implements
		Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument constructor leaves the response handle at 0.
	 */
	public InstanceValuesHandleDto() {
	}

	public InstanceValuesHandleDto(long responseHandle) {
		this.responseHandle = responseHandle;
	}

	private long responseHandle;

	public long getResponseHandle() {
		return responseHandle;
	}

	public void setResponseHandle(long responseHandle) {
		this.responseHandle = responseHandle;
	}
}
