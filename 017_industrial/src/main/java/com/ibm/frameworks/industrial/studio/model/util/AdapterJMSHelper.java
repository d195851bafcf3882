/*
 * Singleton that subscribes to a service-integration-bus topic and turns adapter-change messages
 * into ActionEvents for registered listeners. It also publishes adapter requests to the same
 * topic. getDefault copies the bus name, host and endpoints from JMSHelper and blocks until a
 * subscription succeeds. onMessage drops messages the studio published itself, checks the map
 * fields and fires the listeners. onException reconnects on lost connections or sessions.
 * Publishing uses a separate connection that is good for one send: createPublisher must run before
 * each publishMessages, which closes it.
 */
package com.ibm.frameworks.industrial.studio.model.util;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;
import com.ibm.wsspi.sib.core.exception.SIConnectionDroppedException;
import com.ibm.wsspi.sib.core.exception.SIConnectionLostException;
import com.ibm.wsspi.sib.core.exception.SISessionDroppedException;
import com.ibm.wsspi.sib.core.exception.SISessionUnavailableException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.swing.event.EventListenerList;

/**
 * JMS connect helper class 
 * This class connects to JMS and handles JMS publish and subscribe
 */
public class AdapterJMSHelper implements MessageListener, ExceptionListener {
	private static Logger logger = Logger.getLogger(AdapterJMSHelper.class.getName());
	
	/**
	 * Has the same value as the literal prefix fireActionPerformed puts on action commands, so
	 * listeners can test for it.
	 */
	public static final String adapterChangePrefix = "ADAPTERCHANGE";
	
	/**
	 * Set only inside the synchronized getDefault, so at most one instance is built.
	 */
	private static AdapterJMSHelper idefault = null;
	
	private String sibBusName;
	private String hostName;
	
	/**
	 * These default names are used unless the setters change them before a subscriber or publisher
	 * is created.
	 */
	private String topicSpaceName = "ModelTopic";
	private String topicName = "MASAUpdate"; 
	
	private String sibProviderEndpoints = null;
	private JmsTopicConnectionFactory topicConnectionFactory;
	private TopicConnection topicConnection;
	private JmsTopic topic;
	private TopicSession topicSession;
	private TopicSubscriber topicSubscriber;
	/**
	 * Shared between createPublisher and publishMessages; a null value makes publishMessages skip
	 * the send.
	 */
	TopicPublisher topicPublisher;
	
	/**
	 * Created only after the first connection succeeds, so onMessage checks it for null before
	 * firing.
	 */
	private EventListenerList listenerList;

	/**
	 * 
	 * @return AdapterJMSHelper
	 */
	public synchronized static AdapterJMSHelper getDefault() {
		// The lock is held while JMSRetryReconnect loops, so the first caller and any concurrent
		// caller wait until the bus is reachable.
		if (idefault == null) {
			idefault = new AdapterJMSHelper();
			idefault.setSibBusName(JMSHelper.getDefault_2().getSibBusName());
			idefault.setHostName(JMSHelper.getDefault_2().getHostName());
			idefault.setSibProviderEndpoints( JMSHelper.getDefault_2().getSibProviderEndpoints() );
			idefault.JMSRetryReconnect();
			idefault.listenerList = new EventListenerList(); 
		}
		return idefault;
	}
		
