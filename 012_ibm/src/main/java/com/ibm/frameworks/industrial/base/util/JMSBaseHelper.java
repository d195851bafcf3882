/*
 * Sends request messages to one queue on a service integration bus over JMS and waits for the
 * matching reply on another, and separately holds the connection, session and topic used to listen
 * on a topic space. A single shared instance comes from getDefault. The bus name, endpoints,
 * credentials and queue and topic names are static, so they apply to every instance and take
 * effect the next time a factory is built. Each request method locks the instance, opens the
 * outbound connection and session on first use, sends, receives by correlation ID and then calls
 * closeAll, so every call opens fresh objects. Connection-loss exceptions reported to onException
 * start a blocking reconnect loop.
 */
package com.ibm.frameworks.industrial.base.util;

import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;
import com.ibm.wsspi.sib.core.exception.SIConnectionDroppedException;
import com.ibm.wsspi.sib.core.exception.SIConnectionLostException;
import com.ibm.wsspi.sib.core.exception.SISessionDroppedException;
import com.ibm.wsspi.sib.core.exception.SISessionUnavailableException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.BytesMessage;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.swing.event.EventListenerList;

public class JMSBaseHelper implements MessageListener, ExceptionListener {

	/**
	 * Messages logged as codes such as "CDIST0867I" are keys looked up in the resource bundle
	 * named here.
	 */
	private static final Logger logger = Logger.getLogger(
			JMSBaseHelper.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.base.log_IndFrwksVizServicesBase");

	/**
	 * Created on the first getDefault call and guarded by the class lock that getDefault holds.
	 */
	private static JMSBaseHelper idefault = null;

	// Default websphere jndi properties
	private static String sibBusName = "IIFBus";

	/**
	 * Has no default, so when neither endpoints nor a host name is set, string concatenation
	 * yields the endpoint "null:7276".
	 */
	private static String hostName;

	/**
	 * Name of the queue set as reply-to and read for replies; requests go to the queue named by
	 * outputQueue.
	 */
	private static String inputQueue = "PNIDOUT";
	private static String outputQueue = "PNIDIN";
	private static String topicSpaceName = "EventTopic";
	private static String topicName = "HSDAAsyncUpdate";
	/**
	 * When non-null, this replaces the host-name-plus-7276 endpoint in both factory builders;
	 * setEndPointAddress stores only values that contain a colon.
	 */
	private static String sibProviderEndpoints = null;

	/**
	 * The outbound pair is created by getOutSession; the inbound pair is set only through its
	 * setters and is closed by closeAll.
	 */
	private QueueSession sessionIn = null;
	private QueueSession sessionOut = null;
	private QueueConnection conIn = null;
	private QueueConnection conOut = null;


	/**
	 * Credentials are applied to a factory only when both pass isValidString.
	 */
	private static String userName = null;
	private static String password = null;

	/**
	 * 3 * 60 * 1000 = 180000 milliseconds, that is three minutes; it is only read and written
	 * through its accessors here.
	 */
	private long rdfCreationTimeout = 3 * 60 * 1000;

	protected JMSBaseHelper() {
	}

	/**
	 * Synchronized so concurrent first calls create one instance; the JVM vendor and version are
	 * logged once, on that first call.
	 */
	public static synchronized JMSBaseHelper getDefault() {
		if (idefault == null) {
			idefault = new JMSBaseHelper();
			logger.log(Level.INFO, "CDIST0867I");
			logger.log(Level.INFO, "CDIST0868I", System.getProperty("java.vendor"));
			logger.log(Level.INFO, "CDIST0869I", System.getProperty("java.version"));
			logger.log(Level.INFO, "CDIST0867I");
		}
		return idefault;
	}

	/**
	 * Each close sits in its own try, so one failure does not stop the others; the fields are
	 * nulled afterwards even if a close failed.
	 */
	protected void disconnectListener() {
		try {
			if (topicConnection != null)
				topicConnection.close();
		} catch (Exception e) {
			logger.log(Level.SEVERE,
						"Errors when close the JMS connection");
			e.printStackTrace();
		}

		try {
			if (topicSubscriber != null)
				topicSubscriber.close();
		} catch (Exception f) {
			logger.log(Level.SEVERE,
						"Errors when close the JMS connection");
			f.printStackTrace();
		}

		try {
			if (topicSession != null)
				topicSession.close();
		} catch (Exception g) {
			logger.log(Level.SEVERE,
						"Errors when close the JMS connection");
			g.printStackTrace();
		}

		topicConnection = null;
		topicSubscriber = null;
		topicSession = null;
	}

	/**
	 * Drops any earlier topic objects first, then builds a fresh factory from the current static
	 * settings, a non-transacted auto-acknowledge session and the topic. It neither starts the
	 * connection nor creates a subscriber; on failure it tears down what was created and rethrows.
	 */
	protected synchronized void createSession() throws Exception {
		disconnectListener();

		try {
			topicConnectionFactory = JmsFactoryFactory.getInstance()
					.createTopicConnectionFactory();
			topicConnectionFactory.setBusName(getSibBusName());
			if (isValidString(getUserName())
					&& isValidString(getPassword())) {
				topicConnectionFactory.setUserName(getUserName());
				topicConnectionFactory.setPassword(getPassword());
			}

			if (getSibProviderEndpoints() != null) {
				topicConnectionFactory
						.setProviderEndpoints(getSibProviderEndpoints());
			} else {
				topicConnectionFactory.setProviderEndpoints(getHostName()
						+ ":7276");
			}

			topicConnection = topicConnectionFactory.createTopicConnection();

			topicSession = topicConnection.createTopicSession(false,
					TopicSession.AUTO_ACKNOWLEDGE);
			topic = (JmsTopic) topicSession.createTopic(getTopicName());
			// The topic space is set only when non-null; the default is "EventTopic", and
			// setEndPointAddress never stores an invalid value.
			if (getTopicSpaceName() != null)
				topic.setTopicSpace(getTopicSpaceName());
	
		} catch (Exception e) {
			logger.log(Level.SEVERE,
					"Cannot connect to topic space: " + e.toString());
			disconnectListener();
			e.printStackTrace();
			logger.log(Level.SEVERE, "CDIST0870E", e.toString());
			throw e;
		}
	}

	/**
	 * Retries every 10 seconds with no upper bound, so the calling thread, here the one running
	 * onException, stays blocked until a reconnect succeeds. An interrupt during the sleep is
	 * ignored and the loop continues.
	 */
	private void JMSRetryReconnect() {
		boolean ret = JMSReconnect();
		while (!ret) {
			logger.log(Level.INFO,
							"JMS Reconnect retry happens again in 10 seconds");

			try {
				// wait 10 seconds
				Thread.sleep(10000);
			} catch (Exception e) {
			}

			ret = JMSReconnect();
		}
	}

	public synchronized void createSubscriber(String handle)
			throws Exception {

	}

	/**
	 * Returns false instead of throwing, so the retry loop can sleep and try again.
	 */
	private boolean JMSReconnect() {
		try {
			String handle = RSMVariableSubscribe.getHandle();
			createSubscriber(handle);
			logger.log(Level.INFO, "JMS Reconnect Successful");

			return true;
		} catch (Exception e) {
			logger.log(Level.SEVERE,
					"JMS Reconnect Failed with Exception:" + e.getMessage());

			return false;
		}
	}

	public void onMessage(Message imsg) {
	}

	/**
	 * Only the four connection- or session-loss causes lead to a reconnect; any other cause is
	 * logged and nothing more.
	 */
	public void onException(JMSException exception) {
		logger.log(Level.SEVERE,
				"JMS Connection throwed Exception:" + exception.getMessage());
		if (exception.getCause() instanceof SIConnectionLostException
				|| exception.getCause() instanceof SIConnectionDroppedException
				|| exception.getCause() instanceof SISessionDroppedException
				|| exception.getCause() instanceof SISessionUnavailableException) {
			JMSRetryReconnect();
		}

	}

	/**
	 * The listener list stores alternating class and listener entries, so the loop steps by two
	 * from the last pair; with two listeners the array has four entries and i takes 2, then 0. One
	 * ActionEvent is built on the first match and shared by every listener; its source is
	 * rsltData, which EventObject rejects when null.
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData,
			EventListenerList listenerList) {
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null) {
					e = new ActionEvent(rsltData, ActionEvent.ACTION_LAST,
							rqstType);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}

	/**
	 * Builds a new factory on every call, so changes to the static bus, endpoint and credential
	 * settings apply to the next connection.
	 */
	private QueueConnectionFactory getConnectionFactory() throws JMSException {
		JmsQueueConnectionFactory jmsCF;

		jmsCF = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
		jmsCF.setBusName(getSibBusName());
		if (isValidString(getUserName())
				&& isValidString(getPassword())) {
			jmsCF.setUserName(getUserName());
			jmsCF.setPassword(getPassword());
		}

		if (getSibProviderEndpoints() != null) {
			jmsCF.setProviderEndpoints(getSibProviderEndpoints());
		} else {
			jmsCF.setProviderEndpoints(getHostName() + ":7276");
		}

		return jmsCF;
	}

	/**
	 * Creates the connection and session only when sessionOut is null; because closeAll nulls it
	 * after every request, each request opens a new connection. start() is needed so the receiver
	 * created on this session delivers replies.
	 */
	private QueueSession getOutSession() throws JMSException {
		if (sessionOut == null) {
			conOut = getConnectionFactory().createQueueConnection();
			sessionOut = conOut.createQueueSession(false,
					QueueSession.AUTO_ACKNOWLEDGE);
			conOut.start();
		}

		return sessionOut;
	}

	/**
	 * Queue objects are made from their names on each call; no lookup happens here.
	 */
	private Queue getQueueIn() throws JMSException {
		JmsFactoryFactory ff = JmsFactoryFactory.getInstance();
		return ff.createQueue(inputQueue);
	}

	private Queue getQueueOut() throws JMSException {
		JmsFactoryFactory ff = JmsFactoryFactory.getInstance();
		return ff.createQueue(outputQueue);
	}

	/**
	 * Sends data as a BytesMessage with each non-null map value set as a string property, then
	 * waits up to 30 seconds for a MapMessage whose correlation ID equals the sent message ID. The
	 * result holds "correlid" and every entry of the reply map, and a reply entry named "correlid"
	 * replaces it. On timeout, or on any exception including a reply of another type, the map
	 * comes back empty.
	 */
	public HashMap<String, Object> makeByteMapCall(HashMap<String, String> hm,
			byte[] data) {
		QueueSender sender;
		BytesMessage bmsg;
		QueueReceiver receiver;
		MapMessage mmsg;
		String corrlid;
		String str = null;
		HashMap<String, Object> hmOut = new HashMap<String, Object>();

		// The lock keeps callers from sharing or closing a session that another call is using.
		synchronized (this) {
			try {
				sender = getOutSession().createSender(getQueueOut());
				bmsg = getOutSession().createBytesMessage();
				for (Iterator i = hm.keySet().iterator(); i.hasNext();) {// set
																			// properties
					str = i.next().toString();
					Object obj = hm.get(str);
					if (obj != null)
						bmsg.setStringProperty(str, obj.toString());
				}

				// Null or empty data sends a message that carries only properties.
				if (data != null && data.length > 0) {
					bmsg.writeBytes(data);
				}

				bmsg.setJMSReplyTo(getQueueIn());

				sender.send(bmsg);
				// The provider assigns the message ID at send, so it is read only after send; the
				// reply must carry it as its correlation ID.
				corrlid = bmsg.getJMSMessageID();
				logger.log(Level.INFO, "CDIST0871I", corrlid);

				receiver = getOutSession().createReceiver(getQueueIn(),
						"JMSCorrelationID = '" + corrlid + "' ");

				mmsg = (MapMessage) receiver.receive(30000);
				if (mmsg != null) {
					hmOut.put("correlid", corrlid);
					for (Enumeration keys = mmsg.getMapNames(); keys
							.hasMoreElements();) {
						str = (String) keys.nextElement();
						hmOut.put(str, mmsg.getObject(str));
					}
				}

			} catch (Exception e) {
				logger.log(Level.SEVERE,
						"JMSBaseHelper-->makeByteMapCall error: "
								+ e.toString());
				e.printStackTrace();
			} finally {
				// Runs on success and on failure, so the session is always released before
				// returning.
				closeAll();
			}
		}

		return hmOut;
	}

	/**
	 * Sends nothing; it only waits up to timeOut milliseconds for a TextMessage carrying the given
	 * correlation ID, and a timeOut of zero makes JMS wait without limit. It returns "data" and
	 * "status" both on a reply and on timeout; on an exception the map is empty.
	 */
	public HashMap<String, String> getTextResponse(String correlid, long timeOut) {
		QueueReceiver receiver;
		TextMessage tmsg;
		String str = null;
		HashMap<String, String> hmOut = new HashMap<String, String>();

		synchronized (this) {
			try{
				logger.log(Level.INFO, "CDIST0871I", correlid);
				// quotes are doubled so the id stays a single selector literal
				receiver = getOutSession().createReceiver(getQueueIn(),
						"JMSCorrelationID = '"
								+ String.valueOf(correlid).replace("'", "''")
								+ "' ");

				tmsg = (TextMessage) receiver.receive(timeOut);
				if (tmsg != null) {
					str = tmsg.getText();
					hmOut.put("data", str);
					// getStringProperty returns null when the reply has no "status" property, so
					// the map may hold a null status.
					str = tmsg.getStringProperty("status");
					hmOut.put("status", str);
				}
				else {
					// No response message received back
					hmOut.put("data", "No response was received back within timeout period of " + timeOut);
					hmOut.put("status", "error");
				}

			} catch (Exception e) {
				logger.log(Level.SEVERE, "JMSBaseHelper-->getTextResponse error: "
								+ e.toString());
				e.printStackTrace();
			} finally {
				closeAll();
			}			
		}

		return hmOut;
	}

	/**
	 * Follows the same request-and-reply flow as makeByteMapCall, but with an ObjectMessage and a
	 * 90-second wait. Returns the reply payload, or null on timeout; any exception is rethrown as
	 * a RuntimeException after closeAll has run.
	 */
	public Object makeObjectCall(HashMap<String, String> hm,
			Serializable data) {
		QueueSender sender;
		QueueReceiver receiver;
		ObjectMessage omsg;
		String corrlid;
		Object obj = null;
		String str = null;

		synchronized (this) {
			try {
				sender = getOutSession().createSender(getQueueOut());
				omsg = getOutSession().createObjectMessage();
				for (Iterator i = hm.keySet().iterator(); i.hasNext();) {// set
																			// properties
					str = i.next().toString();
					Object val = hm.get(str);
					if (val != null)
						omsg.setStringProperty(str, val.toString());
				}

				// Null data sends an ObjectMessage with no body.
				if (data != null) {
					omsg.setObject(data);
				}

				omsg.setJMSReplyTo(getQueueIn());

				sender.send(omsg);

				corrlid = omsg.getJMSMessageID();
				logger.log(Level.INFO, "CDIST0871I", corrlid);

				receiver = getOutSession().createReceiver(getQueueIn(),
						"JMSCorrelationID = '" + corrlid + "' ");

				omsg = (ObjectMessage) receiver.receive(90000);

				obj = omsg != null ? omsg.getObject() : null;

			} catch (Exception e) {
				logger.log(Level.SEVERE,
						"Make object call error");
				e.printStackTrace();
				throw new RuntimeException("Make object call error", e);
			} finally {
				closeAll();
			}
		}

		return obj;
	}

	// for string null checking
	protected static boolean isValidString(String str) {
		// Rejects null, blank and the literal text "null" in any case; "  " trims to length 0 and
		// "NULL" matches, so both give false.
		if (str == null || str.trim().length() <= 0
				|| str.equalsIgnoreCase("null"))
			return false;
		return true;
	}

	/**
	 * Each argument replaces the stored value only when valid, so an invalid one keeps the
	 * previous setting. Endpoints also need a colon, so "host:7276" is stored while "host" is
	 * ignored.
	 */
	public static void setEndPointAddress(String busName, String topicName,
			String topicSpaceName, String sibProviderEndpoints) {

		if (isValidString(busName)) {
			logger.log(Level.INFO, "CDIST0872I", busName);
			setSibBusName(busName);
		}

		if (isValidString(topicName)) {
			logger.log(Level.INFO, "CDIST0873I", topicName);
			setTopicName(topicName);
		}

		if (isValidString(topicSpaceName)) {
			logger.log(Level.INFO, "CDIST0874I", topicSpaceName);
			setTopicSpaceName(topicSpaceName);
		}

		if (isValidString(sibProviderEndpoints)
				&& sibProviderEndpoints.indexOf(":") > -1) {
			logger.log(Level.INFO, "CDIST0875I", sibProviderEndpoints);
			setSibProviderEndpoints(sibProviderEndpoints);
		}
	}

	/**
	 * Sessions are always closed, but connections only when the java.vendor property does not
	 * contain "ibm". All four fields are nulled either way, so the next request builds a new
	 * outbound connection.
	 */
	public void closeAll() {
		String vendor = System.getProperty("java.vendor");
		try {
			if (sessionOut != null)
				sessionOut.close();
		} catch (JMSException e) {
			logger.log(Level.SEVERE,
					"Errors when close the JMS connection");
			e.printStackTrace(System.out);
		}

		try {
			if (sessionIn != null)
				sessionIn.close();
		} catch (JMSException e) {
			logger.log(Level.SEVERE,
					"Errors when close the JMS connection");
			e.printStackTrace(System.out);
		}

		try {
			if (conIn != null && !vendor.toLowerCase().contains("ibm"))
				conIn.close();
		} catch (JMSException e) {
			logger.log(Level.SEVERE,
					"Errors when close the JMS connection");
			e.printStackTrace(System.out);
		}

		try {
			if (conOut != null && !vendor.toLowerCase().contains("ibm"))
				conOut.close();
		} catch (JMSException e) {
			logger.log(Level.SEVERE,
					"Errors when close the JMS connection");
			e.printStackTrace(System.out);
		}

		conIn = null;
		conOut = null;
		sessionIn = null;
		sessionOut = null;

	}

	public static String getSibBusName() {
		return sibBusName;
	}

	public static void setSibBusName(String isibBusName) {
		sibBusName = isibBusName;
	}

	public QueueSession getSessionIn() {
		return sessionIn;
	}

	public void setSessionIn(QueueSession sessionIn) {
		this.sessionIn = sessionIn;
	}

	public QueueSession getSessionOut() {
		return sessionOut;
	}

	public void setSessionOut(QueueSession sessionOut) {
		this.sessionOut = sessionOut;
	}

	public QueueConnection getConIn() {
		return conIn;
	}

	public void setConIn(QueueConnection conIn) {
		this.conIn = conIn;
	}

	public QueueConnection getConOut() {
		return conOut;
	}

	public void setConOut(QueueConnection conOut) {
		this.conOut = conOut;
	}

	public String getTopicName() {
		return topicName;
	}

	public static void setTopicName(String itopicName) {
		topicName = itopicName;
	}

	public static String getTopicSpaceName() {
		return topicSpaceName;
	}

	public static void setTopicSpaceName(String itopicSpaceName) {
		topicSpaceName = itopicSpaceName;
	}

	public static String getSibProviderEndpoints() {
		return sibProviderEndpoints;
	}

	public static void setSibProviderEndpoints(String isibProviderEndpoints) {
		sibProviderEndpoints = isibProviderEndpoints;
	}

	public static String getUserName() {
		return userName;
	}

	/**
	 * Invalid values are ignored, so once set, the user name cannot be cleared through this
	 * setter.
	 */
	public static void setUserName(String iuserName) {
		if (isValidString(iuserName))
			userName = iuserName;
	}

	public static String getPassword() {
		return password;
	}

	/**
	 * Follows the same rule as setUserName: an invalid password leaves the stored one in place.
	 */
	public static void setPassword(String ipassword) {
		if (isValidString(ipassword))
			password = ipassword;
	}

	public static String getHostName() {
		return hostName;
	}

	public static void setHostName(String ihostName) {
		hostName = ihostName;
	}

	public TopicSession getTopicSession() {
		return topicSession;
	}

	public void setTopicSession(TopicSession topicSession) {
		this.topicSession = topicSession;
	}

	public JmsTopicConnectionFactory getTopicConnectionFactory() {
		return topicConnectionFactory;
	}

	public void setTopicConnectionFactory(
			JmsTopicConnectionFactory topicConnectionFactory) {
		this.topicConnectionFactory = topicConnectionFactory;
	}

	public TopicConnection getTopicConnection() {
		return topicConnection;
	}

	public void setTopicConnection(TopicConnection topicConnection) {
		this.topicConnection = topicConnection;
	}

	public JmsTopic getTopic() {
		return topic;
	}

	public void setTopic(JmsTopic topic) {
		this.topic = topic;
	}

	public TopicSubscriber getTopicSubscriber() {
		return topicSubscriber;
	}

	public void setTopicSubscriber(TopicSubscriber topicSubscriber) {
		this.topicSubscriber = topicSubscriber;
	}

	/**
	 * Topic-side state, filled by createSession or the setters and cleared by disconnectListener;
	 * these instance fields start as null.
	 */
	private JmsTopicConnectionFactory topicConnectionFactory; // = null
	private TopicConnection topicConnection; // = null
	private JmsTopic topic;//=null
	private TopicSession topicSession;
	private TopicSubscriber topicSubscriber;

	public long getRdfCreationTimeout() {
		return rdfCreationTimeout;
	}

	public void setRdfCreationTimeout(long rdfCreationTimeout) {
		this.rdfCreationTimeout = rdfCreationTimeout;
	}
}
