/*
 * Holds one parameter history record for an event, as a serializable bean: an event id, a log
 * type, a log timestamp and a name/value pair, all with plain getters and setters and no checks.
 * asString prints the five fields one per line.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.vo;

import java.io.Serializable;
import java.sql.Timestamp;

public class EventParamHistoryVO implements Serializable {
	
	/**
	 * Kept fixed so that earlier serialized records still deserialize; changing it breaks them
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -4488715541184942533L;
	private String eventid;
	private String logtype;
	private Timestamp logtimestamp;
	private String parameterName;
	/**
	 * The value is held as text, so a number or a timestamp must already be turned into a String
	 * before it is set.
	 */
	private String parameterValue;
	
	/**
	 * 
	 * @return VO as a printable string
	 */
	public String asString() {
		// Each null field prints as NULL in capitals, not "null". Example: parameterName "qty" and
		// parameterValue "5", with nothing else set, gives "Event Id: NULL\nLogtype: NULL\nLog
		// Timestamp: NULL\nParameter Name: qty\nParameter Value: 5\n".
		StringBuffer rslt = new StringBuffer();
		rslt.append("Event Id: ").append(this.eventid != null ? this.eventid : "NULL").append("\n");
		rslt.append("Logtype: ").append(this.logtype != null ? this.logtype : "NULL").append("\n");
		rslt.append("Log Timestamp: ").append(this.logtimestamp != null ? this.logtimestamp.toString() : "NULL").append("\n");
		rslt.append("Parameter Name: ").append(this.parameterName != null ? this.parameterName : "NULL").append("\n");
		rslt.append("Parameter Value: ").append(this.parameterValue != null ? this.parameterValue : "NULL").append("\n");
		return rslt.toString();
		
	}

	/**
	 * @return
	 * @uml.property  name="eventid"
	 */
	public String getEventid() {
		return eventid;
	}
	/**
	 * @return
	 * @uml.property  name="logtimestamp"
	 */
	public Timestamp getLogtimestamp() {
		return logtimestamp;
	}
	/**
	 * @return
	 * @uml.property  name="logtype"
	 */
	public String getLogtype() {
		return logtype;
	}
	/**
	 * @return
	 * @uml.property  name="parameterName"
	 */
	public String getParameterName() {
		return parameterName;
	}
	/**
	 * @return
	 * @uml.property  name="parameterValue"
	 */
	public String getParameterValue() {
		return parameterValue;
	}
	/**
	 * @param eventid
	 * @uml.property  name="eventid"
	 */
	public void setEventid(String eventid) {
		this.eventid = eventid;
	}
	/**
	 * @param logtimestamp
	 * @uml.property  name="logtimestamp"
	 */
	public void setLogtimestamp(Timestamp logtimestamp) {
		this.logtimestamp = logtimestamp;
	}
	/**
	 * @param logtype
	 * @uml.property  name="logtype"
	 */
	public void setLogtype(String logtype) {
		this.logtype = logtype;
	}
	/**
	 * @param parameterName
	 * @uml.property  name="parameterName"
	 */
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}
	/**
	 * @param parameterValue
	 * @uml.property  name="parameterValue"
	 */
	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}
	

}
