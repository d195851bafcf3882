package com.ibm.frameworks.industrial.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import appserver.Jms;

/**
 * The data bus's requests pass the security mediation on their bus queue (UIBRequest,
 * appserver/mediations.properties): a member of the configured groups reaches the data bus server's
 * queue (UIBServer); anyone else, and a request without credential, gets an error reply on the
 * queue its UIBReplyToQueue names and goes no further.
 */
public class SISCOSecurityMediationTest {

	private static Connection connection;
	private static Session session;

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot();
		connection = Jms.factory().createConnection();
		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// Consumers receive nothing until the connection is started.
		connection.start();
	}

	@AfterClass
	public static void close() throws Exception {
		// Closing the connection also closes its session and consumers.
		connection.close();
	}

	private static void send(String user, String replyQueue, String requestId, String body) throws Exception {
		BytesMessage m = session.createBytesMessage();
		m.writeBytes(body.getBytes("UTF-8"));
		// With no user, the credential property is left out entirely, which is the case the third
		// test checks.
		if (user != null) {
			m.setStringProperty("IICCredentialValue", user);
		}
		m.setStringProperty("UIBReplyToQueue", replyQueue);
		// receive selects on this ID. It is quoted into the selector, so it must not contain an
		// apostrophe.
		m.setStringProperty("UIBReqID", requestId);
		MessageProducer p = session.createProducer(Jms.destination(false, "UIBRequest"));
		p.send(m);
		p.close();
	}

	private static Message receive(String queue, String requestId, long millis) throws Exception {
		// The selector keeps each test to its own messages on queues that the tests share.
		MessageConsumer c = session.createConsumer(Jms.destination(false, queue), "UIBReqID = '" + requestId + "'");
		try {
			// Returns null when nothing arrives in time, so the 500 ms checks only show that
			// nothing came within that span.
			return c.receive(millis);
		} finally {
			c.close();
		}
	}

	private static String text(BytesMessage m) throws Exception {
		byte[] b = new byte[(int) m.getBodyLength()];
		m.readBytes(b);
		return new String(b, "UTF-8");
	}

	/** iicadmin (given with its domain) belongs to iicAdmins: the request reaches the server unchanged. */
	@Test
	public void aGroupMembersRequestPassesToTheServer() throws Exception {
		// In the Java source, the domain and user are separated by a single backslash.
		send("PLANT\\iicadmin", "UIBReply", "r1", "<Envelope><Body><GetSession ReqID=\"r1\"/></Body></Envelope>");
		BytesMessage passed = (BytesMessage) receive("UIBServer", "r1", 10000);
		assertNotNull("request did not reach the server", passed);
		assertEquals("<Envelope><Body><GetSession ReqID=\"r1\"/></Body></Envelope>", text(passed));
		// A request that passes gets no reply.
		assertNull(receive("UIBReply", "r1", 500));
	}

	@Test
	public void anUnknownUsersRequestIsAnsweredWithAnAuthorizationError() throws Exception {
		send("mallory", "UIBReply", "r2", "<Envelope/>");
		BytesMessage reply = (BytesMessage) receive("UIBReply", "r2", 10000);
		assertNotNull("no error reply", reply);
		assertEquals(401, reply.getIntProperty("MediationAuthorizationErrorCode"));
		assertEquals("1", reply.getStringProperty("MediationRedeliveredCount"));
		String body = text(reply);
		// The request body has no ReqID, so the reply's ReqID of r2 can only come from the
		// UIBReqID property.
		assertTrue(body, body.contains("<GetSessionReply ReqID=\"r2\" Error=\"other\">"));
		assertNull(receive("UIBServer", "r2", 500));
	}

	/** The mediation's noCredentialIsAnError is set: a request without credential is refused too. */
	@Test
	public void aRequestWithoutCredentialIsRefused() throws Exception {
		send(null, "UIBReply", "r3", "<Envelope/>");
		assertNotNull("no error reply", receive("UIBReply", "r3", 10000));
		assertNull(receive("UIBServer", "r3", 500));
	}
}