	/**
	 * Each close is attempted even if an earlier one fails. The fields are then cleared so a later
	 * createSubscriber starts from nothing.
	 */
	private void disconnectListener() {
		try {
			if (this.topicConnection != null)  this.topicConnection.close();
		} catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			e.printStackTrace();
		}
		try {
			if (this.topicSubscriber != null) this.topicSubscriber.close();
		} catch (Exception f) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			f.printStackTrace();
		}
		try {
			if (this.topicSession != null) this.topicSession.close();
		} catch (Exception g) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			g.printStackTrace();
		}
		this.topicConnection = null;
		this.topicSubscriber = null;
		this.topicSession = null;
	}
	/**
	 * create topic subscription with the topicName and topicSpaceName
	 * @throws Exception
	 */
	public synchronized void createSubscriber() throws Exception {
		// Clears any earlier connection first, so repeated calls, such as reconnects, replace the
		// old resources instead of leaking them.
		disconnectListener();
		
		try {
		JmsFactoryFactory factoryFactory = JmsFactoryFactory.getInstance();
		this.topicConnectionFactory = factoryFactory.createTopicConnectionFactory();
		this.topicConnectionFactory.setBusName(this.getSibBusName());
		this.topicConnectionFactory.setProviderEndpoints(this.getSibProviderEndpoints());
		
		this.topicConnection = this.topicConnectionFactory.createTopicConnection();
		this.topicSession = topicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);


		this.topic = (JmsTopic)this.topicSession.createTopic(this.getTopicName());

		// The topic space is applied only when it is not null; the default is ModelTopic.
		if (this.getTopicSpaceName() != null) {
			topic.setTopicSpace(this.getTopicSpaceName());
		} 
		} catch ( Exception ee ) {
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			disconnectListener();
			ee.printStackTrace();
			throw ee;
		}
			
		try {
		this.topicSubscriber = this.topicSession.createSubscriber(topic);
		this.topicSubscriber.setMessageListener(this);
		this.topicConnection.setExceptionListener(this);
		// The connection is started last, after the message listener is attached, so deliveries
		// begin only once onMessage can receive them.
		this.topicConnection.start();
		} catch ( Exception e1 ) {
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			disconnectListener();
			e1.printStackTrace();
			throw e1;
		}
		return;
	}
	
	// ----Publisher
	JmsTopicConnectionFactory topicConnectionFactory1;
	//TopicConnection
	TopicConnection topicConnection1 = null;
	JmsTopic topic1;
	TopicSession topicSession1 ;
	
	
	/**
	 * Opens a connection separate from the subscriber's. On failure it closes the connection and
	 * clears the session and publisher, so publishMessages returns without sending.
	 */
	public void createPublisher()
	{
		// To initialized with JMS
        try {			
        	JmsFactoryFactory factoryFactory = JmsFactoryFactory.getInstance();
    		topicConnectionFactory1 = factoryFactory.createTopicConnectionFactory();
    		topicConnectionFactory1.setBusName(this.getSibBusName());
    		topicConnectionFactory1.setProviderEndpoints(this.getSibProviderEndpoints());
    		
    		topicConnection1 = topicConnectionFactory1.createTopicConnection();
    		topicSession1 = topicConnection1.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);

    		topic1 = (JmsTopic)topicSession1.createTopic(this.getTopicName());
    		if (this.getTopicSpaceName() != null) {
    			topic1.setTopicSpace(this.getTopicSpaceName());
    		} 

    		topicPublisher = topicSession1.createPublisher(topic1);
        } catch (Exception ee) {
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			if (topicConnection1 != null) try {
				topicConnection1.close();
			} catch (JMSException e) {
				// can not do anything here
			}
			topicSession1 = null;
			topicPublisher = null;
        	ee.printStackTrace();
        }
        return;
	}
	
	public void publishMessages( int adapterID, String typeRequest )
	{
		try {
			if (topicSession1 == null || topicPublisher == null) {
				System.err.println("Publisher not available, message not published");
				return;
			}
			// The request travels as message properties, not map entries, and studioPublish set to
			// true lets this class's own onMessage ignore the echo.
			MapMessage mapMessage = topicSession1.createMapMessage();
			mapMessage.setIntProperty("adapterID", adapterID);
			mapMessage.setStringProperty("typeRequest", typeRequest);
			mapMessage.setBooleanProperty("studioPublish", true);

			System.out.println("Publisher: Publish message: " + mapMessage.toString());
			
			topicPublisher.send(mapMessage);
		    // The connection, session and publisher are closed after one send, so createPublisher
		    // must be called again before each publish.
		    topicSession1.close();
		    topicPublisher.close();
		} catch (JMSException e) {
			System.err.println("Exception occurred: " + e.toString());
		} finally {
			// The connection is always closed and cleared, even when the send fails.
			try {
				if (topicConnection1 != null)
					topicConnection1.close();
			} catch (JMSException e) {
				// can not do anything here
			}
			topicConnection1 = null;
		}
	}
	
	
	/**
	 * Calls createSubscriber every 10 seconds until it succeeds, with no limit on attempts. An
	 * interrupted sleep is ignored and the loop simply continues.
	 */
	private void JMSRetryReconnect(){
		boolean ret = false;
		
		ret = JMSReconnect();
		
		while ( ret == false ){
			logger.log(Level.INFO, "JMS Reconnect retry happens again in 10 seconds");
			//sleep 10 seconds
			try {
				Thread.sleep(10000);
			} catch ( Exception e ) {
				// user is not interested in this sleep interruption
			}
			ret = JMSReconnect();
		}
		
	}
	
	private boolean JMSReconnect() {
		try {
			createSubscriber();
			logger.log(Level.INFO, "JMS Reconnect Successful");
		} catch ( Exception e ) {
			logger.log( Level.SEVERE, "JMS Reconnect Failed with Exception:" + e.getMessage());
			return false;
		}
		return true;
	}
	
	
	public void onMessage(Message imsg) {
		HashMap<String, String> values = new HashMap<String, String>();
		try {
			System.out.println("Inside onMessage():" + imsg);
			
			if ( !(imsg instanceof MapMessage)) return;
			MapMessage msg = (MapMessage) imsg;
			// For a missing property the JMS getter returns false, so messages from other
			// publishers are processed.
			boolean studioPublish = msg.getBooleanProperty("studioPublish");
			if ( studioPublish ) return;
			
			String actionName = msg.getString("actionName");
			String statusMessage = msg.getString("statusMessage");
			String actionState = msg.getString("actionState");
			String adapterID = msg.getString("adapterID");
		
			// actionName, statusMessage and actionState must each pass isValidString or the
			// message is dropped; adapterID is stored unchecked and may be null.
			if ( !isValidString(actionName) ) {
				System.out.println("Invalid Adapter change actionName published");
				return;
			} else {
				actionName = actionName.trim();
			}
			if ( !isValidString(statusMessage) ) {
				System.out.println("Invalid Adapter change statusMessage published");
				return;
			} else {
				statusMessage = statusMessage.trim();
			}
			if ( !isValidString(actionState) ) {
				System.out.println("Invalid Adapter change actionState published");
				return;
			} else {
				actionState = actionState.trim();
			}

			values.put( "actionName", actionName);
			values.put( "statusMessage", statusMessage);
			values.put( "actionState", actionState);
			values.put( "adapterID", adapterID);
			
			if ( this.listenerList != null ) {
				// The map of trimmed values becomes the event source, and actionName picks the
				// command suffix.
				fireActionPerformed(actionName, values, listenerList );
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ON_MESSAGEG_ERROR"));
			e.printStackTrace(System.out);
		}
		return;
	}
	
	public void onException(JMSException exception) {
		logger.log(Level.SEVERE, "JMS Connection throwed Exception:" + exception.getMessage());
		// Only lost or dropped connections and sessions lead to a reconnect, which blocks this
		// thread until it succeeds. Other exceptions are only logged.
		if (exception.getCause() instanceof SIConnectionLostException 
			|| exception.getCause() instanceof SIConnectionDroppedException
			|| exception.getCause() instanceof SISessionDroppedException
			|| exception.getCause() instanceof SISessionUnavailableException 
		) {
			this.JMSRetryReconnect();
		}
	}
	
	
	
	
	/**
	 * getListenerList returns class and listener pairs, so the loop steps by two from the end. One
	 * event is shared by all listeners; for actionName "Deploy" its command is
	 * "ADAPTERCHANGEDeploy".
	 */
	protected void fireActionPerformed(String rqstType, Object sourceData, EventListenerList listenerList ) {

        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        ActionEvent e = null;
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ActionListener.class) {
                // Lazily create the event:
                if (e == null)
                    e = new ActionEvent( sourceData, ActionEvent.ACTION_PERFORMED, "ADAPTERCHANGE" + rqstType );
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
	}
	   
	/**
	 * Rejects null, blank text and the word null in any case. For example, "  " and "NULL" fail
	 * and " x " passes. The null-word test compares the untrimmed string.
	 */
	private static boolean isValidString( String str ) {
		if ( str == null ) return false;
		if ( str.trim().length() <= 0 ) return false;
		if ( str.equalsIgnoreCase("null") ) return false;
		return true;
	}
	
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public String getSibBusName() {
		return sibBusName;
	}
	public void setSibBusName(String sibBusName) {
		this.sibBusName = sibBusName;
	}
	public String getTopicName() {
		return topicName;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	public String getTopicSpaceName() {
		return topicSpaceName;
	}
	public void setTopicSpaceName(String topicSpaceName) {
		this.topicSpaceName = topicSpaceName;
	}
	public String getSibProviderEndpoints() {
		return sibProviderEndpoints;
	}
	public void setSibProviderEndpoints(String sibProviderEndpoints) {
		this.sibProviderEndpoints = sibProviderEndpoints;
	}
	
	/**
	 * 
	 * @param aListener
	 */
	public void addAModelListener(ActionListener aListener) {
		// Fails with a NullPointerException if used on an instance not built by getDefault,
		// because only getDefault creates listenerList.
		listenerList.add(ActionListener.class, aListener); 
	}
	
	/**
	 * 
	 * @param aListener
	 */
	public void removeAModelListener(ActionListener aListener){
		listenerList.remove(ActionListener.class, aListener);
	}
	
}
