package com.ibm.frameworks.industrial.base.subscribe;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

public class RSMVariableSubscribe {

    private static final Logger logger = Logger.getLogger(RSMVariableSubscribe.class.getCanonicalName(), "com.ibm.frameworks.industrial.base.log_IndFrwksVizServicesBase");
    
    /** don't change the name of the properties files **/
	/** the subscriber reads this to get parameters for the topic **/
	public final static String BUNDLE_NAME = "SubscribeProperties";
	protected static ResourceBundle bundle = null;

	public static final String keyName = "EVENTTYPE";
	private static RSMVariableSubscribe idefault = null;
	/** contains the event listeners registered for each measurementID **/
	private ConcurrentHashMap hm = new ConcurrentHashMap();
	  
	private RSMVariableSubscribe() {
		// Private constructor suppresses generation of a (public) default
		// constructor
	}
	
	private static boolean isInvalidKeyValue(String val){
		// A value that is null, blank or equal to "Key Not Found" in any letter case leaves the
		// helper's current setting untouched.
		if (val == null || val.trim().length() <1 || val.equalsIgnoreCase("Key Not Found")) return true;
		else return false;
	}
	
	public static String getHandle(){
		return RSMMeasurementRequestHelper.getDefault().getHandle();
	}

	public static RSMVariableSubscribe getDefault(){
		
		
		// The null check is not synchronized, so two threads calling this at the same time can
		// each build an instance and each apply the bundle settings.
		if (idefault == null){
			idefault = new RSMVariableSubscribe();
			String val;
			// A missing bundle or key throws here and is only logged, so the settings after the
			// failing key are skipped but the instance is still returned.
			try{
				bundle = ResourceBundle.getBundle(BUNDLE_NAME);
				
				 val = bundle.getString("busName");
				 if (!isInvalidKeyValue(val)) JMSBaseHelper.setSibBusName(val)	;
				 
				 val = bundle.getString("topicName");
				 if (!isInvalidKeyValue(val)) JMSBaseHelper.setTopicName(val);
				 val = bundle.getString("topicSpaceName");
				 if (!isInvalidKeyValue(val)) JMSBaseHelper.setTopicSpaceName(val);
				 
				 val = bundle.getString("sibProviderEndpoints");
				 if (!isInvalidKeyValue(val)) JMSBaseHelper.setSibProviderEndpoints(val);

				 val = bundle.getString("hostURL");
				 if (!isInvalidKeyValue(val)) IIFBaseRequestHelper.setBasehostURL(val);
						
				 val = bundle.getString("bususerName");
				 if (!isInvalidKeyValue(val)) JMSBaseHelper.setUserName(val);
				 val = bundle.getString("buspassword");
				 if (!isInvalidKeyValue(val)) JMSBaseHelper.setPassword(val);
				 val = bundle.getString("webuserName");
				 if (!isInvalidKeyValue(val)) IIFBaseRequestHelper.setUserName(val);
				 val = bundle.getString("webpassword");
				 if (!isInvalidKeyValue(val)) IIFBaseRequestHelper.setPassword(val);		

				}
			    catch (Exception e1) {
		        	logger.log(Level.SEVERE, "CDIST0861E", e1.toString());
			    }
								
			    
		} 			
		return idefault;
	}
	
	/* parameters for starting the subscriber at runtime */
	public static void setParameters(String sibProviderEndpoints, String hostURL, String webuserName, String webpassword, String bususerName, String buspassword)
	{
		// The first three endpoint arguments are passed as null, and only the endpoint list is
		// given.
		JMSVariableSubscribeHelper.setEndPointAddress(null, null, null, sibProviderEndpoints);
		IIFBaseRequestHelper.setBasehostURL(hostURL);
		IIFBaseRequestHelper.setUserName(webuserName);
		IIFBaseRequestHelper.setPassword(webpassword);	 
		JMSBaseHelper.setUserName(bususerName); 
		JMSBaseHelper.setPassword(buspassword);	
		
	}
	
	public static void setParameters(String sibProviderEndpoints, String hostURL)
	{
		JMSVariableSubscribeHelper.setEndPointAddress(null, null, null, sibProviderEndpoints);
		IIFBaseRequestHelper.setBasehostURL(hostURL);
	}
	
	public static void setPasswords(String webuserName, String webpassword, String bususerName, String buspassword)
	{
		
		IIFBaseRequestHelper.setUserName(webuserName);
		IIFBaseRequestHelper.setPassword(webpassword);	 
		JMSBaseHelper.setUserName(bususerName); 
		JMSBaseHelper.setPassword(buspassword);	
		
	}
	
