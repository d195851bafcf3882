package com.ibm.frameworks.industrial.studio.pnid.data;

import java.io.Serializable;

/**
 * A P&ID or connectivity diagram document as the studio lists, opens and saves it: its id, label,
 * version, status and owner, the node a connectivity diagram is attached to, and the diagram's
 * bytes when loaded.
 */
public class PnidDocument implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uid;
	private String label;
	private String status;
	private String userName;
	private String version;
	/**
	 * Null until the diagram is loaded; the getter and setter hand over the array itself, not a
	 * copy.
	 */
	private byte[] data;
	private String attachPoint;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/** The RSM id of the node a connectivity diagram is attached to. */
	public String getAttachPoint() {
		return attachPoint;
	}

	public void setAttachPoint(String attachPoint) {
		this.attachPoint = attachPoint;
	}

	public String toString() {
		// Lists built on toString show the label; a null label gives null.
		return label;
	}
}
