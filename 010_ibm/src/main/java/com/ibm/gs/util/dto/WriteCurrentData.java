/*
 * Carries one current data write: the values to write and the session handle they go under.
 */
package com.ibm.gs.util.dto;

import java.io.Serializable;

/**
 * A write of current values; sessionHandle -1 opens a new session.
 */
public class WriteCurrentData implements Serializable {

	private static final long serialVersionUID = 1L;

	private WriteDataRequest[] writeDataRequests;
	/**
	 * Starts at -1, so a write built without setSessionHandle opens a new session.
	 */
	private long sessionHandle = -1;

	public WriteDataRequest[] getWriteDataRequests() {
		return writeDataRequests;
	}

	public void setWriteDataRequests(WriteDataRequest[] writeDataRequests) {
		this.writeDataRequests = writeDataRequests;
	}

	public long getSessionHandle() {
		return sessionHandle;
	}

	public void setSessionHandle(long sessionHandle) {
		this.sessionHandle = sessionHandle;
	}

}
