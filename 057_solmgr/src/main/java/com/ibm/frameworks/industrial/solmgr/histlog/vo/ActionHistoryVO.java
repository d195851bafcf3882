/*
 * Holds one action history record as a serializable bean whose fields are set and read only
 * through their own setters and getters, with no checks, so each field stays null until it is set.
 * asString turns the eight scalar fields into a multi-line report, while the variables map is only
 * carried along for callers that read it. Nothing is derived from other fields and no call order
 * is needed.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Map;

/**
 * The variables field and its accessors use the raw Map type, which produces unchecked warnings;
 * this silences them for the whole class, and nothing here checks what keys or values the map
 * holds.
 */
@SuppressWarnings("unchecked")
public class ActionHistoryVO implements Serializable{

	/**
	 * Kept fixed so that instances serialized earlier still deserialize after the class is
	 * recompiled; changing it makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6406699614640545881L; 
	private String eventid;
	/**
	 * Integer rather than int, so an unset sequence number stays null and asString prints NULL
	 * instead of 0.
	 */
	private Integer sequencenumber;
	private String logtype;
	private String actionname;
	private String actionversion;
	private String actionstate;
	private Timestamp logtimestamp;
	private String eventdata;
	/**
	 * Held by reference: getVariables returns this same map, so edits made through the returned
	 * map change this object.
	 */
	private Map variables;
	
	/**
	 * 
	 * @return VO as a printable string
	 */
	public String asString() {
		// Each field gets one "Label: value" line ending in a newline. The null checks print NULL
		// in capitals, whereas appending a null String directly would print "null". Example:
		// eventid "E7" and sequencenumber 3, with everything else unset, gives "Event Id:
		// E7\nSequence number: 3\nLogtype: NULL\n" and so on, down to "Eventdata: NULL\n".
		StringBuffer rslt = new StringBuffer();
		rslt.append("Event Id: ").append(this.eventid != null ? this.eventid : "NULL").append("\n");
		rslt.append("Sequence number: ").append( this.sequencenumber != null ? this.sequencenumber.toString() : "NULL").append("\n");
		rslt.append("Logtype: ").append(this.logtype != null ? this.logtype : "NULL").append("\n");
		rslt.append("Action Name: ").append(this.actionname != null ? this.actionname : "NULL").append("\n");
		rslt.append("Action Version: ").append(this.actionversion != null ? this.actionversion : "NULL").append("\n");
		rslt.append("Action State: ").append(this.actionstate != null ? this.actionstate : "NULL").append("\n");
		// Timestamp.toString writes the JDBC escape form yyyy-mm-dd hh:mm:ss.fffffffff.
		rslt.append("Log Timestamp: ").append(this.logtimestamp != null ? this.logtimestamp.toString() : "NULL").append("\n");
		rslt.append("Eventdata: ").append(this.eventdata != null ? this.eventdata : "NULL").append("\n");
		return rslt.toString();
	}
	
	/**
	 * @return
	 * @uml.property  name="actionname"
	 */
	public String getActionname() {
		return actionname;
	}
	/**
	 * @return
	 * @uml.property  name="actionstate"
	 */
	public String getActionstate() {
		return actionstate;
	}
	/**
	 * @return
	 * @uml.property  name="actionversion"
	 */
	public String getActionversion() {
		return actionversion;
	}
	/**
	 * @return
	 * @uml.property  name="eventdata"
	 */
	public String getEventdata() {
		return eventdata;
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
	 * @uml.property  name="sequencenumber"
	 */
	public Integer getSequencenumber() {
		return sequencenumber;
	}
	/**
	 * @param actionname
	 * @uml.property  name="actionname"
	 */
	public void setActionname(String actionname) {
		this.actionname = actionname;
	}
	/**
	 * @param actionstate
	 * @uml.property  name="actionstate"
	 */
	public void setActionstate(String actionstate) {
		this.actionstate = actionstate;
	}
	/**
	 * @param actionversion
	 * @uml.property  name="actionversion"
	 */
	public void setActionversion(String actionversion) {
		this.actionversion = actionversion;
	}
	/**
	 * @param eventdata
	 * @uml.property  name="eventdata"
	 */
	public void setEventdata(String eventdata) {
		this.eventdata = eventdata;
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
	 * @param sequencenumber
	 * @uml.property  name="sequencenumber"
	 */
	public void setSequencenumber(Integer sequencenumber) {
		this.sequencenumber = sequencenumber;
	}
	
	/**
	 * @return variables
	 */
	public Map getVariables() {
		return this.variables;
	}
	
	/**
	 * @param map
	 */
	public void setVariables(Map map) {
		// No copy is made: the caller's map becomes this object's state, and null is accepted.
		this.variables = map;
	}

}
