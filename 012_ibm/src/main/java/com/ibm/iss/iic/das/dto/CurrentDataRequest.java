/*
 * Requests the current value of one instance URI. It inherits the URI, properties and return code
 * from Retrieve and adds a subscribe mode, a server id and a unit of measurement.
 */
package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;

import java.util.Map;

public class CurrentDataRequest extends Retrieve implements ICurrentDataRequest {
	
	private static final long serialVersionUID = -7915099882431230429L;

	/**
	 * subscribe normally holds one of these two codes, but its setter accepts any int without
	 * checking it.
	 */
	public final static int SUBSCRIBE = 1;
	public final static int UNSUBSCRIBE = 2;

	private int subscribe = SUBSCRIBE;
	private String serverId;	
	private String UOM;	
	
	public CurrentDataRequest() {
		super();
	}

	/**
	 * Field initializers run before this constructor body, so the passed value replaces the
	 * SUBSCRIBE default. The server id and unit stay null until their setters are called.
	 */
	public CurrentDataRequest(String instanceURI, Map properties,  int subscribe){
		super(instanceURI, properties);
		this.subscribe = subscribe;
	}

	public int getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(int subscribe) {
		this.subscribe = subscribe;
	}

	public String getServerId() {
		return serverId;
	}

	public String getUnitOfMeasurement() {
		return UOM;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setUnitOfMeasurement(String UOM) {
		this.UOM = UOM;
	}

}
