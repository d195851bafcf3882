package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.LogMessages;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

/**
 * Singleton that tracks one session handle and, per measurement key, the registered
 * ActionListeners. The first subscription opens the session. Removing the last key closes the
 * session and the JMS connections.
 */
public class RSMVariableSubscribe {

	private static Logger logger = Logger.getLogger(RSMVariableSubscribe.class
			.getName());

	public static final String keyName = "EVENTTYPE";

	/**
	 * The handle is static and shared. It is null exactly when no session is open, and it is set
	 * or cleared only under this instance's lock.
	 */
	private static String handle = null;

	private static RSMVariableSubscribe instance = null;

	/**
	 * Maps a measurement key to its EventListenerList. The methods below rely on a key being
	 * present only while its listener list is non-empty.
	 */
	private Hashtable hm = new Hashtable();

	private RSMVariableSubscribe() {

	}

	public static String getHandle() {
		return handle;
	}

	public static RSMVariableSubscribe getDefault() {
		if (instance == null)
			instance = new RSMVariableSubscribe();
		return instance;
	}

	/**
	 * Opens a new session and always uses "SI" as the measurement type. It then resubscribes every
	 * key already in hm, keeping the existing listener lists.
	 */
	public synchronized boolean recreateSessionDueToSessionTimeout() {
		logger.log(Level.INFO, "Recreate Session invoked");
		handle = RSMVisualRequestHelper.getDefault().connectToMeasurements(
                "SI");
		if (handle == null) {
			logger.log(Level.SEVERE, "Failed to get the session handle");
			return false;
		}
		// Create the JMS subscriber
		try {
			JMSHelper.getDefault().createSubscriber(handle);

			// Sleep for 10 seconds
			Thread.sleep(10000);

			// Subscribe again for the existing measurements
			Enumeration en = hm.keys();
			logger
					.log(Level.INFO,
							"Start resubscribe for existing measurements");
			while (en.hasMoreElements()) {
				String measurementName = (String) en.nextElement();
				String returnMsg = RSMVisualRequestHelper.getDefault()
						.subscribeToMeasurements(measurementName);
				// A null reply is logged as a failed resubscribe for that measurement.
				if (returnMsg == null || returnMsg.startsWith("Exception")
						|| returnMsg.startsWith("Error"))
					logger.log(Level.SEVERE, "Failed to resubscribe for "
							+ measurementName);
				else
					logger.log(Level.INFO, "Resubscribed for "
							+ measurementName);

			}

		} catch (Exception e) {
			logger.log(Level.WARNING,
					LogMessages.getMessage("CREATE_SUBSCRIBER_ERROR")
							+ e.toString());
			return false;
		}
		return true;
	}

