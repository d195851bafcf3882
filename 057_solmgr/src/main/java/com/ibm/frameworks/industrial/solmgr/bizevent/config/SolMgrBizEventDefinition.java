package com.ibm.frameworks.industrial.solmgr.bizevent.config;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This JavaBean contains configuration information regarding a Solution Manager
 * business event attribute. Configuration information comprises an event group name, an
 * event attribute name, an event attribute's data type, a "Well Known Name"
 * for the attribute and a last modified timestamp.
 */

public class SolMgrBizEventDefinition implements Serializable {

	/**
	 * Fixed so serialized instances stay readable while the field set is unchanged; change it only
	 * when the serialized form changes on purpose.
	 */
	private static final long serialVersionUID = 4969428835521158232L;
	private String attributeName = null;
	private String attributeDataType = null;
	private String attributeWellKnownName = null;
	private String eventGroup = null;
	private Timestamp lastModTS = null;
	/**
	 * Never read or written; getAttributeNameWithType builds its result from the well-known name
	 * and data type instead.
	 */
	private String attributeNameWithType = null;

	public SolMgrBizEventDefinition() {
		super();
	}
	/**
	 * @return Returns the attributeName.
	 */
	public String getAttributeName() {
		return attributeName;
	}
	/**
	 * @param attributeName The attributeName to set.
	 */
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}
	/**
	 * @return Returns the attributeDataType.
	 */
	public String getAttributeDataType() {
		return attributeDataType;
	}
	/**
	 * @param attributeDataType The attributeDataType to set.
	 */
	public void setAttributeDataType(String attributeDataType) {
		this.attributeDataType = attributeDataType;
	}
	/**
	 * @return Returns the attributeWellKnownName.
	 */
	public String getAttributeWellKnownName() {
		return attributeWellKnownName;
	}
	/**
	 * @param attributeWellKnownName The attributeWellKnownName to set.
	 */
	public void setAttributeWellKnownName(String attributeWellKnownName) {
		this.attributeWellKnownName = attributeWellKnownName;
	}
	/**
	 * @return Returns the eventGroup.
	 */
	public String getEventGroup() {
		return eventGroup;
	}
	/**
	 * @param eventGroup The eventGroup to set.
	 */
	public void setEventGroup(String eventGroup) {
		this.eventGroup = eventGroup;
	}
	/**
	 * @return Returns the serialVersionUID.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	/**
	 * @param lastModTS the lastModTS to set
	 */
	public void setLastModTS(Timestamp lastModTS) {
		this.lastModTS = lastModTS;
	}
	/**
	 * @return the lastModTS
	 */
	public Timestamp getLastModTS() {
		return lastModTS;
	}
	/**
	 * This method returns the attribute name with its type in the format of 
	 * attributeWellKnownName[DataType]
	 * e.g. Process Actual Start Time[String]
	 * @return the well known name followed by the data type in brackets
	 */
	public String getAttributeNameWithType(){
		// String concatenation turns null into the text "null", so an unset bean gives
		// "null[null]" rather than throwing. Example: name "Start Time", type "String" gives
		// "Start Time[String]".
		return this.attributeWellKnownName + "[" + this.attributeDataType + "]";
	}

	/**
	 * Each field goes on its own line with a leading space; null fields print as "null" because
	 * append converts them.
	 */
	public String toString() {
	       StringBuffer sb = new StringBuffer();
	       sb.append(" AttributeName:").append(getAttributeName()).append('\n');
	       sb.append(" AttributeDataType:").append(getAttributeDataType()).append('\n');
	       sb.append(" AttributeWellKnownName:").append(getAttributeWellKnownName()).append('\n');
	       sb.append(" EventGroup:").append(getEventGroup()).append('\n');
	       sb.append(" Last Modified Timestamp:").append(getLastModTS()).append('\n');
	      
	       return sb.toString();

}
}
