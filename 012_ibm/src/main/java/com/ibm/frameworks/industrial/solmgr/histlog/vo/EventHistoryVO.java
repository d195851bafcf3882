package com.ibm.frameworks.industrial.solmgr.histlog.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable value object holding one event history record. Every field may be null, and
 * asString prints such fields as "NULL".
 */
public class EventHistoryVO implements Serializable, Cloneable {
    /**
     * Fixed so that serialized instances stay compatible while the field set is unchanged. Adding
     * or retyping fields needs care.
     */
    private static final long serialVersionUID = 4699958892889106641L;
    private String                  eventid;               
    private String                  logtype;               
    private String                  eventsource;           
    private String                  eventname;             
    private String                  eventtype;             
    private Timestamp         eventtimestamp;        
    private String                  actorid;               
    private String                  actortype;             
    private Integer                 startactionseqno;      
    private String                  referenceid;           
    private String                  processname;           
    private String                  processversion;        
    private Timestamp         logtimestamp;          
    private Integer                 productid;             
    private String                  orderid;          
    private String                  eventstate;            
    private String                  eventdata;   
    
    /**
     * Declared as HashMap rather than Map so that the field itself is serializable and its values
     * must be Serializable.
     */
    private HashMap<String, Serializable> variables;
          
	/**
	 * Builds a multi-line dump with one "Label: value" line per field. A null field prints as the
	 * text NULL, so a field holding the string "NULL" looks the same.
	 */
	public String asString() {
       	StringBuffer rslt = new StringBuffer();
        rslt.append("Event Id: ").append((eventid==null?"NULL":eventid)).append("\n");
        rslt.append("Logtype: ").append((logtype==null?"NULL":logtype)).append("\n");
        rslt.append("Event Source: ").append((eventsource==null?"NULL":eventsource)).append("\n");
        rslt.append("Event Name: ").append((eventname==null?"NULL":eventname)).append("\n");
        rslt.append("Event Type: ").append((eventtype==null?"NULL":eventtype)).append("\n");
        rslt.append("Event Timestamp: ").append((eventtimestamp==null?"NULL":eventtimestamp.toString())).append("\n");
        rslt.append("Actor ID: ").append((actorid==null?"NULL":actorid)).append("\n");
        rslt.append("Actor Type: ").append((actortype==null?"NULL":actortype)).append("\n");
        rslt.append("Start Action Seq Number: ").append((startactionseqno==null?"NULL":startactionseqno.toString())).append("\n");
        rslt.append("Reference ID: ").append((referenceid==null?"NULL":referenceid)).append("\n");
        rslt.append("Process Name: ").append((processname==null?"NULL":processname)).append("\n");
        rslt.append("Process Version: ").append((processversion==null?"NULL":processversion)).append("\n");
        rslt.append("Log Timestamp: ").append((logtimestamp==null?"NULL":logtimestamp.toString())).append("\n");
        rslt.append("Product ID: ").append((productid==null?"NULL":productid.toString())).append("\n");
        rslt.append("Order ID: ").append((orderid==null?"NULL":orderid)).append("\n");
        rslt.append("Event State: ").append((eventstate==null?"NULL":eventstate)).append("\n");
        rslt.append("Event Data: ").append((eventdata==null?"NULL":eventdata)).append("\n");
        // Uses the map's own toString, so the order of the variables follows HashMap iteration and
        // is not stable.
        rslt.append("Variables:").append((variables==null?"NULL":variables.toString())).append("\n");
        
             
        return rslt.toString();
    }

	/**
	 * @return the actorid
	 */
	public String getActorid() {
		return actorid;
	}

	/**
	 * @return the actortype
	 */
	public String getActortype() {
		return actortype;
	}

	/**
	 * @return the eventdata
	 */
	public String getEventdata() {
		return eventdata;
	}

	/**
	 * @return the eventid
	 */
	public String getEventid() {
		return eventid;
	}

	/**
	 * @return the eventname
	 */
	public String getEventname() {
		return eventname;
	}

	/**
	 * @return the eventsource
	 */
	public String getEventsource() {
		return eventsource;
	}

	/**
	 * @return the eventstate
	 */
	public String getEventstate() {
		return eventstate;
	}