	public void subscribeToVariable(String variableData, String uomPref, ActionListener[] lsntr)
			throws Exception {
		
		if (lsntr == null || lsntr.length < 1)
			return;

		// A null handle means there is no connection yet. The first subscriber connects once using
		// uomPref, and later calls ignore uomPref.
		if (getHandle() == null) {
			RSMMeasurementRequestHelper.getDefault().connectToMeasurements(uomPref);	
			
			if (getHandle() == null)
				throw new Exception("Handle creation failed");
			else  {   // create subscriber with this handle
				try	{
					JMSVariableSubscribeHelper.getDefault().createSubscriber(getHandle());
					// This blocks the caller for 10 seconds, on the first subscription only.
					Thread.sleep(10000); // let subscriber get ready
				}
				catch(Exception e1)
				{
					logger.log(Level.WARNING,"Create subscriber error " + e1.toString());
					throw e1;
				}
			}
			
		}

		EventListenerList listenerList;
		listenerList = (EventListenerList) hm.get(variableData);
		if (listenerList == null) {

			Object o = RSMMeasurementRequestHelper.getDefault().subscribeToMeasurements(variableData);
			// A null result reaches the String cast and is thrown with a null message. A
			// non-String result fails with ClassCastException on the next check.
			if (o == null || (o instanceof String) && ((String) o).startsWith("Exception"))
				throw new Exception((String) o);
			else if (((String) o).startsWith("Error:"))
				throw new Exception("INVALID/ UNKNOWN Resource " + (String) o);

			listenerList = new EventListenerList();
			hm.put(variableData, listenerList);

			for (int j = 0; j < lsntr.length; j++) 
				listenerList.add(ActionListener.class, lsntr[j]);
		
		} else { // REST subscription was already done. Rebuild the listener list
			//		from the existing listeners and the new ones

			ArrayList<ActionListener> list = new ArrayList<ActionListener>();
			boolean isFound = false;
			
			// getListenerList returns (class, listener) pairs, so the listeners sit at the odd
			// indexes 1, 3, 5 and so on.
			for (int i = 1; i < listenerList.getListenerList().length; i += 2) {
				isFound = false;
				// check if this item is present in the new listeners
				for (int j = 0; j < lsntr.length; j++)	{
					if (listenerList.getListenerList()[i].equals(lsntr[j])) {
						isFound = true;
						break;
					}
				}
				// Dropping an old entry that equals a new one means a listener passed again is
				// listed once, at the position of the new listeners.
				if (!isFound) // keep existing listeners that are not among the new ones
					list.add((ActionListener)listenerList.getListenerList()[i]);
			}			
			// should also add the new listeners also
			for (int j = 0; j < lsntr.length; j++)
				list.add(lsntr[j]);			
			// The list is rebuilt and stored under the same key again, so the listener order is
			// kept old-first and then new.
			listenerList = new EventListenerList();
			for (int i=0; i<list.size(); i++)
				listenerList.add(ActionListener.class, list.get(i));

			hm.put(variableData, listenerList);

		}
	}

	/**
	 * Call this method to unsubscribe from a resource. Note that all the
	 * ActionListeners for that resource are unsubscribed
	 * 
	 * @param variableData
	 */
	public void unsubscribeFromVariable(String variableData) {

		if (hm.get(variableData) == null)
			return;
		hm.remove(variableData);

		if (getHandle() != null && variableData != null
				&& variableData.trim().length() > 0)
			RSMMeasurementRequestHelper.getDefault().unsubscribeFromMeasurements(variableData);
		
		// Removing the last subscribed variable also disconnects the handle and closes JMS.
		if (!hm.keys().hasMoreElements())
			unsubscribeAll();
		
	}

	/**
	 * This method performs the following:<br>
	 * 1. Unsubscribe from all measurement points by doing a DELETE REST call to
	 * the IBM Industrial service<br>
	 * 2. Disconnect the handle by doing a DELETE REST call<br>
	 * 3. Stop the subscriber threads
	 * 
	 */
	public void unsubscribeAll() {

		// try to unsubscribe from all measurements by REST

		Enumeration keys = hm.keys();
		// Each call removes its key from the map while it is being enumerated. ConcurrentHashMap
		// allows this without ConcurrentModificationException.
		while (keys.hasMoreElements()) {
			String keyName = (String) keys.nextElement();
			unsubscribeFromVariable(keyName);
		}
	
		// unsubscribeFromVariable closes JMS subscriber if all listeners are unsubscribed
		if (getHandle() != null)
			RSMMeasurementRequestHelper.getDefault().disconnectFromMeasurements();

		// The handle and the map are cleared even when the disconnect was skipped, so the next
		// subscribe connects again from the start.
		RSMMeasurementRequestHelper.getDefault().setHandle(null);
		hm = new ConcurrentHashMap();

		// this is sufficient to stop receiving messages on the queue
		JMSBaseHelper.getDefault().closeAll();
	}

	/**
	 * Call this method to unsubscribe from a resource the particular list of
	 * actionListeners given
	 * 
	 * @param variableData
	 * @param lsntr
	 */
	public void unsubscribeFromVariable(String variableData,ActionListener[] lsntr) {

		if (hm.get(variableData) == null)
			return;

		EventListenerList listenerList;

		listenerList = (EventListenerList) hm.get(variableData);

		// This walks both the class entries and the listener entries. Class entries never equal an
		// ActionListener, so only the listener slots match.
		Object[] current = listenerList.getListenerList();
		for (int i = 0; i < current.length; i++) {

			for (int j = 0; j < lsntr.length; j++) {
				if (current[i].equals(lsntr[j])) {
					// match found
					listenerList.remove(ActionListener.class, lsntr[j]);
					break;
				}

			}
		}

		// Once no listeners are left, this behaves like the one-argument unsubscribeFromVariable.
		if (listenerList.getListenerCount() < 1) {
			hm.remove(variableData);
			if (getHandle() != null && variableData != null
					&& variableData.trim().length() > 0)
				RSMMeasurementRequestHelper.getDefault().unsubscribeFromMeasurements(variableData);
			
			if (!hm.keys().hasMoreElements())
				unsubscribeAll();

		}
			
	}

	/**
	 * The live map is returned, not a copy, and unsubscribeAll replaces it, so a reference held by
	 * a caller can become stale.
	 */
	public ConcurrentHashMap getHm() {
		return hm;
	}
	
}
