package com.ibm.frameworks.industrial.solmgr.histlog.vo;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A logged message. msgid is an Integer, so it can be null until a value is assigned.
 */
public class LogMessageVO implements Serializable {

	private static final long serialVersionUID = -4380284832950853915L;
	private Integer msgid;
	private Timestamp msgtimestamp;
	private String level;
	private String actor;
	private String eventid;
	private String message;
	
	/**
	 * 
	 * @return VO as a printable string
	 */
	public String asString() {
		// Null fields print as "NULL", so the output always has six lines.
		StringBuffer rslt = new StringBuffer();
		rslt.append("Message Id: ").append(this.msgid != null ? this.msgid.toString() : "NULL").append("\n");
		rslt.append("Message Timestamp: ").append(this.msgtimestamp != null ? this.msgtimestamp.toString() : "NULL").append("\n");
		rslt.append("Level: ").append(this.level != null ? this.level : "NULL").append("\n");
		rslt.append("Actor: ").append(this.actor != null ? this.actor : "NULL").append("\n");
		rslt.append("Event Id: ").append(this.eventid != null ? this.eventid : "NULL").append("\n");
		rslt.append("Message: ").append(this.message != null ? this.message : "NULL").append("\n");
		return rslt.toString();
		
	}
	
	/**
	 * @return
	 * @uml.property  name="actor"
	 */
	public String getActor() {
		return actor;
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
	 * @uml.property  name="level"
	 */
	public String getLevel() {
		return level;
	}
	/**
	 * @return
	 * @uml.property  name="message"
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @return
	 * @uml.property  name="msgid"
	 */
	public Integer getMsgid() {
		return msgid;
	}
	/**
	 * @return
	 * @uml.property  name="msgtimestamp"
	 */
	public Timestamp getMsgtimestamp() {
		return msgtimestamp;
	}
	/**
	 * @param actor
	 * @uml.property  name="actor"
	 */
	public void setActor(String actor) {
		this.actor = actor;
	}
	/**
	 * @param eventid
	 * @uml.property  name="eventid"
	 */
	public void setEventid(String eventid) {
		this.eventid = eventid;
	}
	/**
	 * @param level
	 * @uml.property  name="level"
	 */
	public void setLevel(String level) {
		this.level = level;
	}
	/**
	 * @param message
	 * @uml.property  name="message"
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * @param msgid
	 * @uml.property  name="msgid"
	 */
	public void setMsgid(Integer msgid) {
		this.msgid = msgid;
	}
	/**
	 * @param msgtimestamp
	 * @uml.property  name="msgtimestamp"
	 */
	public void setMsgtimestamp(Timestamp msgtimestamp) {
		this.msgtimestamp = msgtimestamp;
	}

}
