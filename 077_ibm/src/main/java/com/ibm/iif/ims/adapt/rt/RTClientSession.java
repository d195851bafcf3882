package com.ibm.iif.ims.adapt.rt;

/**
 * A client session of RTAccess: who opened it, the prefix of its event channel, and the times the
 * session reaper checks (last access and the inactivity limit, in milliseconds).
 */
public class RTClientSession {
	private String clientInfo;
	private String pubMessagePrefix;
	/**
	 * Both times are milliseconds and compare directly with System.currentTimeMillis(); an
	 * interval of 600000 is ten minutes.
	 */
	private long lastAccessedTime;
	private long maxInactiveInterval;

	public String getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public String getPubMessagePrefix() {
		return pubMessagePrefix;
	}

	public void setPubMessagePrefix(String pubMessagePrefix) {
		this.pubMessagePrefix = pubMessagePrefix;
	}

	public long getLastAccessedTime() {
		return lastAccessedTime;
	}

	public void setLastAccessedTime(long lastAccessedTime) {
		this.lastAccessedTime = lastAccessedTime;
	}

	public long getMaxInactiveInterval() {
		return maxInactiveInterval;
	}

	public void setMaxInactiveInterval(long maxInactiveInterval) {
		this.maxInactiveInterval = maxInactiveInterval;
	}
}
