package com.ibm.frameworks.industrial.solmgr;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Map;

/**
 * <p>
 * Title: SolMgr Custom Logging (SMEventHistoryDisplayVO.java)
 * </p>
 * Value Object used to display an event history entry.
 */
public class SMEventHistoryDisplayVO extends SolMgrEventHistoryDisplayVO implements Serializable , Cloneable {
	
	/**
	 * Keep this value fixed while the serialized form stays compatible.
	 */
	private static final long serialVersionUID = 2826922905965216268L;

	private String eventid;
	private String eventsource;
	private String eventname;
	private String eventtype;
	private Timestamp eventtimestamp;
	private String actorid;
	private Timestamp logtimestamp;
	private String eventstate;
	private boolean errorEvent;
	private String eventdata;
	private String eventMsg;
	/**
	 * The map is held by reference; getEventdata turns it into text when eventdata is empty.
	 */
	private Map variables;
	private String contextId;
	
	/**
	 * @return Returns the eventMsg.
	 */
	public String getEventMsg() {
		return eventMsg;
	}
	/**
	 * @param eventMsg The eventMsg to set.
	 */
	public void setEventMsg(String eventMsg) {
		this.eventMsg = eventMsg;
	}
	/**
	 * Returns a formatted String of all the contents of the VO
	 */
	public String asString()
	{
		StringBuffer rslt = new StringBuffer();
		
		// Null fields print as "NULL"; eventMsg and contextId are not included.
		rslt.append("Event Id: ").append((eventid != null ? eventid : "NULL")).append("\n");
		rslt.append("Event Source: ").append((eventsource != null ? eventsource : "NULL")).append("\n");
		rslt.append("Event Name: ").append((eventname != null ? eventname : "NULL")).append("\n");
		rslt.append("Event Type: ").append((eventtype != null ? eventtype : "NULL")).append("\n");
		rslt.append("Event Timestamp: ").append((eventtimestamp != null ? eventtimestamp.toString() : "NULL")).append("\n");
		rslt.append("Actor ID: ").append((actorid != null ? actorid : "NULL")).append("\n");
		rslt.append("Log Timestamp: ").append((logtimestamp != null ? logtimestamp.toString() : "NULL")).append("\n");
		rslt.append("Event State: ").append((eventstate != null ? eventstate : "NULL")).append("\n");
		rslt.append("Error Event?: ").append((errorEvent ? "Error Event" : "Not in Error")).append("\n");
		// The field is read directly, so this shows "NULL" even where getEventdata would build
		// text from the variables.
		rslt.append("Event Data: ").append((eventdata != null ? eventdata : "NULL")).append("\n");
		rslt.append("Variables:").append((variables != null ? variables.toString() : "NULL")).append("\n");		
		
		return rslt.toString();
	}
	/**
	 * @return Returns the actorid.
	 */
	public String getActorid() {
		return actorid;
	}
	/**
	 * @return Returns the eventdata, built from the variables if not set.
	 */
	public String getEventdata() {
		
		// Blank or whitespace-only data is rebuilt; once built, it is cached in the field.
		if (eventdata == null || eventdata.trim().equals(""))
		{			
			if (variables != null) {
				// Gives text like "#k1=v1#k2=v2"; all keys and values must be Strings. A later
				// setVariables does not refresh it after the first build.
				eventdata = new EventDataStringConverter().convertHMtoString(variables);
			} else {
				// Without variables, an empty string is cached, so this getter never returns null.
				eventdata = "";
			}
		}
		
		return eventdata;
	}
	/**
	 * @return Returns the eventid.
	 */
	public String getEventid() {
		return eventid;
	}
	/**
	 * @return Returns the eventname.
	 */
	public String getEventname() {
		return eventname;
	}
	/**
	 * @return Returns the eventsource.
	 */
	public String getEventsource() {
		return eventsource;
	}
	/**
	 * @return Returns the eventstate.
	 */
	public String getEventstate() {
		return eventstate;
	}
	/**
	 * @return Returns the eventtimestamp.
	 */
	public Timestamp getEventtimestamp() {
		return eventtimestamp;
	}
	/**
	 * @return Returns the eventtype.
	 */
	public String getEventtype() {
		return eventtype;
	}
	/**
	 * @return Returns the logtimestamp.
	 */
	public Timestamp getLogtimestamp() {
		return logtimestamp;
	}

	/**
	 * @param actorid The actorid to set.
	 */
	public void setActorid(String actorid) {
		this.actorid = actorid;
	}
	/**
	 * @param eventid The eventid to set.
	 */
	public void setEventid(String eventid) {
		this.eventid = eventid;
	}
	/**
	 * @param eventname The eventname to set.
	 */
	public void setEventname(String eventname) {
		this.eventname = eventname;
	}
	/**
	 * @param eventsource The eventsource to set.
	 */
	public void setEventsource(String eventsource) {
		this.eventsource = eventsource;
	}
	/**
	 * @param eventstate The eventstate to set.
	 */
	public void setEventstate(String eventstate) {
		this.eventstate = eventstate;
	}
	/**
	 * @param eventtimestamp The eventtimestamp to set.
	 */
	public void setEventtimestamp(Timestamp eventtimestamp) {
		this.eventtimestamp = eventtimestamp;
	}
	/**
	 * @param eventtype The eventtype to set.
	 */
	public void setEventtype(String eventtype) {
		this.eventtype = eventtype;
	}
	/**
	 * @param logtimestamp The logtimestamp to set.
	 */
	public void setLogtimestamp(Timestamp logtimestamp) {
		this.logtimestamp = logtimestamp;
	}
	
	/**
	 * @return Returns the variables.
	 */
	public Map getVariables() {
		return variables;
	}
	/**
	 * @param map The variables to set.
	 */
	public void setVariables(Map map) {
		this.variables = map;
	}

	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the variables map and the Timestamp objects are shared with the clone.
		return super.clone();
	}
	
	/**
	 * @return Returns the errorEvent.
	 */
	public boolean isErrorEvent() {
		return errorEvent;
	}
	/**
	 * @param errorEvent The errorEvent to set.
	 */
	public void setErrorEvent(boolean errorEvent) {
		this.errorEvent = errorEvent;
	}
public String getContextId() {
	return contextId;
}
public void setContextId(String contextId) {
	this.contextId = contextId;
}
	
}
