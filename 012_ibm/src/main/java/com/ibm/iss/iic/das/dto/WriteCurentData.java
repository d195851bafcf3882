package com.ibm.iss.iic.das.dto;

import com.ibm.frameworks.industrial.dataServer.hsda.dto.IWriteValueRequestDto;

import java.util.Map;

/**
 * A current value to write to one instance (its measurement value URI), with the properties that
 * name what is written, the value and its type, and the server it goes to.
 */
public class WriteCurentData implements IWriteValueRequestDto {

	private static final long serialVersionUID = 1L;

	/**
	 * The accessors follow this field's spelling, so callers and bean tools see isAysncUpdate and
	 * setAysncUpdate.
	 */
	private boolean aysncUpdate;
	private String instanceURI;
	/**
	 * Stored as given, not copied, so later changes to the caller's map show here.
	 */
	private Map properties;
	private int type;
	private String value;
	private String serverId;

	public boolean isAysncUpdate() {
		return aysncUpdate;
	}

	public void setAysncUpdate(boolean aysncUpdate) {
		this.aysncUpdate = aysncUpdate;
	}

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

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
