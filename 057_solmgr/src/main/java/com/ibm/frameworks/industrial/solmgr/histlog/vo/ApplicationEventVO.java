/*
 * Carries one application event as a serializable bean of plain fields, with paired getters and
 * setters and no validation. Each setter replaces the whole value, the parameter array included,
 * and no field is computed from another.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.vo;

import java.io.Serializable;
import java.sql.Timestamp;

public class ApplicationEventVO implements Serializable {
    private static final long serialVersionUID = 4483626656262085614L;

		
	private String applicationName ;
	private String version;
	private String methodName ;
	private String level;
	/**
	 * EventTime, Userid and ErrorCode begin with capitals, so the lowercase parameters of their
	 * setters do not shadow them and can be assigned without this.
	 */
	private Timestamp EventTime ; 
	private String Userid ;
	private String ErrorCode ; 
	private String description ;
	private String mqMsgId ;
	/**
	 * A primitive int, so an unset msgId reads as 0, whereas the String mqMsgId reads as null.
	 */
	private int msgId;
	
	/**
	 * The array is kept exactly as passed in, and getParms returns that same array, so element
	 * changes made by any holder are seen by all of them.
	 */
	private ApplicationParameter[] parms ;

	public String getApplicationName() {
		return applicationName;
	}

	public String getDescription() {
		return description;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public Timestamp getEventTime() {
		return EventTime;
	}

	public String getLevel() {
		return level;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getUserid() {
		return Userid;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * @param applicationName
	 */
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	/**
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param errorCode
	 */
	public void setErrorCode(String errorCode) {
		// Assigns the field ErrorCode; the parameter name differs from it only in case.
		ErrorCode = errorCode;
	}

	/**
	 * @param eventTime
	 */
	public void setEventTime(Timestamp eventTime) {
		EventTime = eventTime;
	}

	/**
	 * @param level
	 */
	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * @param methodName
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * @param userid
	 */
	public void setUserid(String userid) {
		Userid = userid;
	}

	/**
	 * @param version
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	public ApplicationParameter[] getParms() {
		return parms;
	}

	public void setParms(ApplicationParameter[] parms) {
		this.parms = parms;
	}

	/**
	 * @return the mqMsgId
	 */
	public String getMqMsgId() {
		return mqMsgId;
	}

	/**
	 * @param mqMsgId the mqMsgId to set
	 */
	public void setMqMsgId(String mqMsgId) {
		this.mqMsgId = mqMsgId;
	}

	/**
	 * @return the msgId
	 */
	public int getMsgId() {
		return msgId;
	}

	/**
	 * @param msgId the msgId to set
	 */
	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

}
