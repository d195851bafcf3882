/*
 * Adds a long response handle, zero until set, to the class-and-property response holder.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

public class AllClassesAndPropertiesHandleDto extends
		AllClassesAndPropertiesRespDto {
	private long responseHandle;

	public long getResponseHandle() {
		return responseHandle;
	}

	public void setResponseHandle(long responseHandle) {
		this.responseHandle = responseHandle;
	}
}
