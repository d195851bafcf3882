package com.ibm.iss.iic.das.publisher;

import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueue;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

/**
 * <p>This class publishes a message to a JMS Q or a JMS Topic. The input can be either a string message or an object message.  
 * Methods are provided to allow publish to either bus or JNDI queues/topics.  
 * 
 */

public class SIBusPublisher {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009-2010  All rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final String CLASS_NAME = SIBusPublisher.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Used by the bus topic methods when the caller passes a null bus name.
	 */
	private static String DEFAULTIICBusName = "IICBus";
	/**
	 * Used by every topic method when the caller passes a null topic space.
	 */
	private static String DEFAULTIICTopicSpace = "Default.Topic.Space";

	/**
	 * <p>Publishes a message with messageProperties to a bus queue using a string payload.</p>
	 * @param busName -- the bus name
	 * @param queueName -- the queue name
	 * @param message -- the string message payload
	 * @param messageProperties -- a collection of key, value pairs for message properties 
	 * @param timeToLive -- the message time to live
	 */
	public void busQueuePublish(String busName, String queueName, String message, 
			Map 	messageProperties, long timeToLive) {

		QueueConnection queueConnection = null;
		QueueSession queueSession = null;
		MessageProducer sender = null;

		try {

			// Logging of the arguments is guarded so the string building only happens when FINE is
			// enabled.
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("busName=" + busName);
				logger.fine("queueName=" + queueName);
				if (message != null) {
					logger.fine("message=" + message);
				}
				if (messageProperties != null) {
					logger.fine("messageProperties=" + messageProperties.toString());
				}
			}

			JmsQueueConnectionFactory jmsQCF;
			jmsQCF = 
					JmsFactoryFactory.getInstance().createQueueConnectionFactory();
			// The factory is built directly with the bus name here, with no JNDI lookup; a null
			// bus name is passed on as it stands, unlike the topic methods, which fall back to a
			// default.
			jmsQCF.setBusName(busName);

			// The queue is created by name on the bus rather than looked up through JNDI.
			Queue queue = (Queue) JmsFactoryFactory.getInstance().createQueue(queueName);

			queueConnection = jmsQCF.createQueueConnection();
			queueSession = 	queueConnection.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
			sender = queueSession.createSender(queue);

			// A value of zero or less leaves the producer's default time to live in place instead
			// of setting it.
			if (timeToLive > 0) {
				sender.setTimeToLive(timeToLive);
			}

			// The connection is started only after the session and producer exist, and before the
			// message is built and sent.
			queueConnection.start();

			TextMessage textMessage = queueSession.createTextMessage();

			if (messageProperties != null) {

				Iterator iter = messageProperties.keySet().iterator();
				Object key;
				Object value;
				while (iter.hasNext()) {
					key = iter.next();
					value = messageProperties.get(key);
					// Entries with a non-String key are skipped silently; JMS property names must
					// be strings.
					if (key instanceof String) {
						if (value instanceof String) {
							textMessage.setStringProperty((String) key, (String) value);
						}
						else if (value instanceof Long) {
							// Long and Integer values are set with their typed setters so
							// receivers can read them with getLongProperty or getIntProperty; any
							// other type goes through setObjectProperty, which JMS limits to
							// primitive wrappers and String.
							textMessage.setLongProperty((String) key, ((Long) value).longValue());
						}
						else if (value instanceof Integer) {
							textMessage.setIntProperty((String) key, ((Integer) value).intValue());
						}
						else {
							textMessage.setObjectProperty((String) key, value);
						}
					}
				}
			}

			// The text is set after the properties; a null message is passed on as is.
			textMessage.setText(message);

			sender.send(textMessage);

		} 
		catch (Exception e) {
			
			// Any failure, including a failed lookup, cast or send, is logged and rethrown
			// unchecked, so callers of the queue methods can tell that the message was not sent.
			logger.log(Level.WARNING, e.getMessage(), e);
			throw new RuntimeException(e);
		}
		finally {
			// Resources are closed in reverse order of creation: producer, then session, then
			// connection. Each is checked for null because the try block may have failed before
			// creating it.
			try {
				if (sender != null) {
					sender.close();
				}
				if (queueSession != null) {
					queueSession.close();
				}
				if (queueConnection != null) {
					queueConnection.close();
				}
			}
			catch (Exception e) {
				// A failure while closing is logged only; any resources after the failing close
				// are left unclosed.
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(e.getMessage());
				}
			}
		}
	}

	/**
	 * <p>Publishes a message with messageProperties to a bus queue using an object payload.</p>
	 * @param busName -- the bus name
	 * @param queueName -- the queue name
	 * @param obj -- the object message payload
	 * @param messageProperties -- a collection of key, value pairs for message properties 
	 * @param timeToLive -- the message time to live
	 */
	public void busQueuePublish(String busName, String queueName, Object obj, 
			Map 	messageProperties, long timeToLive) {

		QueueConnection queueConnection = null;
		QueueSession queueSession = null;
		MessageProducer sender = null;

		try {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("busName=" + busName);
				logger.fine("queueName=" + queueName);
				if (messageProperties != null) {
					logger.fine("messageProperties=" + messageProperties.toString());
				}
			}

			JmsQueueConnectionFactory jmsQCF;
			jmsQCF = 
					JmsFactoryFactory.getInstance().createQueueConnectionFactory();
			jmsQCF.setBusName(busName);

			Queue queue = (Queue) JmsFactoryFactory.getInstance().createQueue(queueName);

			queueConnection = jmsQCF.createQueueConnection();
			queueSession = 	queueConnection.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
			sender = queueSession.createSender(queue);

			if (timeToLive > 0) {
				sender.setTimeToLive(timeToLive);
			}

			queueConnection.start();

			ObjectMessage objectMessage = queueSession.createObjectMessage();

			if (messageProperties != null) {

				Iterator iter = messageProperties.keySet().iterator();
				Object key;
				Object value;
				while (iter.hasNext()) {
					key = iter.next();
					value = messageProperties.get(key);
					// This variant has no Long or Integer branch: every non-String value is set
					// through setObjectProperty.
					if (key instanceof String) {
						if (value instanceof String) {
							objectMessage.setStringProperty((String) key, (String) value);
						}
						else {
							objectMessage.setObjectProperty((String) key, value);
						}
					}
				}
			}

			// A payload that is not Serializable fails this cast with ClassCastException, which
			// the catch below logs and rethrows.
			objectMessage.setObject((Serializable)obj);

			sender.send(objectMessage);

		} 
		catch (Exception e) {
			
			logger.log(Level.WARNING, e.getMessage(), e);
			throw new RuntimeException(e);
		}
		finally {
			try {
				if (sender != null ) {
					sender.close();
				}
				if (queueSession != null) {
					queueSession.close();
				}
				if (queueConnection != null) { 
					queueConnection.close();
				}
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(e.getMessage());
				}
			}
		}
	} 

	/**
	 * <p>Publishes a message with messageProperties to a JNDI queue using a string payload.</p>
	 * @param busJndiName -- the bus JNDI name
	 * @param queueJndiName -- the queue JNDI name
	 * @param message -- the string message payload
	 * @param messageProperties -- a collection of key, value pairs for message properties 
	 * @param timeToLive -- the message time to live
	 */
	public void jndiQueuePublish(String busJndiName, String queueJndiName, String message, 
			Map 	messageProperties, long timeToLive) {

		Connection connection = null;
		Session session = null;
		MessageProducer sender = null;

		try {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("bus jndi name=" + busJndiName);
				logger.fine("queue jndi name=" + queueJndiName);
				if (message != null) {
					logger.fine("message=" + message);
				}
				if (messageProperties != null) {
					logger.fine("messageProperties=" + messageProperties.toString());
				}
			}

			// Both the connection factory and the queue come from JNDI names resolved by
			// ResourceLocator, so the bus name is never set directly here.
			ConnectionFactory cf = ResourceLocator.singleton().getJMSConnectionFactory(busJndiName);
			Queue queue = ResourceLocator.singleton().getQueue(queueJndiName);

			// The connection, session and producer are generic JMS types, so the same code works
			// with any provider that the JNDI factory returns.
			connection = cf.createConnection();
			session = 	connection.createSession(false,Session.AUTO_ACKNOWLEDGE);
			sender = session.createProducer(queue);

			if (timeToLive > 0) {
				sender.setTimeToLive(timeToLive);
			}

			connection.start();

			TextMessage textMessage = session.createTextMessage();

			if (messageProperties != null) {

				Iterator iter = messageProperties.keySet().iterator();
				Object key;
				Object value;
				while (iter.hasNext()) {
					key = iter.next();
					value = messageProperties.get(key);
					if (key instanceof String) {
						if (value instanceof String) {
							textMessage.setStringProperty((String) key, (String) value);
						}
						else if (value instanceof Long) {
							textMessage.setLongProperty((String) key, ((Long) value).longValue());
						}
						else if (value instanceof Integer) {
							textMessage.setIntProperty((String) key, ((Integer) value).intValue());
						}
						else {
							textMessage.setObjectProperty((String) key, value);
						}
					}
				}
			}

			textMessage.setText(message);

			sender.send(textMessage);

		} 
		catch (Exception e) {
		
			logger.log(Level.WARNING, e.getMessage(), e);
			throw new RuntimeException(e);
		}
		finally {

			try {
				if (sender != null) {
					sender.close();
				}
				if (session != null) {
					session.close();
				}
				if (connection != null) {
					connection.close();
				}
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(e.getMessage());
				}
			}
		}
	}

	/**
	 * <p>Publishes a message with messageProperties to a JNDI queue using an object payload.</p>
	 * @param busJndiName -- the bus JNDI name
	 * @param queueJndiName -- the queue JNDI name
	 * @param obj -- the object message payload
	 * @param messageProperties -- a collection of key, value pairs for message properties 
	 * @param timeToLive -- the message time to live
	 */
	public void jndiQueuePublish(String busJndiName, String queueJndiName, Object obj, 
			Map 	messageProperties, long timeToLive) {

		Connection connection = null;
		Session session = null;
		MessageProducer sender = null;

		try {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("bus jndi name=" + busJndiName);
				logger.fine("queue jndi name=" + queueJndiName);
				if (messageProperties != null) {
					logger.fine("messageProperties=" + messageProperties.toString());
				}
			}

			ConnectionFactory cf = ResourceLocator.singleton().getJMSConnectionFactory(busJndiName);
			Queue queue = ResourceLocator.singleton().getQueue(queueJndiName);

			connection = cf.createConnection();
			session = 	connection.createSession(false,Session.AUTO_ACKNOWLEDGE);
			sender = session.createProducer(queue);

			if (timeToLive > 0) {
				sender.setTimeToLive(timeToLive);
			}

			connection.start();

			ObjectMessage objectMessage = session.createObjectMessage();

			if (messageProperties != null) {

				Iterator iter = messageProperties.keySet().iterator();
				Object key;
				Object value;
				while (iter.hasNext()) {
					key = iter.next();
					value = messageProperties.get(key);
					if (key instanceof String) {
						if (value instanceof String) {
							objectMessage.setStringProperty((String) key, (String) value);
						}
						else {
							objectMessage.setObjectProperty((String) key, value);
						}
					}
				}
			}

			// The payload is cast to Serializable here because the parameter is typed Object; a
			// cast failure is logged and rethrown like any other failure.
			objectMessage.setObject((Serializable)obj);

			sender.send(objectMessage);

		} 
		catch (Exception e) {
			
			logger.log(Level.WARNING, e.getMessage(), e);
			throw new RuntimeException(e);
		}
		finally {

			try {
				if (sender != null) {
					sender.close();
				}
				if (session != null) {
					session.close();
				}
				if (connection != null) { 
					connection.close();
				}
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.FINE)) {
					logger.fine(e.getMessage());
				}
			}
		}
	}

	/**
	 * <p>Publishes a message with messageProperties to a TopicSpace/topic Name using a string payload.</p>
	 * @param busName -- bus name
	 * @param topicSpace -- topicSpace
	 * @param topicName -- the topic name
	 * @param strMessage -- the string message payload
	 * @param messageProperties -- a collection of key, value pairs for message properties 
	 * 
	 */
	public void topicPublish(String busName, String topicSpace, String topicName, String strMessage, Map messageProperties) throws Exception {

		TopicConnection topicConnection = null;
		TopicSession pubSession = null;
		TopicPublisher publisher = null;

		try {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("topicName=" + topicName);
				logger.fine("strMessage=" + strMessage);			
				if (messageProperties != null) {
					logger.fine("messageProperties=" + messageProperties.toString());
				}
			}

			JmsTopicConnectionFactory jmsTCF = JmsFactoryFactory.getInstance().createTopicConnectionFactory();

			// A null bus name falls back to DEFAULTIICBusName.
			if (busName != null){
				jmsTCF.setBusName(busName);
			}else {
				jmsTCF.setBusName(DEFAULTIICBusName);
			}

			topicConnection = jmsTCF.createTopicConnection();
			pubSession = topicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);

			JmsTopic topic = JmsFactoryFactory.getInstance().createTopic(topicName);
			// A null topic space falls back to DEFAULTIICTopicSpace; the space must be set on the
			// topic before the publisher is created from it.
			if (topicSpace != null){
				topic.setTopicSpace(topicSpace);
			}else {
				topic.setTopicSpace(DEFAULTIICTopicSpace);
			}

			publisher = pubSession.createPublisher(topic);


			// The connection is started after the publisher exists; no time to live is set for
			// topic messages, so the producer default applies.
			topicConnection.start(); 

			TextMessage message = pubSession.createTextMessage();

			if (messageProperties != null) {

				Iterator iter = messageProperties.keySet().iterator();
				Object key;
				Object value;
				while (iter.hasNext()) {
					key = iter.next();
					value = messageProperties.get(key);
					if (key instanceof String) {
						if (value instanceof String) {
							message.setStringProperty((String) key, (String) value);
						}
						else {
							message.setObjectProperty((String) key, value);
						}
					}
				}
			}

			// The text is set after the properties, and a null string is passed on unchanged.
			message.setText(strMessage);
			publisher.publish(message);

		} 
		catch (Exception e) {
			e.printStackTrace();
			logger.fine(e.getMessage());			
			// Unlike the queue methods, topic publishing rethrows after logging, so the caller
			// sees the failure; the finally block below still closes whatever was opened.
			throw e;			
		}
		finally {

			try {
				if (publisher != null) {
					publisher.close();
				}
				if (pubSession != null) {
					pubSession.close();
				}
				if (topicConnection != null) { 
					topicConnection.close();
				}	
			}
			catch (Exception e) {
				e.printStackTrace();
				logger.fine(e.getMessage());	
				// A failure while closing is rethrown too; if the send had already failed, this
				// exception takes the place of the one thrown from the try block.
				throw e;	
			}
		}
	}

	/**
	 * <p>Publishes a message with messageProperties to a topicSpace/topic name using an object payload.</p>
	 * @param busName -- bus name
	 * @param topicSpace -- topicSpace
	 * @param topicName -- the topic name
	 * @param obj -- the object message payload
	 * @param messageProperties -- a collection of key, value pairs for message properties  
	 * 
	 */
	public void topicPublish(String busName, String topicSpace, String topicName, Serializable obj, Map messageProperties) throws Exception {

		TopicConnection topicConnection = null;
		TopicSession pubSession = null;
		TopicPublisher publisher = null;

		try {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("topicName=" + topicName);
				if (messageProperties != null) {
					logger.fine("messageProperties=" + messageProperties.toString());
				}
			}

			JmsTopicConnectionFactory jmsTCF;
			jmsTCF = JmsFactoryFactory.getInstance().createTopicConnectionFactory();

			if (busName != null){
				jmsTCF.setBusName(busName);
			}else {
				jmsTCF.setBusName(DEFAULTIICBusName);
			}

			topicConnection = jmsTCF.createTopicConnection();
			pubSession = topicConnection.createTopicSession(false,Session.AUTO_ACKNOWLEDGE);

			JmsTopic topic = JmsFactoryFactory.getInstance().createTopic(topicName);

			if (topicSpace != null){
				topic.setTopicSpace(topicSpace);
			}else {
				topic.setTopicSpace(DEFAULTIICTopicSpace);
			}

			publisher = pubSession.createPublisher(topic);

			topicConnection.start();
			ObjectMessage objectMessage = pubSession.createObjectMessage();

			if (messageProperties != null) {

				Iterator iter = messageProperties.keySet().iterator();
				Object key;
				Object value;
				while (iter.hasNext()) {
					key = iter.next();
					value = messageProperties.get(key);
					if (key instanceof String) {
						if (value instanceof String) {
							objectMessage.setStringProperty((String) key, (String) value);
						}
						else {
							objectMessage.setObjectProperty((String) key, value);
						}
					}
				}
			}

			// No cast is needed here because the parameter is already typed Serializable.
			objectMessage.setObject(obj);

			publisher.publish(objectMessage);

		} 
		catch (Exception e) {
			e.printStackTrace();
			logger.fine(e.getMessage());
			throw e;
		}
		finally {
			try {
				if (publisher != null) {
					publisher.close();
				}
				if (pubSession != null) {
					pubSession.close();
				}
				if (topicConnection != null ) {
					topicConnection.close();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				logger.fine(e.getMessage());
				throw e;
			}
		}
	}

	/**
	 * <p>Publishes a message with messageProperties to a JNDI topic using a string payload.</p>
	 * 
	 * @param topicFactoryJndiName the jndi lookup name for the JMS topic connection factory
	 * @param topicSpace -- topicSpace
	 * @param topicName -- the topic name
	 * @param strMessage -- the string message payload
	 * @param messageProperties -- a collection of key, value pairs for message properties 
	 * 
	 */

	public void jndiTopicPublish(String topicFactoryJndiName, String topicSpace, String topicName, String strMessage, Map messageProperties) throws Exception {

		Connection connection = null;
		Session session = null;
		MessageProducer publisher = null;

		try {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("topicName=" + topicName);
				logger.fine("strMessage=" + strMessage);	
				if (messageProperties != null) {
					logger.fine("messageProperties=" + messageProperties.toString());
				}
			}

			// Only the connection factory comes from JNDI; the topic itself is created from its
			// name through the session.
			ConnectionFactory cf = ResourceLocator.singleton().getJMSConnectionFactory(topicFactoryJndiName);

			connection = cf.createConnection();
			session = connection.createSession(false,Session.AUTO_ACKNOWLEDGE);

			Topic topic = null;

			// the topic space is passed as a query parameter of the topic name
			if (topicSpace != null){
				// The topic space travels as a query parameter on the topic name, e.g.
				// "alerts?topicSpace=Default.Topic.Space" when no space is given.
				topic = session.createTopic(topicName + "?topicSpace=" + topicSpace);
			} else {
				topic = session.createTopic(topicName + "?topicSpace="+ DEFAULTIICTopicSpace);
			}

			publisher = session.createProducer(topic);

			connection.start();

			TextMessage message = session.createTextMessage();

			if (messageProperties != null) {

				Iterator iter = messageProperties.keySet().iterator();
				Object key;
				Object value;
				while (iter.hasNext()) {
					key = iter.next();
					value = messageProperties.get(key);
					if (key instanceof String) {
						if (value instanceof String) {
							message.setStringProperty((String) key, (String) value);
						}
						else {
							message.setObjectProperty((String) key, value);
						}
					}
				}
			}

			message.setText(strMessage);
			publisher.send(message);

		} 
		catch (Exception e) {
			e.printStackTrace();
			logger.fine(e.getMessage());
			throw e;
		}
		finally {
			try {
				if (publisher != null) {
					publisher.close();
				}
				if (session != null) {
					session.close();
				}
				if (connection != null) {
					connection.close();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				logger.fine(e.getMessage());
				throw e;
			}
		}
	}


	/**
	 * <p>Publishes a message with messageProperties to a JNDI topic using an object payload.</p>
	 * @param topicFactoryJndiName the jndi lookup name for the JMS Topic Connection factory
	 * @param topicSpace -- topicSpace
	 * @param topicName -- the topic name
	 * @param obj  -- the object message payload
	 * @param messageProperties -- a collection of key, value pairs for message properties 
	 * 
	 */

	public void jndiTopicPublish(String topicFactoryJndiName, String topicSpace, String topicName, Serializable obj, Map messageProperties) throws Exception {


		Connection connection = null;
		Session session = null;
		MessageProducer publisher = null;


		try {

			if (logger.isLoggable(Level.FINE)) {
				logger.fine("topicName=" + topicName);
				if (messageProperties != null) {
					logger.fine("messageProperties=" + messageProperties.toString());
				}
			}

			ConnectionFactory cf = ResourceLocator.singleton().getJMSConnectionFactory(topicFactoryJndiName);

			connection = cf.createConnection();
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

			Topic topic = null;

			if (topicSpace != null){
				// With no topic space given, the name becomes topicName +
				// "?topicSpace=Default.Topic.Space".
				topic= session.createTopic(topicName + "?topicSpace=" + topicSpace);
			}	else {
				topic = session.createTopic(topicName + "?topicSpace="+ DEFAULTIICTopicSpace);
			}

			publisher = session.createProducer(topic);

			connection.start();

			ObjectMessage objectMessage = session.createObjectMessage();

			if (messageProperties != null) {

				Iterator iter = messageProperties.keySet().iterator();
				Object key;
				Object value;
				while (iter.hasNext()) {
					key = iter.next();
					value = messageProperties.get(key);
					if (key instanceof String) {
						if (value instanceof String) {
							objectMessage.setStringProperty((String) key, (String) value);
						}
						else {
							objectMessage.setObjectProperty((String) key, value);
						}
					}
				}
			}

			// No cast is needed here because the parameter is already typed Serializable.
			objectMessage.setObject(obj);

			publisher.send(objectMessage);

		} 
		catch (Exception e) {
			e.printStackTrace();
			logger.fine(e.getMessage());
			throw e;
		}
		finally {

			try {
				if (publisher != null ) {
					publisher.close();
				}
				if (session != null) {
					session.close();
				}
				if (connection != null) { 
					connection.close();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				logger.fine(e.getMessage());
				throw e;
			}
		}
	}  
}
