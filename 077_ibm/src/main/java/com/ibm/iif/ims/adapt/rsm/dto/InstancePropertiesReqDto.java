package com.ibm.iif.ims.adapt.rsm.dto;

/**
 * This DTO contains the instanceURI and array of properties uri associated with that instance.
 *
 */
public class InstancePropertiesReqDto {

	private String instanceURI;
	
	private String[] propertiesURI;

	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public String[] getPropertiesURI() {
		return propertiesURI;
	}

	public void setPropertiesURI(String[] propertiesURI) {
		this.propertiesURI = propertiesURI;
	}
}
