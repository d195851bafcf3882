/*
 * Links the studio to a topic on a SIB messaging bus, both to receive adapter status messages and
 * to publish adapter requests. getDefault builds one shared instance, copies the bus name, host
 * and provider endpoints from JMSHelper's default, and blocks until a subscription succeeds.
 * Incoming MapMessages are checked and passed to registered ActionListeners as ActionEvents whose
 * command is ADAPTERCHANGE plus the action name. Publishing uses its own connection:
 * createPublisher sets it up, and publishMessages sends one message and then closes it.
 * onException starts a reconnect when the cause is a lost or dropped connection or session.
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
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.swing.event.EventListenerList;

public class AdapterJMSHelper implements MessageListener, ExceptionListener {

	/**
	 * The logger has a resource bundle, so keys such as "CDIST0650I" passed as messages are looked
	 * up in that bundle.
	 */
	private static final Logger logger = Logger.getLogger(AdapterJMSHelper.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");

	/**
	 * Prefix of every fired event's command, e.g. actionName "start" gives command
	 * "ADAPTERCHANGEstart".
	 */
	public static final String adapterChangePrefix = "ADAPTERCHANGE";

	private static AdapterJMSHelper defaultInstance = null;
	private String sibBusName;
	private String hostName;
	/**
	 * Both the subscriber and the publisher create their topic from topicName and set this topic
	 * space on it when it is non-null.
	 */
	private String topicSpaceName = "ModelTopic";
	private String topicName = "MASAUpdate";
	private String sibProviderEndpoints = null;
	private JmsTopicConnectionFactory topicConnectionFactory;
	private TopicConnection topicConnection;
	private JmsTopic topic;
	private TopicSession topicSession;
	private TopicSubscriber topicSubscriber;
	TopicPublisher topicPublisher;
	private EventListenerList listenerList;
	
	JmsTopicConnectionFactory publisherConnectionFactory;
	TopicConnection publisherConnection = null;
	JmsTopic publisherTopic;
	TopicSession publisherSession;

	/**
	 * Synchronized so only one instance is built; the first caller blocks in JMSRetryReconnect,
	 * retrying every 10 seconds until a subscription is made.
	 */
	public static synchronized AdapterJMSHelper getDefault() {
		if (defaultInstance == null) {
			defaultInstance = new AdapterJMSHelper();
			defaultInstance.setSibBusName(JMSHelper.getDefault().getSibBusName());
			defaultInstance.setHostName(JMSHelper.getDefault().getHostName());
			defaultInstance.setSibProviderEndpoints(JMSHelper.getDefault().getSibProviderEndpoints());
			defaultInstance.JMSRetryReconnect();
			// Assigned only after the subscriber has started, so a message that arrives in between
			// finds null, and onMessage's null check drops it.
			defaultInstance.listenerList = new EventListenerList();
		}
		return defaultInstance;
	}

	/**
	 * Each resource is closed in its own try so that one failure does not skip the rest; the
	 * fields are then set to null, ready for a fresh subscription.
	 */
	private void disconnectListener() {
		try {
			if (topicConnection != null) {
				topicConnection.close();
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			e.printStackTrace();
		}
		try {
			if (topicSubscriber != null) {
				topicSubscriber.close();
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			e.printStackTrace();
		}

		try {
			if (topicSession != null) {
				topicSession.close();
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ClOSE_JMS_CONNECTION_ERROR"));
			e.printStackTrace();
		}
		topicConnection = null;
		topicSubscriber = null;
		topicSession = null;
	}

	/**
	 * Tears down any earlier subscription first; if any step fails, it disconnects again and
	 * rethrows, which JMSReconnect turns into false.
	 */
	public synchronized void createSubscriber() throws Exception {
		disconnectListener();
		try {
			//	create a topic connection factory and set the attributes
			topicConnectionFactory = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
			JmsTopicConnectionFactory factory = (JmsTopicConnectionFactory) topicConnectionFactory;
			factory.setBusName(getSibBusName());
			factory.setProviderEndpoints(getSibProviderEndpoints());
			//create the connection from the connection factory
			topicConnection = factory.createTopicConnection();
			//	create the session from the connecion
			topicSession = topicConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
			//	create a topic -- we have to cast it to a JmsTopic before we can set the Topic Space

			topic = (JmsTopic) topicSession.createTopic(getTopicName());
			if (getTopicSpaceName() != null)
				topic.setTopicSpace(getTopicSpaceName());

		} catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));

			disconnectListener();
			e.printStackTrace();
			throw e;
		}
		//	create a Subscriber
		try {
			topicSubscriber = topicSession.createSubscriber(topic);
			topicSubscriber.setMessageListener(this);
			topicConnection.setExceptionListener(this);
			// Started only after the message and exception listeners are set, so delivery begins
			// with the handlers in place.
			topicConnection.start();

		} catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			disconnectListener();
			e.printStackTrace();
			throw e;
		}
	}

	

	/**
	 * Errors are logged and not thrown; on failure the connection is closed and the session and
	 * publisher are set to null, so publishMessages prints "not available" instead of sending.
	 */
	public void createPublisher()
	{
		try {
			//	create a topic connection factory and set the attributes
			publisherConnectionFactory = JmsFactoryFactory.getInstance().createTopicConnectionFactory();
			 
			 JmsTopicConnectionFactory factory = publisherConnectionFactory;
			 
			factory.setBusName(getSibBusName());
			factory.setProviderEndpoints(getSibProviderEndpoints());
			//create the connection from the connection factory
			publisherConnection = factory.createTopicConnection();
			//	create the session from the connecion
			publisherSession = publisherConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
			//	create a topic -- we have to cast it to a JmsTopic before we can set the Topic Space

			publisherTopic = (JmsTopic) publisherSession.createTopic(getTopicName());
			if (getTopicSpaceName() != null)
				publisherTopic.setTopicSpace(getTopicSpaceName());
			
			topicPublisher = publisherSession.createPublisher(publisherTopic);



		}catch (Exception e) {
			logger.log(Level.SEVERE, LogMessages.getMessage("CONNECT_TOPIC_SPACE_ERROR"));
			if(publisherConnection != null)
			try {
				publisherConnection.close();
			} catch (JMSException e1) {
			
			}
			publisherSession = null;
			topicPublisher = null;
			
			e.printStackTrace();
		}
		
		
	}
	
	
	public void publishMessages(int adapterID, String typeRequest) {
		try {
			if (publisherSession == null || topicPublisher == null) {
				System.err.println("Publisher not available, message not published");
				return;
			}
			
			MapMessage mapMessage = publisherSession.createMapMessage();
			
			// The values go in as message properties, not map entries; studioPublish true makes
			// this class's own onMessage skip the message when it comes back on the subscribed
			// topic.
			mapMessage.setIntProperty("adapterID", adapterID);
			mapMessage.setStringProperty("typeRequest", typeRequest);
			 mapMessage.setBooleanProperty("studioPublish", true);
			
						
			logger.log(Level.INFO, "CDIST0650I", mapMessage.toString());
			topicPublisher.send(mapMessage);
			

			// After one send the session, publisher and connection are all closed, the connection
			// in finally even when sending fails, so each further publish needs createPublisher
			// again.
			publisherSession.close();
			topicPublisher.close();
			
			
		} catch (JMSException jmse) {
			System.err.println("Exception occurred: " + jmse.toString());
		} finally {
			try {
				if (publisherConnection != null)
					publisherConnection.close();
			} catch (JMSException e1) {
			}
			publisherConnection = null;
		}

	}

	/**
	 * Loops until createSubscriber succeeds, sleeping 10000 ms between attempts; it blocks the
	 * calling thread, and an interrupted sleep is ignored.
	 */
	private void JMSRetryReconnect() {

		boolean connected = JMSReconnect();

		while (!connected) {
			logger.log(Level.INFO, "JMS Reconnect retry happens again in 10 seconds");
			try {
				Thread.sleep(10000);
			} catch (Exception e) {

			}
			connected = JMSReconnect();
		}

	}
	private boolean JMSReconnect() {
		try {
			createSubscriber();
			logger.log(Level.INFO, "JMS Reconnect Successful");
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "JMS Reconnect Failed with Exception:" + ex.getMessage());

			return false;
		}
		return true;

	}

	@SuppressWarnings("unused")
	public void onMessage(Message message) {
		HashMap<String, String> values = new HashMap<String, String>();

		try {
			logger.log(Level.INFO, "CDIST0651I", message);

			if (!(message instanceof MapMessage))
				return;
			MapMessage yourMessage = (MapMessage) message;
			 // A JMS boolean property that was never set reads as false, so messages from other
			 // publishers pass this check.
			 boolean studioPublish = yourMessage.getBooleanProperty("studioPublish");
			 // ignore messages published by this studio
			 if (studioPublish == true)
				 return;
				 
			String actionName = yourMessage.getString("actionName");

			String statusMessage = yourMessage.getString("statusMessage");
			String actionState = yourMessage.getString("actionState");
			String adapterID = yourMessage.getString("adapterID");

			if (!isValidString(actionName)) {
				logger.log(Level.SEVERE, "CDIST0652E");
				return;
			} else {
				actionName = actionName.trim();
			}

			if (!isValidString(statusMessage)) {
				logger.log(Level.SEVERE, "CDIST0653E");
				return;
			} else {
				statusMessage = statusMessage.trim();
			}

			if (!isValidString(actionState)) {
				logger.log(Level.SEVERE, "CDIST0654E");
				return;
			} else {
				actionState = actionState.trim();
			}

			values.put("actionName", actionName);
			values.put("statusMessage", statusMessage);
			values.put("actionState", actionState);
			values.put("adapterID", adapterID);
			if (listenerList != null) {
				fireActionPerformed(actionName, values, listenerList);
			}
		} catch (Exception ex) {
			logger.log(Level.SEVERE, LogMessages.getMessage("ON_MESSAGEG_ERROR"));
			ex.printStackTrace(System.out);
		}

		return;
	}

	@Override
	public void onException(JMSException arg0) {
		logger.log(Level.SEVERE, "JMS Connection throwed Exception:" + arg0.getMessage());
		if (arg0.getCause() instanceof SIConnectionLostException
				|| arg0.getCause() instanceof SIConnectionDroppedException
				|| arg0.getCause() instanceof SISessionDroppedException
				|| arg0.getCause() instanceof SISessionUnavailableException) {
			JMSRetryReconnect();
		}

	}

	/**
	 * The listener array holds pairs (class, listener), walked from the end so the most recently
	 * added listener is called first; one event is built lazily and shared, with sourceData as its
	 * source.
	 */
	protected void fireActionPerformed(String rqstType, Object sourceData, EventListenerList listenerList) {
		// Guaranteed to return a non-null array
		Object listeners[] = listenerList.getListenerList();
		ActionEvent e = null;
		// Notify listeners of the event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null) {
					e = new ActionEvent(sourceData, ActionEvent.ACTION_PERFORMED, adapterChangePrefix + rqstType);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}

	/**
	 * Rejects null, blank strings and "null" in any letter case, e.g. "Null" returns false.
	 */
	private static boolean isValidString(String str) {
		if (str == null || str.trim().length() <= 0 || str.equalsIgnoreCase("null"))
			return false;
		else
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
	 * listenerList exists only on an instance built by getDefault, so listeners must be added to
	 * that instance.
	 */
	public void addAModelListener(ActionListener aListener) {
		listenerList.add(ActionListener.class, aListener);
	}

	public void removeAModelListener(ActionListener aListener) {
		listenerList.remove(ActionListener.class, aListener);
	}
}
