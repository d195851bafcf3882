package com.ibm.frameworks.industrial.solmgr.bizevent.config;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds one event group's attribute data type map. Both fields start non-null, but the setters
 * accept null and store it as given.
 */
public class EventAttributeCacheConfig implements Serializable {
	private String eventGroup="";
	/**
	 * @return the eventGroup
	 */
	public String getEventGroup() {
		return eventGroup;
	}
	/**
	 * @param eventGroup the eventGroup to set
	 */
	public void setEventGroup(String eventGroup) {
		this.eventGroup = eventGroup;
	}
	/**
	 * @return the attribDataTypeHM
	 */
	public HashMap getAttribDataTypeHM() {
		return attribDataTypeHM;
	}
	/**
	 * @param attribDataTypeHM the attribDataTypeHM to set
	 */
	public void setAttribDataTypeHM(HashMap attribDataTypeHM) {
		this.attribDataTypeHM = attribDataTypeHM;
	}
	/**
	 * Declared after its accessors; field initializers still run at construction, so a new
	 * instance never returns null here.
	 */
	private HashMap attribDataTypeHM = new HashMap();
}
