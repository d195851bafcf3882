package com.ibm.frameworks.industrial.solmgr;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Map;

/**
 * <p>
 * Title: SolMgr Custom Logging (SolMgrEventHistoryDisplayVO.java)
 * </p>
 * Value Object used to display an event history entry.
 */
public class SolMgrEventHistoryDisplayVO implements Serializable , Cloneable {
	
	private String eventid;
	private String logtype;
	private String eventsource;
	private String eventname;
	private String eventtype;
	private Timestamp eventtimestamp;
	private String actorid;
	private String actortype;
	private Integer startactionseqno;
	private String referenceid;
	private String processname;
	private String processversion;
	private Timestamp logtimestamp;
	private Integer productid;
	private String orderid;
	private String eventstate;
	private boolean errorEvent;
	private String parentEventID; 
	private String eventdata;
	private Map variables;
	
	/**
	 * Returns a formatted String of all the contents of the VO
	 */
	public String asString()
	{
		// Null fields print as "NULL"; parentEventID is not included.
		StringBuffer rslt = new StringBuffer();
		
		rslt.append("Event Id: ").append((eventid != null ? eventid : "NULL")).append("\n");
		rslt.append("Logtype: ").append((logtype != null ? logtype : "NULL")).append("\n");
		rslt.append("Event Source: ").append((eventsource != null ? eventsource : "NULL")).append("\n");
		rslt.append("Event Name: ").append((eventname != null ? eventname : "NULL")).append("\n");
		rslt.append("Event Type: ").append((eventtype != null ? eventtype : "NULL")).append("\n");
		rslt.append("Event Timestamp: ").append((eventtimestamp != null ? eventtimestamp.toString() : "NULL")).append("\n");
		rslt.append("Actor ID: ").append((actorid != null ? actorid : "NULL")).append("\n");
		rslt.append("Actor Type: ").append((actortype != null ? actortype : "NULL")).append("\n");
		rslt.append("Start Action Seq Number: ").append((startactionseqno != null ? startactionseqno.toString() : "NULL")).append("\n");
		rslt.append("Reference ID: ").append((referenceid != null ? referenceid : "NULL")).append("\n");
		rslt.append("Process Name: ").append((processname != null ? processname : "NULL")).append("\n");
		rslt.append("Process Version: ").append((processversion != null ? processversion : "NULL")).append("\n");
		rslt.append("Log Timestamp: ").append((logtimestamp != null ? logtimestamp.toString() : "NULL")).append("\n");
		rslt.append("Product ID: ").append((productid != null ? productid.toString() : "NULL")).append("\n");
		rslt.append("Order ID: ").append((orderid != null ? orderid : "NULL")).append("\n");
		rslt.append("Event State: ").append((eventstate != null ? eventstate : "NULL")).append("\n");
		rslt.append("Error Event?: ").append((errorEvent ? "Error Event" : "Not in Error")).append("\n");
		// Unlike the subclass, this getter does not build event data from variables.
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
	 * @return Returns the actortype.
	 */
	public String getActortype() {
		return actortype;
	}
	/**
	 * @return Returns the eventdata.
	 */
	public String getEventdata() {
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
	 * @return Returns the logtype.
	 */
	public String getLogtype() {
		return logtype;
	}
	/**
	 * @return Returns the processname.
	 */
	public String getProcessname() {
		return processname;
	}
	/**
	 * @return Returns the processversion.
	 */
	public String getProcessversion() {
		return processversion;
	}
	/**
	 * @return Returns the productid.
	 */
	public Integer getProductid() {
		return productid;
	}
	/**
	 * @return Returns the referenceid.
	 */
	public String getReferenceid() {
		return referenceid;
	}
	/**
	 * @return Returns the startactionseqno.
	 */
	public Integer getStartactionseqno() {
		return startactionseqno;
	}
	/**
	 * @param actorid The actorid to set.
	 */
	public void setActorid(String actorid) {
		this.actorid = actorid;
	}
	/**
	 * @param actortype The actortype to set.
	 */
	public void setActortype(String actortype) {
		this.actortype = actortype;
	}
	/**
	 * @param eventdata The eventdata to set.
	 */
	public void setEventdata(String eventdata) {
		this.eventdata = eventdata;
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
	 * @param logtype The logtype to set.
	 */
	public void setLogtype(String logtype) {
		this.logtype = logtype;
	}
	/**
	 * @param processname The processname to set.
	 */
	public void setProcessname(String processname) {
		this.processname = processname;
	}
	/**
	 * @param processversion The processversion to set.
	 */
	public void setProcessversion(String processversion) {
		this.processversion = processversion;
	}
	/**
	 * @param productid The productid to set.
	 */
	public void setProductid(Integer productid) {
		this.productid = productid;
	}
	/**
	 * @param referenceid The referenceid to set.
	 */
	public void setReferenceid(String referenceid) {
		this.referenceid = referenceid;
	}
	/**
	 * @param startactionseqno The startactionseqno to set.
	 */
	public void setStartactionseqno(Integer startactionseqno) {
		this.startactionseqno = startactionseqno;
	}
	/**
	 * @return Returns the orderid.
	 */
	public String getOrderid() {
		return orderid;
	}
	/**
	 * @param orderid The orderid to set.
	 */
	public void setOrderid(String orderid) {
		this.orderid = orderid;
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
		// The map is stored by reference and is shared with clones.
		this.variables = map;
	}

	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the Map and the Timestamps are shared, not duplicated.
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
	/**
	 * @return Returns the parentEventID.
	 */
	public String getParentEventID() {
		return parentEventID;
	}
	/**
	 * @param parentEventID The parentEventID to set.
	 */
	public void setParentEventID(String parentEventID) {
		this.parentEventID = parentEventID;
	}
}
