/*
 * Serializable bean describing one event attribute: its name, data type, well-known name, owning
 * event group and last-modified timestamp. Fields start null and are filled through setters, and
 * two methods format them as text.
 */
package com.ibm.frameworks.industrial.solmgr.bizevent.config;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Basic business object of the Solution Manager biz event definition
 * 
 */

public class SolMgrBizEventDefinition implements Serializable {

	private static final long serialVersionUID = 4969428835521158232L;

	private String attributeName = null;
	private String attributeDataType = null;
	private String attributeWellKnownName = null;

	private String eventGroup = null;
	private Timestamp lastModTS = null;


	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeDataType() {
		return attributeDataType;
	}

	public void setAttributeDataType(String attributeDataType) {
		this.attributeDataType = attributeDataType;
	}

	public String getAttributeWellKnownName() {
		return attributeWellKnownName;
	}

	public void setAttributeWellKnownName(String attributeWellKnownName) {
		this.attributeWellKnownName = attributeWellKnownName;
	}

	public String getEventGroup() {
		return eventGroup;
	}

	public void setEventGroup(String eventGroup) {
		this.eventGroup = eventGroup;
	}

	public SolMgrBizEventDefinition() {
	}

	/**
	 * @return Returns the serialVersionUID.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public void setLastModTS(Timestamp lastModTS) {
		this.lastModTS = lastModTS;
	}

	public Timestamp getLastModTS() {
		return lastModTS;
	}

	/**
	 * Builds the label from the well-known name, not attributeName: well-known name "temp" with
	 * type "double" gives "temp[double]". The leading empty string forces string concatenation,
	 * and an unset field appears as "null".
	 */
	public String getAttributeNameWithType() {
		return ""+ attributeWellKnownName + "[" + attributeDataType+ "]";
	}

	@Override
	public String toString() {

		// Writes one labelled field per line, each starting with a space and ending in a newline;
		// null fields print as "null" and the timestamp uses Timestamp's own text form.
		StringBuffer sb = new StringBuffer();
		sb.append(" AttributeName:");
		sb.append(getAttributeName());
		sb.append('\n');

		sb.append(" AttributeDataType:");
		sb.append(getAttributeDataType());
		sb.append('\n');

		sb.append(" AttributeWellKnownName:");
		sb.append(getAttributeWellKnownName());
		sb.append('\n');

		sb.append(" EventGroup:");
		sb.append(getEventGroup());
		sb.append('\n');

		sb.append(" Last Modified Timestamp:");
		sb.append(getLastModTS());
		sb.append('\n');

		return sb.toString();

	}

}
