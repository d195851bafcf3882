package com.ibm.frameworks.industrial.eam.utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Value object holding a database action, e.g. create ASBO, update ASBO etc.,
 * together with its process point name and event name.
 */

public class ActionDBVO implements Serializable {
	private String ppName;
	private String eventName;
	private HashMap actionMessage;
	
	/**
	 * Private so every instance is created through the public constructor with a process point
	 * name.
	 */
	private ActionDBVO(){
		//should not be called
	}

	/**
	 * The event name and action message stay null until their setters are called.
	 */
	public ActionDBVO(String ippName){
		setPpName(ippName);
	}
	
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	public String getPpName() {
		return ppName;
	}
	public void setPpName(String ppName) {
		this.ppName = ppName;
	}
	public HashMap getActionMessage() {
		return actionMessage;
	}
	public void setActionMessage(HashMap actionMessage) {
		this.actionMessage = actionMessage;
	}
}
