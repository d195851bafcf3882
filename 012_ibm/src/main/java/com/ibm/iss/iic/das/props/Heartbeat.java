package com.ibm.iss.iic.das.props;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * The Heartbeat contains the information necessary to make the connection with the Client heartbeat.
 * The Data Server app must periodically send out a message on the Event Bus in
 * order to let the client know that there is an active subscription.
 *
 */
public class Heartbeat implements Serializable {

	/**
	 * Fixed serialization id: keep it stable for compatibility with serialized heartbeats.
	 */
	private static final long serialVersionUID = -5282306462091796394L;

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n\n" +
		"IBM Integrated Information Core PID 5724-Y59IB\n\n" +
		"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n";
	
	/**
	 * Paired with heartbeatInterval (ms) and lastHeartbeat (epoch ms) to describe one
	 * subscription's heartbeat state.
	 */
	private long subscriptionHandle;
	/** the heartbeat hb-interval (millis) */
	private long heartbeatInterval;

	private String source;
	/** last heartbeat send time- System.currentTimeMillis() */
	private long lastHeartbeat;
	
	/**
	 * Default constructor.
	 */
	public Heartbeat() {
    }

	/**
	 * Copy Constructor
	 */
	public Heartbeat(Heartbeat hb) {
		// Field-by-field copy. All fields are primitives or immutable Strings, so the copy shares
		// no mutable state with hb.
		source = hb.source;
		subscriptionHandle = hb.subscriptionHandle;
		heartbeatInterval = hb.heartbeatInterval;
		lastHeartbeat = hb.lastHeartbeat;
	}
	
    /**
	 * Instantiates a new heartbeat object.
	 *
	 * @param subscriptionHandle the subscriptionHandle
	 * @param heartbeatInterval the heartbeatInterval (ms)
	 * @param source the source
	 * @param lastHeartbeat the lastHeartbeat (System.currentTimeMillis())
	 */
	public Heartbeat(String source, long subscriptionHandle, long heartbeatInterval, long lastHeartbeat) {
	        this.source = source;
	        this.subscriptionHandle = subscriptionHandle;
	        this.heartbeatInterval = heartbeatInterval;
	        this.lastHeartbeat = lastHeartbeat;
	}

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // lastHeartbeat is read as epoch milliseconds. A value of 0 prints as the epoch start in
        // the default time zone. source is not included in this text.
        Date date = new Date(this.lastHeartbeat);
        return new StringBuilder("subscriptionHandle=")
        .append(subscriptionHandle)
        .append(";")
        .append("heartbeatInterval=").append(heartbeatInterval)
        .append(";")
        .append("lastHeartbeat=").append(date.toString()).toString();
    }

    /**
     * Gets the subscription handle.
     *
     * @return the subscription handle (unique)
     */
    public long getSubscriptionHandle() {
        return subscriptionHandle;
    }

    /**
     * Sets the subscription handle.
     *
     * @param subscriptionHandle the subscriptionHandle 
     */
    public void setSubscriptionHandle(long subscriptionHandle) {
        this.subscriptionHandle = subscriptionHandle;
    }

    /**
     * Gets the heartbeat interval (ms)
     *
     * @return the heartbeat interval (ms)
     */
    public long getHeartbeatInterval() {
        return heartbeatInterval;
    }

    /**
     * Sets the heartbeatInterval (ms)
     *
     * @param heartbeatInterval the heartbeat interval (ms)
     */
    public void setHeartbeatInterval(long heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    /**
     * Gets the lastHeartbeat time (System.currentTimeMillis())
     *
     * @return the lastHeartbeat time (System.currentTimeMillis())
     */
    public long getLastHeartbeat() {
        return lastHeartbeat;
    }

    /**
     * Sets the lastHeartbeat time (System.currentTimeMillis())
     *
     * @param lastHeartbeat the lastHeartbeat (ms)
     */
    public void setLastHeartbeat(long lastHeartbeat) {
        this.lastHeartbeat = lastHeartbeat;
    }

		/**
		 * @param source the source to set
		 */
		public void setSource(String source) {
			this.source = source;
		}

		/**
		 * @return the source
		 */
		public String getSource() {
			return source;
		}

}
