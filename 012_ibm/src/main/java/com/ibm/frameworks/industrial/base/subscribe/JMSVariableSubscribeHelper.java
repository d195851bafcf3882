/*
 * Receives JMS topic messages for one subscription handle and passes each to the ActionListeners
 * registered under its measurement URI in RSMVariableSubscribe's map. createSubscriber opens a
 * session, subscribes with a selector, attaches this object as message and exception listener, and
 * starts the connection. onMessage reads the URI from a text message's EVENTTYPE property or from
 * a map message's fields. It then hands the data to fireActionPerformed. getInstance creates the
 * shared instance lazily under a class lock.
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

public class JMSVariableSubscribeHelper extends JMSBaseHelper implements MessageListener, ExceptionListener {
	private final static Logger logger = Logger.getLogger(JMSVariableSubscribeHelper.class.getCanonicalName(), "com.ibm.frameworks.industrial.base.log_IndFrwksVizServicesBase");
	/**
	 * Created on the first getInstance call; that method is synchronized, so concurrent first
	 * calls cannot create two instances.
	 */
	private static JMSVariableSubscribeHelper defaultInstance = null;
		
	/**
	 * Set by createSubscriber and compared with each map message's channel property in onMessage.
	 */
	private String connectionHandle;
	
	/**
	 * Protected constructor; use {@link #getInstance()}.
	 */
	protected JMSVariableSubscribeHelper() {
		
	}	
	
	public static synchronized JMSVariableSubscribeHelper getInstance() {
		if(defaultInstance == null) {
			defaultInstance = new JMSVariableSubscribeHelper();
			// The base helper's getDefault is called only when the instance is first created, and
			// its result is not kept.
			JMSBaseHelper.getDefault();
		}
		
		return defaultInstance;
	}
	
	@Override
	public synchronized void createSubscriber(String handle) throws Exception {
		try {
			// Stored before the session is created, so the handle is kept even when a later step
			// throws.
			this.connectionHandle = handle;
			super.createSession();
            // The selector string is built, logged and handed to createSubscriber, so messages
            // for another channel or ID are not delivered to this handle.
            String messageSelector = "";
            // In test mode the selector matches the ID property, otherwise channel; for example,
            // handle 42 gives "channel = '42' ".
            if (RSMMeasurementRequestHelper.isUseTestMethod()){
            	messageSelector = " ID = '" + handle + "' "; 
            }else{
                messageSelector = "channel = '" + handle + "' "; 
            }
            logger.log(Level.INFO,"CDIST0850I", messageSelector); 

        	this.setTopicSubscriber(this.getTopicSession().createSubscriber(this.getTopic(), messageSelector, false)); 			
			this.getTopicSubscriber().setMessageListener(this);
			this.getTopicConnection().setExceptionListener(this);
			// The connection starts only after both listeners are attached, so delivery begins
			// with them in place.
			this.getTopicConnection().start();
			
		} catch(Exception e) {			
			logger.log(Level.SEVERE, "Cannot connect to topic space " + e.toString());
			// On any failure the listener is disconnected and the exception is rethrown, so the
			// caller sees the error.
			disconnectListener();
			e.printStackTrace();
			logger.log(Level.SEVERE,"CDIST0851E", e.toString()); 
			throw e;
		}
	}

	/**
	 * This method gets the topic message, converts and gets data values and checks if listener exists for measurement URI, then data notifies it.
	 * 
	 * 
	 * @param message A javax.jms.Message object.
	 */
	@Override
	public void onMessage(Message message) {
		String data = null;
		String uri  = null;
		String uom  = null;
		String key = null;
		try {
			if(message instanceof TextMessage) {
				TextMessage msg =(TextMessage)message;
				Enumeration propertyNames = msg.getPropertyNames();
                while(propertyNames.hasMoreElements()) {
                	key = (String)propertyNames.nextElement();
                	// The scan stops at the first property named EVENTTYPE, in any letter case;
                	// key is reset to null for every other name.
                	if(key.equalsIgnoreCase("EVENTTYPE")) {
                		uri = msg.getStringProperty(key);
                		if(uri!=null) {
                			int cnt = uri.lastIndexOf("/");
                			// Only the text after the last slash is kept; "a/b/temp" becomes
                			// "temp", and a value with no slash is kept whole.
                			uri =  cnt>-1   ?   uri.substring(cnt+1) : uri;	
                		}
                		break;
                	}
                	key = null;
                }
                if(uri!=null) {
					EventListenerList listenerList = (EventListenerList) RSMVariableSubscribe.getDefault().getHm().get(uri);
	            	if (listenerList!=null) {
	            		fireActionPerformed(uri, msg.getText(),listenerList);
	            	}	            	
                }
			} else if(message instanceof MapMessage) {
				MapMessage msg =(MapMessage)message;
				key = msg.getStringProperty("channel");
				// Map messages for any other channel, or with no channel property, are ignored.
				if(key!=null && key.equalsIgnoreCase(this.connectionHandle)) {
    				uri = msg.getString("measurementUri");
    				data = msg.getString("value");
    				uom = msg.getString("UOM");
    				
    				if(uri!=null) {
    					// A missing or empty value becomes "---".
    					if(data==null || data.equalsIgnoreCase("")) {data = "---";}
    					EventListenerList listenerList = (EventListenerList) RSMVariableSubscribe.getDefault().getHm().get(uri);
	            		if (listenerList!=null) {
	            			// For value 12.5 and UOM C this gives {"data":"12.5","UOM":"C"}; a
	            			// null UOM is written as the text null.
	            			Object json = "{\"data\":\"" + data + "\"," + "\"UOM\":\"" + uom + "\"}";
	            			fireActionPerformed(uri, json,listenerList);
	            		} else {
	            			// When no listeners match, the URI and every key in the map are
	            			// printed comma-separated to standard output.
	            			System.out.println("########################################");
	            			System.out.println("No measurement URI match in hash for URI... " + uri);
	            			key = new String();
	            			for(Object ky : RSMVariableSubscribe.getDefault().getHm().keySet()) {
	            				key = key + ky.toString() + ",";
	            			}
	            			System.out.println("Hash Keys: " + key);
	            			System.out.println("########################################");
	            		}
    				}
				}
			} else {
				logger.log(Level.INFO, "CDIST0852W");  
			} 
        } catch(Exception e) {
        	// Errors are logged here and not thrown on, so onMessage always returns normally.
        	logger.log(Level.SEVERE, "On Message Error " + e.toString());
        	e.printStackTrace(System.out);
        	logger.log(Level.SEVERE,"CDIST0853E", e.toString()); 
        }
	}
	@Override
	protected void fireActionPerformed( String rqstType, Object rsltData,EventListenerList listenerList) {
	      
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;		
		// Process the listeners last to first, notifying those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
		    if (listeners[i]==ActionListener.class) {
		        // One event is built lazily and shared by all listeners; its source is the data
		        // and its command is the URI.
		        if (e == null) e = new ActionEvent(rsltData, ActionEvent.ACTION_PERFORMED, rqstType);		        
		        ((ActionListener)listeners[i+1]).actionPerformed(e);
		    }	           
		} 
	}

	  /**
	   * getDefault static method.
	   * 
	   * 
	   *
	   * @return JMSBaseHelper
	   */
	public synchronized static JMSBaseHelper getDefault() {
		return getInstance();
	}
}
