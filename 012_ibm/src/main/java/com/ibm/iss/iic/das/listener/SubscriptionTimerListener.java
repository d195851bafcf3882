/*
 * Runs as a commonj timer callback bound to one subscription, which is fixed when the listener is
 * constructed. Each firing turns the stored request list into an array and reads current data
 * through the local SubscriptionRead EJB. It then publishes the response to the
 * "jms/das.subscription.q" queue through SIBusPublisher, with the source, subscription handle and
 * subscription id attached as message properties. Errors are logged at SEVERE and never propagate,
 * so a failed firing does not stop later ones from running.
 */
package com.ibm.iss.iic.das.listener;

import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataResponse;
import com.ibm.iss.iic.das.dto.RetrieveCurrentData;
import com.ibm.iss.iic.das.ejb.SubscriptionReadLocal;
import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.iss.iic.das.publisher.SIBusPublisher;

import commonj.timers.Timer;
import commonj.timers.TimerListener;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class performs the work of requesting current data for a subscription
 * every subscription interval.
 * 
 */
public class SubscriptionTimerListener implements TimerListener {

	/** copyright notice */
	public static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of IBM (c) Copyright IBM Corp. 2009-2010  All rights " + 
			"reserved. US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with IBM Corp.";

	private static final String SubscriptionReadBindingName = "ejblocal:ejb/SubscriptionRead";

	private static final String CLASS_NAME = SubscriptionTimerListener.class
			.getCanonicalName();
	
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * Passed to RetrieveCurrentData and also sent as a message property.
	 */
	private long subscriptionId;
	/**
	 * Not used for the read; it is only sent as the "subscriptionHandle" message property.
	 */
	private long subscriptionHandle;
	/**
	 * Passed through to RetrieveCurrentData with each read.
	 */
	private long sessionTimeOut = 0;
	private String source;
	/**
	 * Read on every firing and not copied, so changes made to this list by its owner show up in
	 * later reads.
	 */
	private List<ICurrentDataRequest> items;
	
	public SubscriptionTimerListener(String source, long subscriptionId, 
			long subscriptionHandle, List<ICurrentDataRequest> items, long sessionTimeOut) {
		this.source = source;
		this.subscriptionId = subscriptionId;
		this.subscriptionHandle = subscriptionHandle;
		this.items = items;
		this.sessionTimeOut = sessionTimeOut;
	}

	/**
	 * Timer listener implements timerExpired method, this method should contain
	 * actions that will be performed when Timer fires.
	 * 
	 * @param timer
	 */
	public void timerExpired(Timer timer) {

		final String methodName = "subscriptionTimerExpired";
		
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(this.getClass().getName(), methodName);
		}

		try {
			
			// Builds a fresh array on each firing from the current contents of items.
			ICurrentDataRequest[] currentDataRequests = items
					.toArray(new ICurrentDataRequest[items.size()]);			
			IRetrieveCurrentDataResponse rcdr = null;

			// Read failures are caught here on their own, so the message below is still built and
			// published; rcdr then stays null.
			try {

				SubscriptionReadLocal subscriptionRead = (SubscriptionReadLocal) ResourceLocator
						.singleton().getEJBLocalInterface(SubscriptionReadBindingName);
				rcdr = subscriptionRead.subscribeSyncRead(
						new RetrieveCurrentData(currentDataRequests, subscriptionId, sessionTimeOut));

			} catch (Exception e) {
				if (logger.isLoggable(Level.FINE)) {
					logger.fine("subscriptionTimerExpired exception" + e.getMessage());
				}
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("subscriptionHandle= " + subscriptionHandle);
				logger.fine("subscriptionId= " + subscriptionId);
			}
			
			// The handle and id are boxed to Long in this map.
			HashMap<String, Object> messageProperties = new HashMap<String, Object>();
			messageProperties.put("source", source);
			messageProperties.put("subscriptionHandle", subscriptionHandle);
			messageProperties.put("subscriptionId", subscriptionId);
			
			SIBusPublisher publisher = new SIBusPublisher();
			// Publishes through the named queue connection factory and queue in JNDI; the last
			// argument is passed to jndiQueuePublish unchanged.
			publisher.jndiQueuePublish("jms/das.qcf", "jms/das.subscription.q", rcdr, messageProperties, 600000);
									
		}catch(Exception e) {
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("Subscription timer cancelled:" + e.getMessage());
			}
			// Also logs publish failures at SEVERE, in addition to the FINE message.
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(this.getClass().getName(), methodName);
		}
	}

}
