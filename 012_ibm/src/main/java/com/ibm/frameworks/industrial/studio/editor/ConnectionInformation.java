package com.ibm.frameworks.industrial.studio.editor;

import java.io.Serializable;

/**
 * Holds the two endpoints of one connection: an ID and a connection point for each end, plus a
 * connection type. All fields are plain strings with no checks, so any of them may be null until
 * set.
 */
public class ConnectionInformation implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable as long as the field layout is kept
	 * compatible.
	 */
	private static final long serialVersionUID = -5720976771490372709L;
	private String fromConnPt;
	private String toConnPt;
	private String fromID;
	private String toID;
	private String connType;
	
	
	/**
	 * @return the fromConnPt
	 */
	public String getFromConnPt() {
		return fromConnPt;
	}
	/**
	 * @param fromConnPt the fromConnPt to set
	 */
	public void setFromConnPt(String fromConnPt) {
		this.fromConnPt = fromConnPt;
	}
	/**
	 * @return the toConnPt
	 */
	public String getToConnPt() {
		return toConnPt;
	}
	/**
	 * @param toConnPt the toConnPt to set
	 */
	public void setToConnPt(String toConnPt) {
		this.toConnPt = toConnPt;
	}
	/**
	 * @return the fromID
	 */
	public String getFromID() {
		return fromID;
	}
	/**
	 * @param fromID the fromID to set
	 */
	public void setFromID(String fromID) {
		this.fromID = fromID;
	}
	/**
	 * @return the toID
	 */
	public String getToID() {
		return toID;
	}
	/**
	 * @param toID the toID to set
	 */
	public void setToID(String toID) {
		this.toID = toID;
	}
	/**
	 * @return the connType
	 */
	public String getConnType() {
		return connType;
	}
	/**
	 * @param connType the connType to set
	 */
	public void setConnType(String connType) {
		this.connType = connType;
	}
	
	
}
