/*
 * Receives measurement updates from a JMS topic and hands them to the Swing ActionListeners
 * registered for each measurement. A single shared instance subscribes with a message selector
 * built from the connection handle and registers itself as both the message and exception
 * listener. Incoming text and map messages are turned into a measurement key, which is looked up
 * in the RSMVariableSubscribe map to find listeners. createSubscriber must run before any
 * delivery. Its selector form depends on the test-mode flag held by RSMMeasurementRequestHelper.
 */
package com.ibm.frameworks.industrial.base.subscribe;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.ExceptionListener;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;
import javax.swing.event.EventListenerList;

public class JMSVariableSubscribeHelper extends JMSBaseHelper implements
		MessageListener, ExceptionListener {
	private static Logger logger = Logger.getLogger(JMSVariableSubscribeHelper.class.getName());
	/**
	 * Lazily created singleton returned by both getDefaultHelper and getDefault.
	 */
	private static JMSVariableSubscribeHelper defaultInstance = null;

	protected JMSVariableSubscribeHelper() {
	}
	/**
	 * getDefaultHelper - get the instance of the JMSVariableSubscribeHelper
	 *             
	 * @return JMSVariableSubscribeHelper
	 * 			   the instance of JMSVariableSubscribeHelper
	 */
	public static synchronized JMSVariableSubscribeHelper getDefaultHelper() {
		if (defaultInstance == null) {
			defaultInstance = new JMSVariableSubscribeHelper();
			// Static call to the base class's own getDefault, not the one declared below, made
			// once when the singleton is first built; its result is discarded.
			JMSBaseHelper.getDefault();
	
		}
		return defaultInstance;
	}
	/**
	 * createSubscriber - create the subscriber to the topic, filtered by the connection handle
	 *                  (on ID in test mode, on channel otherwise)
	 * @param handle
	 *             - the connection handle
	 */
		public synchronized void createSubscriber(String handle) throws Exception {
		try {
			// The topic session must exist before getTopicSession is used a few lines down.
			createSession(); // create the subscribe session
			String messageSelector = "";
			// Handle "123" gives the selector " ID = '123' " in test mode, or "channel like
			// '%123%'" otherwise, which matches any channel containing the handle.
			if (RSMMeasurementRequestHelper.isUseTestMethod()){
				messageSelector = " ID = '" + handle + "' ";
			}else {
				messageSelector  = "channel like '%" + handle + "%'";
			}
			System.out.println("Subscription messageSelector: " + messageSelector);
            setTopicSubscriber(getTopicSession().createSubscriber(getTopic(),
                    messageSelector, false));
            // The listener is attached before the connection is started, so delivery begins only
            // once this object is ready to receive messages.
            getTopicSubscriber().setMessageListener(this);
            getTopicConnection().setExceptionListener(this);
            getTopicConnection().start();

		} catch (Exception ex) {
	     logger.log(Level.SEVERE,"Cannot connect to topic space "
		                + ex.toString());
			// On any failure the listener is disconnected before the exception is rethrown to the
			// caller.
			disconnectListener();
			ex.printStackTrace();
			System.out.println("Subscription error1: " + ex.toString());
			throw ex;

		}
	}

	/**
	 * onMessage - dispatch received text and map messages to the listeners registered for the measurement
	 */
	public void onMessage(Message msg) {
		String messageType = null;
		String messageID = null;
		String msgvalue = null;
		String uomvalue = null;
        String topicName = null;
        int cnt = -1;
		try {
	
			// For text messages the key comes from the EVENTTYPE property, matched ignoring case,
			// keeping only the text after the last slash, e.g. "a/b/c" gives "c".
			if (msg instanceof TextMessage) {
				TextMessage txtmsg = (TextMessage) msg;
				Enumeration propertyNames = txtmsg.getPropertyNames();
				while (propertyNames.hasMoreElements()) {
					topicName = (String) propertyNames.nextElement();
                    if(topicName.equalsIgnoreCase("EVENTTYPE")){
					messageType = txtmsg.getStringProperty(topicName);
                    if(messageType != null){
                        cnt = messageType.lastIndexOf("/");
                        messageType = (cnt > -1) ? messageType.substring(cnt+1):messageType; 
                    }
                    break;
                    }else{
                        topicName = null;
                    }
				}
				if (messageType != null) {
					EventListenerList listenerList = (EventListenerList) RSMVariableSubscribe
							.getDefault().getHm().get(messageType.replace('_', '\\'));
					if (listenerList != null) {
						fireActionPerformed(messageType.replace('_', '\\'), txtmsg.getText(),
								listenerList);
					}

				}

			} else if (msg instanceof MapMessage) {
				MapMessage mmsg = (MapMessage) msg;
		
				// For map messages the key is the measurementUri entry; a message without it is
				// ignored.
				messageID = mmsg.getString("measurementUri");
				msgvalue = mmsg.getString("value") ;
				uomvalue = mmsg.getString("UOM") ;
		
				if (messageID != null) {
					if(msgvalue == null || msgvalue.equalsIgnoreCase("")){
			    		   msgvalue = "---" ; // placeholder for a missing value
					}
					EventListenerList listenerList =  (EventListenerList) RSMVariableSubscribe.getDefault().getHm().get(messageID.replace('_', '\\'));
					if (listenerList != null) {
						// With value "3.2" and UOM "kg" this yields {"data":"3.2","UOM":"kg"}; a
						// missing UOM is concatenated as the text null.
						String jsonString = "{\"data\":\""+msgvalue+"\",\"UOM\":\""+uomvalue+"\"}";
						fireActionPerformed(messageID.replace('_', '\\'), jsonString, listenerList);
					}
				
				}

			} else {

				System.out.println("Another Type Message received: ");
			}

		} catch (Exception e) {
			logger.log(Level.SEVERE,"On Message Error "	+ e.toString());
			e.printStackTrace(System.out);
			System.out.println("OnMessage Error: " + e.toString());
		}
	}

	/**
	 * EventListenerList stores (class, listener) pairs, hence the step of 2. One ActionEvent is
	 * created only when an ActionListener is found; it carries the payload as source and the key
	 * as its command.
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData,
			EventListenerList listenerList) {
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == ActionListener.class) {
				if (e == null)
					e = new ActionEvent(rsltData,
							ActionEvent.ACTION_PERFORMED, rqstType);
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
	}
	/**
	 * getDefault - get the synchronized instance
	 * @see com.ibm.frameworks.industrial.base.util.JMSBaseHelper#getDefault()
	 */
	public static synchronized JMSBaseHelper getDefault() {
		// Hides the base class's static getDefault so callers through this class get the same
		// singleton.
		return getDefaultHelper();
	}
}