	/**
	 * Does nothing when the listener array is null or empty. If no session is open yet, one is
	 * opened with the given measurement type before subscribing.
	 */
	public synchronized void subscribeToVariable(String measurementKey,
			String measurementType, ActionListener[] actionListenerList)
			throws Exception {

		// Check the arguments
		if (actionListenerList == null || actionListenerList.length < 1)
			return;
		int index;

		if (handle == null) {
			handle = RSMVisualRequestHelper.getDefault().connectToMeasurements(
					measurementType);
			if (handle == null) {
				throw new Exception("Handle creation failed");
			}
			// Create the JMS subscriber
			try {
				JMSHelper.getDefault().createSubscriber(handle);

				// Sleep for 10 seconds
				Thread.sleep(10000);
			} catch (Exception e) {
				logger.log(Level.WARNING,
						LogMessages.getMessage("CREATE_SUBSCRIBER_ERROR")
								+ e.toString());
				throw e;
			}
		}

		EventListenerList evtl = null;
		evtl = (EventListenerList) hm.get(measurementKey);
		EventListenerList registered_evtl;

		if (evtl == null) {

			// Variable is not being subscribed to
			// Subscribe

			String returnMsg = RSMVisualRequestHelper.getDefault()
					.subscribeToMeasurements(measurementKey);
			// The servlet is only asked to subscribe the first time a key appears. Later calls
			// only merge listeners locally.
			if (returnMsg == null
					|| (returnMsg instanceof String && returnMsg
							.startsWith("Exception")))
				throw new Exception(returnMsg);
			else if (returnMsg.startsWith("Error:"))
				throw new Exception("INVALID/ UNKNOWN Resource " + returnMsg);

			registered_evtl = new EventListenerList();
			hm.put(measurementKey, registered_evtl);

			for (index = 0; index < actionListenerList.length; index++) {
				registered_evtl.add(ActionListener.class,
						actionListenerList[index]);
			}
		} else {
			// Variable is already being subscribed to
			// Modify the list of subscribers

			// removeSubscribers collects the listeners to register in the
			// new list
			ArrayList removeSubscribers = new ArrayList();

			// Keep only the current listeners that are not in the list to
			// add now, so no listener is registered twice
			int i = 1;
			// getListenerList holds alternating class and listener pairs, so odd indexes 1, 3, 5
			// are the listeners. For example, for two listeners, the length is 4 and listeners sit
			// at indexes 1 and 3.
			while (i < evtl.getListenerList().length) {
				boolean alreadyAdded = false;
				for (int j = 0; j < actionListenerList.length; j++) {
					if (evtl.getListenerList()[i]
							.equals(actionListenerList[j])) {
						alreadyAdded = true;
						break;
					}
				}
				if (alreadyAdded == false) {
					removeSubscribers.add((ActionListener) evtl
							.getListenerList()[i]);
				}
				i = i + 2;
			}

			for (index = 0; index < actionListenerList.length; index++) {
				removeSubscribers.add(actionListenerList[index]);
			}

			// A fresh list replaces the old one. Existing listeners not being re-added keep their
			// order and come first, then the new ones in array order, so no listener is added
			// twice.
			registered_evtl = new EventListenerList();
			ActionListener a;
			for (int r = 0; r < removeSubscribers.size(); r++) {
				a = (ActionListener) removeSubscribers.get(r);
				registered_evtl.add(ActionListener.class, a);
			}

			hm.put(measurementKey, registered_evtl);
		}
	}

	
	/**
	 * The key is removed before the servlet call. A null key throws from hm.get, because Hashtable
	 * does not accept null keys.
	 */
	public synchronized void unsubscribeFromVariable(String measurementKey) {

		// Check the argument
		if (hm.get(measurementKey) == null)
			return;

		// Remove from the hash table
		hm.remove(measurementKey);

		// Unsubscribe this measurement key
		if (handle != null && measurementKey != null
				&& measurementKey.trim().length() > 0) {
			RSMVisualRequestHelper.getDefault().unsubscribeFromMeasurements(
					measurementKey);
		}

		// Remove all connections and close the session if there are no more
		// subscribers
		if (!hm.keys().hasMoreElements())
			unsubscribeAll();
	}

	public synchronized void unsubscribeAll() {
		// Remove all measurement keys
		Enumeration measurementKeys_enum = hm.keys();
		// Each call removes the key from hm. When hm becomes empty, that call recursively runs
		// unsubscribeAll again, which closes the session before this loop finishes. Removal from a
		// Hashtable also during its key Enumeration relies on Hashtable enumerations not being
		// fail-fast.
		while (measurementKeys_enum.hasMoreElements()) {
			String measurementKey = (String) measurementKeys_enum
					.nextElement();
			unsubscribeFromVariable(measurementKey);
		}

		// Close session for this handle
		if (handle != null)
			RSMVisualRequestHelper.getDefault().disconnectFromMeasurements();

		// Remove handle and hash table
		handle = null;
		// A new table is created, so references previously returned by getHm no longer reflect
		// current subscriptions.
		hm = new Hashtable();
		

		// Close JMS connections
		JMSHelper.getDefault().closeAll();
		
	}

	
	/**
	 * Removes only the given listeners. Once a key has no listeners left, it behaves like the
	 * single-argument unsubscribeFromVariable.
	 */
	public synchronized void unsubscribeFromVariable(String measurementKey,
			ActionListener[] actionListenerList) {
	
		// Return if hash table does not have the measurementKey
		if (hm.get(measurementKey) == null)
			return;
		EventListenerList evtl = (EventListenerList) hm.get(measurementKey);

		// Remove the given subscribers from the list
		Object[] current = evtl.getListenerList();
		for (int i = 0; i < current.length; i++) {
			for (int j = 0; j < actionListenerList.length; j++) {
				if (current[i].equals(actionListenerList[j])) {

					// Remove subscriber from list
					evtl.remove(ActionListener.class, actionListenerList[j]);

					// Break out of the second loop
					break;
				}
			}
		}

		// unsubscribe for variable if there are no subscribers left
		if (evtl.getListenerCount() < 1) {
			// Remove from the hash table
			hm.remove(measurementKey);

			// Unsubscribe this measurement key
			if (handle != null && measurementKey != null
					&& measurementKey.trim().length() > 0) {
				RSMVisualRequestHelper.getDefault()
						.unsubscribeFromMeasurements(measurementKey);
			}

			// Remove all connections and close the session if there are no more
			// subscribers
			if (!hm.keys().hasMoreElements())
				unsubscribeAll();
		}

		return;
	}

	/**
	 * Returns the live table, not a copy. Changes made by the caller bypass this object's lock.
	 */
	public synchronized Hashtable getHm() {
		return hm;
	}

}
