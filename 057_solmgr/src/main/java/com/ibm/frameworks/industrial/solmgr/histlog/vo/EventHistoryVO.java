/*
 * Holds one event history record as a serializable, cloneable bean of plain fields, with no checks
 * and no derived values. Callers fill it through the setters and read it through the getters, and
 * asString renders every field, the variables map included, one line each. clone makes a shallow
 * copy: the copy and the original share the same variables map and Timestamp objects. Replacing a
 * field on one of them leaves the other unchanged, but mutating a shared object is seen by both.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Map;

/**
 * The raw Map type used for variables produces unchecked warnings, and this silences them for the
 * class. Nothing checks the types of the map's keys or values.
 */
@SuppressWarnings("unchecked")
public class EventHistoryVO implements Serializable, java.lang.Cloneable {

	/**
	 * Kept fixed so that previously serialized instances still deserialize after recompiling; a
	 * new value makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4699958892889106641L;
	private String eventid;
	private String logtype;
	private String eventsource;
	private String eventname;
	private String eventtype;
	private Timestamp eventtimestamp;
	private String actorid;
	private String actortype;
	/**
	 * Integer, so an unset value is null and asString prints NULL for it rather than 0.
	 */
	private Integer startactionseqno; 
	private String referenceid;
	private String processname ;
	private String processversion;
	private Timestamp logtimestamp;
	/**
	 * Also an Integer, with the same null-means-unset behaviour in asString as startactionseqno.
	 */
	private Integer productid;
	private String orderid;
	private String eventstate;
	private String eventdata;
	/**
	 * Stored by reference and shared with clones; the getter and setter hand the same map in and
	 * out without copying it.
	 */
	private Map variables;
	
	/**
	 * 
	 * @return VO as a printable string
	 */
	public String asString() {
		// Builds eighteen "Label: value" lines, each ending in a newline. Null fields print as
		// NULL in capitals, where a plain append of a null String would print "null". Example:
		// eventname "Start", productid 12 and the rest unset gives "Event Id: NULL\nLogtype:
		// NULL\nEvent Source: NULL\nEvent Name: Start\n", then NULL lines until "Product ID:
		// 12\n", and further NULL lines after that.
		StringBuffer rslt = new StringBuffer();
		rslt.append("Event Id: ").append(this.eventid != null ? this.eventid : "NULL").append("\n");
		rslt.append("Logtype: ").append(this.logtype != null ? this.logtype : "NULL").append("\n");
		rslt.append("Event Source: ").append(this.eventsource != null ? this.eventsource : "NULL").append("\n");
		rslt.append("Event Name: ").append(this.eventname != null ? this.eventname : "NULL").append("\n");
		rslt.append("Event Type: ").append(this.eventtype != null ? this.eventtype : "NULL").append("\n");
		// Timestamps print in the JDBC escape form yyyy-mm-dd hh:mm:ss.fffffffff, here and for
		// logtimestamp below.
		rslt.append("Event Timestamp: ").append(this.eventtimestamp != null ? this.eventtimestamp.toString() : "NULL").append("\n");
		rslt.append("Actor ID: ").append(this.actorid != null ? this.actorid : "NULL").append("\n");
		rslt.append("Actor Type: ").append(this.actortype != null ? this.actortype : "NULL").append("\n");
		rslt.append("Start Action Seq Number: ").append(this.startactionseqno != null ? this.startactionseqno.toString() : "NULL").append("\n");
		rslt.append("Reference ID: ").append(this.referenceid != null ? this.referenceid : "NULL").append("\n");
		rslt.append("Process Name: ").append(this.processname != null ? this.processname : "NULL").append("\n");
		rslt.append("Process Version: ").append(this.processversion != null ? this.processversion : "NULL").append("\n");
		rslt.append("Log Timestamp: ").append(this.logtimestamp != null ? this.logtimestamp.toString() : "NULL").append("\n");
		rslt.append("Product ID: ").append(this.productid != null ? this.productid.toString() : "NULL").append("\n");
		rslt.append("Order ID: ").append(this.orderid != null ? this.orderid : "NULL").append("\n");
		rslt.append("Event State: ").append(this.eventstate != null ? this.eventstate : "NULL").append("\n");
		rslt.append("Event Data: ").append(this.eventdata != null ? this.eventdata : "NULL").append("\n");
		// Uses the map's own toString, so a HashMap holding key a with value 1 prints "{a=1}",
		// with entries in the order that map yields them. Unlike the other labels, this one has no
		// space before the value.
		rslt.append("Variables:").append(this.variables != null ? this.variables.toString() : "NULL").append("\n");
		return rslt.toString();
		
	}

