/*
 * Boots the application server once, then drives the JMS sender and service beans through their
 * JNDI homes, checking their messages with a plain JMS connection. The sender's returned message
 * id is used as a selector, so only the message it sent is read back. For the service, the test
 * plays the answering side itself: a listener on the request queue sums two values and replies
 * with its correlation ID set to the request's message ID, which is what the service waits for.
 */
package com.ibm.frameworks.industrial.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.activemq.broker.BrokerRegistry;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.jmsservice.vo.JmsObjectResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsStringResult;

/**
 * The JMS sender and service beans from the start, through their homes: the sender puts a map
 * message on a queue; the service sends a map request and reads the correlated answer.
 */
public class JmsBeansTest {

	@BeforeClass
	public static void boot() throws Exception {
		// Each test relies on the JNDI names and broker that this boot sets up.
		appserver.Start.boot();
	}

	@Test
	public void senderPutsAMapMessageOnTheQueue() throws Exception {
		InitialContext ic = new InitialContext();
		JmsSenderLocal sender = ((JmsSenderLocalHome) ic.lookup("ejb/JmsSender")).create();
		// The fourth argument becomes map entries and the fifth becomes string properties, both
		// split on ";" as the assertions show; the return value is the sent message's id.
		String id = sender.sendMapData("jms/IIFQCF", "jms/EAMMQErrorQueue", "jms/EAMReplyQueue", "pump=\"P-7\";state=\"running\"", "site=\"North\"", ";", true);
		Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
		try {
			c.start();
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// The selector on JMSMessageID skips anything else on the shared queue; receive
			// returns null after 10 s without a match, hence assertNotNull.
			MapMessage m = (MapMessage) s.createConsumer((Queue) ic.lookup("jms/EAMMQErrorQueue"), "JMSMessageID = '" + id + "'").receive(10000);
			assertNotNull(m);
			assertEquals("P-7", m.getString("pump"));
			assertEquals("running", m.getString("state"));
			assertEquals("North", m.getStringProperty("site"));
			assertEquals("EAMReplyQueue", ((Queue) m.getJMSReplyTo()).getQueueName());
		} finally {
			c.close();
		}
	}

	@Test
	public void failedSendLeavesNoConnectionOpen() throws Exception {
		JmsSenderLocal sender = ((JmsSenderLocalHome) new InitialContext().lookup("ejb/JmsSender")).create();
		// Counts the broker's clients before the send; an unknown reply queue makes the send
		// return null, and an unchanged count afterwards shows its connection was closed.
		int open = BrokerRegistry.getInstance().lookup("localhost").getBroker().getClients().length;
		assertNull(sender.sendMapData("jms/IIFQCF", "jms/EAMMQErrorQueue", "jms/NoSuchReplyQueue", "pump=\"P-7\"", null, ";", true));
		assertEquals(open, BrokerRegistry.getInstance().lookup("localhost").getBroker().getClients().length);
	}

	@Test
	public void objectResponseThatDoesNotComeIsNoFailure() throws Exception {
		JmsServiceHome home = (JmsServiceHome) PortableRemoteObject.narrow(new InitialContext().lookup("java:comp/env/ejb/JmsService"), JmsServiceHome.class);
		// No message carries the correlation id "ID:none", so the 200 ms wait ends empty, which
		// must still count as success with a null result.
		JmsObjectResult r = home.create().p2pGetObjectResponse("jms/IIFQCF", "jms/EAMReplyQueue", "ID:none", 200);
		assertTrue(r.getErrorCode(), r.isSuccessful());
		assertNull(r.getTheResult());
	}

	@Test
	public void serviceRequestGetsTheCorrelatedAnswer() throws Exception {
		InitialContext ic = new InitialContext();
		final Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
		try {
			final Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// the answering side: adds a and b of each request and answers its reply-to queue
			s.createConsumer((Queue) ic.lookup("jms/MPSSOutputQueue")).setMessageListener(new MessageListener() {
				public void onMessage(Message m) {
					try {
						MapMessage r = s.createMapMessage();
						MapMessage q = (MapMessage) m;
						r.setString("total", "" + (Integer.parseInt(q.getString("a")) + Integer.parseInt(q.getString("b"))));
						// The service matches the answer by this correlation ID, so it must be the
						// request's own message ID.
						r.setJMSCorrelationID(m.getJMSMessageID());
						s.createProducer(m.getJMSReplyTo()).send(r);
					} catch (Exception e) {
						// onMessage cannot throw checked exceptions, so they are wrapped.
						throw new RuntimeException(e);
					}
				}
			});
			// Started only after the listener is attached and before the request is sent, so the
			// listener is in place when the request arrives.
			c.start();
			JmsServiceHome home = (JmsServiceHome) PortableRemoteObject.narrow(ic.lookup("java:comp/env/ejb/JmsService"), JmsServiceHome.class);
			// The listener consumes from jms/MPSSOutputQueue, so the request must be sent there
			// and its reply-to must reach the service.
			JmsStringResult r = home.create().p2pMapRequestResponse("jms/IIFQCF", "jms/EAMMQEventOut", "jms/MPSSOutputQueue", "a=\"2\";b=\"3\"", null, ";", 10000);
			assertTrue(r.getErrorCode(), r.isSuccessful());
			// a=2 and b=3 give total 5, returned in the same name="value" form with a trailing
			// separator.
			assertEquals("total=\"5\";", r.getTheStringResult());
		} finally {
			c.close();
		}
	}
}
