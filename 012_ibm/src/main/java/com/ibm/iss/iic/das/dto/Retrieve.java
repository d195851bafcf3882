package com.ibm.iss.iic.das.dto;

import java.io.Serializable;
import java.util.Map;

//This class is the base class for passing in DATA RETRIEVAL Results.
//Normally this class will be extended by more specific implementations.


public class Retrieve implements Serializable{

 	
	/**
	 * Base for retrieval results, holding a URI, a property map and a return code.
	 */
	private static final long serialVersionUID = 1764936008964624829L;
	/**
	 * Defaults to 0 when it is never set.
	 */
	private int returnCode;
	private String instanceURI = null;
	private Map properties = null;


	public Retrieve()
	{
		
	}
	/**
	 * The map is kept by reference and can be null.
	 */
	public Retrieve(String instanceURI, Map properties ) {
		this.instanceURI = instanceURI;
		this.properties = properties;
	}
	/**
	 * @return the instanceURI
	 */
	public String getInstanceURI() {
		return instanceURI;
	}
	/**
	 * @param instanceURI the instanceURI to set
	 */
	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	/**
	 * @return the properties
	 */
	public Map getProperties() {
		return properties;
	}
	/**
	 * @param properties the properties to set
	 */
	public void setProperties(Map properties) {
		this.properties = properties;
	}
	/**
	 * @return the returnCode
	 */
	public int getReturnCode() {
		return returnCode;
	}
	/**
	 * @param returnCode the returnCode to set
	 */
	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}


}
