/*
 * Sends one status update per call as a JMS map message on a topic found by JNDI name through a
 * default initial context. Each call looks up the factory and topic again, opens its own
 * connection, publishes one message and closes the connection in the finally block, so no state is
 * shared between calls.
 */
package com.ibm.iif.adapter.utility;

import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Publishes the server adapter's status updates as map messages (actionName, statusMessage,
 * actionState, adapterID) on a topic, the form the studio's adapter listener reads. Failures are
 * logged, not thrown.
 */
public class JMSHelper {

	private static final Logger m_log = Logger.getLogger(JMSHelper.class.getName());

	public static void sendJMSResults(String actionName, String statusMessage, String actionState,
			String correlationID, String tcfJNDIName, String topicJNDIName, String adapterID) {
		TopicConnection connection = null;
		try {
			InitialContext context = new InitialContext();
			// Both lookups run before any connection exists, so a bad JNDI name reaches the
			// NamingException handler with connection still null.
			TopicConnectionFactory factory = (TopicConnectionFactory) context.lookup(tcfJNDIName);
			Topic topic = (Topic) context.lookup(topicJNDIName);
			connection = factory.createTopicConnection();
			// Non-transacted with auto-acknowledge, so publish sends the message at once with no
			// commit step.
			TopicSession session = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
			MapMessage message = session.createMapMessage();
			message.setString("actionName", actionName);
			message.setString("statusMessage", statusMessage);
			message.setString("actionState", actionState);
			message.setString("adapterID", adapterID);
			// A null correlationID leaves the JMS correlation ID unset rather than setting it to
			// null.
			if (correlationID != null) {
				message.setJMSCorrelationID(correlationID);
			}
			// A new publisher per call is fine here because the session and connection are
			// discarded right after.
			TopicPublisher publisher = session.createPublisher(topic);
			publisher.publish(message);
			m_log.info("Published " + actionName + " (" + actionState + ") for adapter " + adapterID);
		} catch (NamingException e) {
			m_log.severe("Status update " + actionName + " not sent: " + e);
		} catch (JMSException e) {
			m_log.severe("Status update " + actionName + " not sent: " + e);
		} finally {
			// Null when a lookup or createTopicConnection failed, so there is nothing to close;
			// closing the connection also closes the session and publisher made from it.
			if (connection != null) {
				try {
					connection.close();
				} catch (JMSException e) {
					m_log.severe(e.getMessage());
				}
			}
		}
	}
}