	/**
	 * @return
	 * @uml.property  name="actorid"
	 */
	public String getActorid() {
		return actorid;
	}
	/**
	 * @return
	 * @uml.property  name="actortype"
	 */
	public String getActortype() {
		return actortype;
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
	 * @uml.property  name="eventname"
	 */
	public String getEventname() {
		return eventname;
	}
	/**
	 * @return
	 * @uml.property  name="eventsource"
	 */
	public String getEventsource() {
		return eventsource;
	}
	/**
	 * @return
	 * @uml.property  name="eventstate"
	 */
	public String getEventstate() {
		return eventstate;
	}
	/**
	 * @return
	 * @uml.property  name="eventtimestamp"
	 */
	public Timestamp getEventtimestamp() {
		return eventtimestamp;
	}
	/**
	 * @return
	 * @uml.property  name="eventtype"
	 */
	public String getEventtype() {
		return eventtype;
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
	 * @uml.property  name="processname"
	 */
	public String getProcessname() {
		return processname;
	}
	/**
	 * @return
	 * @uml.property  name="processversion"
	 */
	public String getProcessversion() {
		return processversion;
	}
	/**
	 * @return
	 * @uml.property  name="productid"
	 */
	public Integer getProductid() {
		return productid;
	} 
	/**
	 * @return
	 * @uml.property  name="referenceid"
	 */
	public String getReferenceid() {
		return referenceid;
	}
	/**
	 * @return
	 * @uml.property  name="startactionseqno"
	 */
	public Integer getStartactionseqno() {
		return startactionseqno;
	}
	/**
	 * @param actorid
	 * @uml.property  name="actorid"
	 */
	public void setActorid(String actorid) {
		this.actorid = actorid;
	}
	/**
	 * @param actortype
	 * @uml.property  name="actortype"
	 */
	public void setActortype(String actortype) {
		this.actortype = actortype;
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
	 * @param eventname
	 * @uml.property  name="eventname"
	 */
	public void setEventname(String eventname) {
		this.eventname = eventname;
	}
	/**
	 * @param eventsource
	 * @uml.property  name="eventsource"
	 */
	public void setEventsource(String eventsource) {
		this.eventsource = eventsource;
	}
	/**
	 * @param eventstate
	 * @uml.property  name="eventstate"
	 */
	public void setEventstate(String eventstate) {
		this.eventstate = eventstate;
	}
	/**
	 * @param eventtimestamp
	 * @uml.property  name="eventtimestamp"
	 */
	public void setEventtimestamp(Timestamp eventtimestamp) {
		this.eventtimestamp = eventtimestamp;
	}
	/**
	 * @param eventtype
	 * @uml.property  name="eventtype"
	 */
	public void setEventtype(String eventtype) {
		this.eventtype = eventtype;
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
	 * @param processname
	 * @uml.property  name="processname"
	 */
	public void setProcessname(String processname) {
		this.processname = processname;
	}
	/**
	 * @param processversion
	 * @uml.property  name="processversion"
	 */
	public void setProcessversion(String processversion) {
		this.processversion = processversion;
	}
	/**
	 * @param productid
	 * @uml.property  name="productid"
	 */
	public void setProductid(Integer productid) {
		this.productid = productid;
	}
	/**
	 * @param referenceid
	 * @uml.property  name="referenceid"
	 */
	public void setReferenceid(String referenceid) {
		this.referenceid = referenceid;
	}
	/**
	 * @param startactionseqno
	 * @uml.property  name="startactionseqno"
	 */
	public void setStartactionseqno(Integer startactionseqno) {
		this.startactionseqno = startactionseqno;
	}
	/**
	 * @return
	 * @uml.property  name="orderid"
	 */
	public String getOrderid() {
		return orderid;
	}

	/**
	 * @param orderid
	 * @uml.property  name="orderid"
	 */
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	
	/**
	 * @return variables
	 */
	public Map getVariables() {
		// Returns the live map, not a copy, so callers can change this record's variables through
		// it.
		return this.variables;
	}
	
	/**
	 * @param map
	 */
	public void setVariables(Map map) {
		// Takes the caller's map as is and accepts null, which asString prints as NULL.
		this.variables = map;
	}
	
	/**
	 * The class implements Cloneable, so Object.clone succeeds here. The checked exception stays
	 * in the signature, though, so callers must still catch or declare it.
	 */
	public Object clone()throws java.lang.CloneNotSupportedException
	{
		// The result is typed as Object, so callers cast it back to EventHistoryVO.
		return super.clone();
	}

}
