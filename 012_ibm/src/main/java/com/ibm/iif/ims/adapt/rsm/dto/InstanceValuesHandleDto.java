/*
 * Adds a long response handle to InstanceValueRespDto, and toString puts the handle line ahead of
 * the inherited output.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

import java.io.Serializable;

/**
 * DTO object for carrying the response of an getInstanceValueForClass
 * operation.
 */
public class InstanceValuesHandleDto extends InstanceValueRespDto implements Serializable{
	private static final long serialVersionUID = 1L;
	private long responseHandle;
	/**
	 * Leaves responseHandle at 0 until setResponseHandle is called.
	 */
	public InstanceValuesHandleDto(){
		super();
	}
	public InstanceValuesHandleDto(long responseHandle){
		super();
		this.responseHandle=responseHandle;
	}


	public long getResponseHandle() {
		return responseHandle;
	}
	public void setResponseHandle(long responseHandle) {
		this.responseHandle = responseHandle;
	}
	@Override
	public String toString() {
		String tos="responseHandle:"+responseHandle+"\n";
		tos+=super.toString();
		return tos;
	}

}