	/**
	 * @return the eventtimestamp
	 */
	public Timestamp getEventtimestamp() {
		return eventtimestamp;
	}

	/**
	 * @return the eventtype
	 */
	public String getEventtype() {
		return eventtype;
	}

	/**
	 * @return the logtimestamp
	 */
	public Timestamp getLogtimestamp() {
		return logtimestamp;
	}

	/**
	 * @return the logtype
	 */
	public String getLogtype() {
		return logtype;
	}

	/**
	 * @return the processname
	 */
	public String getProcessname() {
		return processname;
	}

	/**
	 * @return the processversion
	 */
	public String getProcessversion() {
		return processversion;
	}

	/**
	 * @return the productid
	 */
	public Integer getProductid() {
		return productid;
	}

	/**
	 * @return the referenceid
	 */
	public String getReferenceid() {
		return referenceid;
	}

	/**
	 * @return the startactionseqno
	 */
	public Integer getStartactionseqno() {
		return startactionseqno;
	}

	/**
	 * @param actorid the actorid to set
	 */
	public void setActorid(String actorid) {
		this.actorid = actorid;
	}

	/**
	 * @param actortype the actortype to set
	 */
	public void setActortype(String actortype) {
		this.actortype = actortype;
	}

	/**
	 * @param eventdata the eventdata to set
	 */
	public void setEventdata(String eventdata) {
		this.eventdata = eventdata;
	}

	/**
	 * @param eventid the eventid to set
	 */
	public void setEventid(String eventid) {
		this.eventid = eventid;
	}

	/**
	 * @param eventname the eventname to set
	 */
	public void setEventname(String eventname) {
		this.eventname = eventname;
	}

	/**
	 * @param eventsource the eventsource to set
	 */
	public void setEventsource(String eventsource) {
		this.eventsource = eventsource;
	}

	/**
	 * @param eventstate the eventstate to set
	 */
	public void setEventstate(String eventstate) {
		this.eventstate = eventstate;
	}

	/**
	 * @param eventtimestamp the eventtimestamp to set
	 */
	public void setEventtimestamp(Timestamp eventtimestamp) {
		this.eventtimestamp = eventtimestamp;
	}

	/**
	 * @param eventtype the eventtype to set
	 */
	public void setEventtype(String eventtype) {
		this.eventtype = eventtype;
	}

	/**
	 * @param logtimestamp the logtimestamp to set
	 */
	public void setLogtimestamp(Timestamp logtimestamp) {
		this.logtimestamp = logtimestamp;
	}

	/**
	 * @param logtype the logtype to set
	 */
	public void setLogtype(String logtype) {
		this.logtype = logtype;
	}

	/**
	 * @param processname the processname to set
	 */
	public void setProcessname(String processname) {
		this.processname = processname;
	}

	/**
	 * @param processversion the processversion to set
	 */
	public void setProcessversion(String processversion) {
		this.processversion = processversion;
	}

	/**
	 * @param productid the productid to set
	 */
	public void setProductid(Integer productid) {
		this.productid = productid;
	}

	/**
	 * @param referenceid the referenceid to set
	 */
	public void setReferenceid(String referenceid) {
		this.referenceid = referenceid;
	}

	/**
	 * @param startactionseqno the startactionseqno to set
	 */
	public void setStartactionseqno(Integer startactionseqno) {
		this.startactionseqno = startactionseqno;
	}

	/**
	 * @return the orderid
	 */
	public String getOrderid() {
		return orderid;
	}

	/**
	 * @param orderid the orderid to set
	 */
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	/**
	 * @return the variables
	 */
	public HashMap<String, Serializable> getVariables() {
		// Returns the live map, not a copy, so changes the caller makes show in this object.
		return variables;
	}

	/**
	 * @param variables the variables to set
	 */
	public void setVariables(HashMap<String, Serializable> variables) {
		// Keeps the reference given, so later changes by the caller show in this object.
		this.variables = variables;
	}

	/**
	 * Raw overload that casts the argument. A Map that is not a HashMap throws ClassCastException,
	 * and values that are not Serializable are not checked here.
	 */
	public void setVariables(Map map) {
		this.variables = (HashMap)map;
	}
	
	/**
	 * Shallow clone through Object.clone. Timestamps and the variables map are shared with the
	 * original, so mutating them in one copy affects the other.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

}
