/*
 * Runs as a commonj timer callback that expires client heartbeats. Each firing reads the current
 * heartbeat map through HeartbeatHelper and deletes, by subscription handle, every entry whose
 * last heartbeat is older than its own interval. Each deletion opens its own connection and closes
 * it once that deletion ends.
 */
package com.ibm.iss.iic.das.listener;

import com.ibm.iss.iic.das.helper.HeartbeatHelper;
import com.ibm.iss.iic.das.props.Heartbeat;

import commonj.timers.Timer;
import commonj.timers.TimerListener;

import java.sql.Connection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class ensures heart beat periodically within the heartbeat interval. If
 * not, the client's heartbeat is deleted by its subscription handle.
 * 
 */
public class HeartbeatTimerListener implements TimerListener {

	/** copyright notice */
	public static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of IBM (c) Copyright IBM Corp. 2009-2010  All rights " + 
			"reserved. US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with IBM Corp.";

	private static final String CLASS_NAME = HeartbeatTimerListener.class.getCanonicalName();

	private static Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Timer listener implements timerExpired method, this method should contain
	 * actions that will be performed when Timer fires.
	 * 
	 * @param timer
	 */
	public void timerExpired(Timer timer) {

		final String methodName = "HeartbeatTimerExpired";

		if (logger.isLoggable(Level.FINE)) {
			logger.entering(this.getClass().getName(), methodName);
		}

		try {
			HeartbeatHelper hbHelper = new HeartbeatHelper();
			
			HashMap<Long, Heartbeat> heartbeatMap =  hbHelper.getHeartbeatList();
			
			if (heartbeatMap != null && heartbeatMap.size() > 0) {
				if (logger.isLoggable(Level.FINE)) {
					logger.fine("heartbeat list size= " + heartbeatMap.size());
				}			
		
				Collection hbList = heartbeatMap.values();			
				Iterator it = hbList.iterator();
				while(it.hasNext()) {
					Heartbeat hb = (Heartbeat)it.next();
					// An interval of zero or less means the entry never expires here.
					if (hb.getHeartbeatInterval() > 0) {
						long heartbeatInterval = hb.getHeartbeatInterval();
						// Expires when the elapsed time is strictly greater than the interval; for
						// example, an interval of 60000 and a last heartbeat 60001 ms ago triggers
						// the delete, while exactly 60000 ms does not.
						if (System.currentTimeMillis() - hb.getLastHeartbeat() > heartbeatInterval) {
							if (logger.isLoggable(Level.FINE)) {
								logger.fine("client walked away, handle= "
									+ hb.getSubscriptionHandle());
							}
							// The connection is closed in finally, so it is released even when the
							// delete throws.
							Connection conn = hbHelper.createConnection();
							try {
								hbHelper.deleteHeartbeatByHandle(conn,	hb.getSubscriptionHandle());
							} finally {
								conn.close();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends this pass, so entries after the failing one wait for the next
			// firing; the error is visible only at FINE level.
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("subscription timer cancelled:" + e.getMessage());
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(this.getClass().getName(), methodName);
		}
	}

}
