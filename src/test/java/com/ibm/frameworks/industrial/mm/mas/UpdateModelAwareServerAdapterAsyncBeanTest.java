package com.ibm.frameworks.industrial.mm.mas;

import static org.junit.Assert.assertEquals;

import javax.jms.MapMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UpdateModelAwareServerAdapterAsyncBeanTest {

	/**
	 * The connection that plays the adapter; closing it after the class stops its subscriber from
	 * answering.
	 */
	private static TopicConnection adapter;

	/** Boots the start and plays the model-aware server adapter: it answers each request on MASAUpdate, first "Started", then "Completed". */
	@BeforeClass
	public static void bootAndStartAdapter() throws Exception {
		appserver.Start.boot();
		InitialContext ic = new InitialContext();
		Topic topic = (Topic) ic.lookup("jms/MASAUpdate");
		adapter = ((TopicConnectionFactory) ic.lookup("jms/MASATCF")).createTopicConnection();
		final TopicSession session = adapter.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
		final TopicPublisher replies = session.createPublisher(topic);
		// The selector takes only requests, so the replies published on the same topic never set
		// off the listener again.
		session.createSubscriber(topic, "typeRequest IS NOT NULL", false).setMessageListener(request -> {
			try {
				for (String state : new String[] { "Started", "Completed" }) {
					// Each state follows the previous one by 300 ms, so "Completed" always arrives
					// after "Started".
					Thread.sleep(300);
					MapMessage reply = session.createMapMessage();
					reply.setString("actionState", state);
					// The request's correlation id ties each reply to that request.
					reply.setJMSCorrelationID(request.getJMSCorrelationID());
					replies.publish(reply);
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Nothing reaches the listener until the connection is started.
		adapter.start();
	}

	@AfterClass
	public static void stopAdapter() throws Exception {
		adapter.close();
	}

	/** The bean runs the subscriber and the publisher on the WorkManager, waits for both and reports the adapter's final state. */
	@Test
	public void managementCallRunsOnTheWorkManagerAndReturnsTheAdapterState() throws Exception {
		UpdateModelAwareServerAdapterAsyncHome home = (UpdateModelAwareServerAdapterAsyncHome) PortableRemoteObject.narrow(
				new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/mm/mas/UpdateModelAwareServerAdapterAsyncHome"), UpdateModelAwareServerAdapterAsyncHome.class);
		// The last state is expected, not the first.
		assertEquals("Completed", home.create().callManagementService("createAdapter", 7));
	}
}
