package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalWriteValueDto;

import java.util.Calendar;
import java.util.Map;

/**
 * A historical value to insert or replace for one instance: value, type, OPC quality and time
 * stamp, with the properties that name what is written and the server it goes to.
 */
public class WriteHistoricalData implements IHistoricalWriteValueDto {

	private static final long serialVersionUID = 1L;

	private String instanceURI;
	/**
	 * Stored as given, not copied, like the Calendar below.
	 */
	private Map properties;
	private long opcQuality;
	private int type;
	private String value;
	/**
	 * The caller's Calendar is kept by reference, so changing it afterwards changes the time stamp
	 * that is written.
	 */
	private Calendar opcTimeStamp;
	private String serverId;

	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public Map getProperties() {
		return properties;
	}

	public void setProperties(Map properties) {
		this.properties = properties;
	}

	public long getOpcQuality() {
		return opcQuality;
	}

	public void setOpcQuality(long opcQuality) {
		this.opcQuality = opcQuality;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Calendar getOpcTimeStamp() {
		return opcTimeStamp;
	}

	public void setOpcTimeStamp(Calendar opcTimeStamp) {
		this.opcTimeStamp = opcTimeStamp;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
