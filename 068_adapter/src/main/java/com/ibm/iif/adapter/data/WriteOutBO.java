package com.ibm.iif.adapter.data;

import java.io.Serializable;

/**
 * Result of a write; the status is false unless it is set.
 */
public class WriteOutBO implements Serializable{
	private boolean writeStatus;

	/**
	 * @return the writeStatus
	 */
	public boolean isWriteStatus() {
		return writeStatus;
	}

	/**
	 * @param writeStatus the writeStatus to set
	 */
	public void setWriteStatus(boolean writeStatus) {
		this.writeStatus = writeStatus;
	}

}
