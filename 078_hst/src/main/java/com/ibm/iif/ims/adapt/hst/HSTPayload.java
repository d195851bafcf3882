package com.ibm.iif.ims.adapt.hst;

/**
 * One item of the history session: a measurement instance and property, the client handle it was
 * created with, the server handle the history server gave it, and when it was last read.
 */
public class HSTPayload {
	private final String instance;
	private final String property;
	private final long clientHandle;
	/**
	 * Zero until updateServerHandles sets it from the server's description.
	 */
	private long serverHandle;
	/**
	 * Starts at creation, so a new item is not inactive until a full interval passes unread.
	 */
	private long lastAccessedTime = System.currentTimeMillis();

	public HSTPayload(String instance, String property, long clientHandle) {
		this.instance = instance;
		this.property = property;
		this.clientHandle = clientHandle;
	}

	public String getInstance() {
		return instance;
	}

	public String getProperty() {
		return property;
	}

	public long getClientHandle() {
		return clientHandle;
	}

	public long getServerHandle() {
		return serverHandle;
	}

	public void setServerHandle(long serverHandle) {
		this.serverHandle = serverHandle;
	}

	public long getLastAccessedTime() {
		return lastAccessedTime;
	}

	public void setLastAccessedTime(long lastAccessedTime) {
		this.lastAccessedTime = lastAccessedTime;
	}
}
