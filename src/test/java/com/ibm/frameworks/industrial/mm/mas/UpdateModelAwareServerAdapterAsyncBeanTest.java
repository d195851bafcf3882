package com.ibm.frameworks.industrial.mm.mas;

import static org.junit.Assert.assertEquals;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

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

import com.ibm.frameworks.industrial.mm.mas.util.UpdateModelAwareServerAdapterSubscriber;

public class UpdateModelAwareServerAdapterAsyncBeanTest {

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
		// The selector admits only messages that have typeRequest set; the listener's own replies
		// do not set it, so it never answers them.
		session.createSubscriber(topic, "typeRequest IS NOT NULL", false).setMessageListener(request -> {
			try {
				for (String state : new String[] { "Started", "Completed" }) {
					// The two sleeps put "Started" at about 300 ms after the request and
					// "Completed" at about 600 ms.
					Thread.sleep(300);
					MapMessage reply = session.createMapMessage();
					reply.setString("actionState", state);
					// The correlation ID is copied from the request, which lets the bean match the
					// replies to its call.
					reply.setJMSCorrelationID(request.getJMSCorrelationID());
					replies.publish(reply);
				}
			} catch (Exception e) {
				// A checked JMS or interrupt failure is wrapped, because a MessageListener cannot
				// throw checked exceptions.
				throw new IllegalStateException(e);
			}
		});
		// Delivery begins only once the connection is started, after the listener is in place.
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
		// The action "createAdapter" and the id 7 are passed through to the adapter; only the
		// final state is checked.
		assertEquals("Completed", home.create().callManagementService("createAdapter", 7));
	}

	/** A subscriber thread that is slow to subscribe (held 2 s at its trace line) still gets the adapter's replies, which come within 0.6 s of the request. */
	@Test(timeout = 30000)
	public void replyIsNotMissedWhenTheSubscriberIsSlowToSubscribe() throws Exception {
		Logger trace = Logger.getLogger(UpdateModelAwareServerAdapterSubscriber.class.getName());
		Handler slow = new Handler() {
			public void publish(LogRecord record) {
				// Only the subscriber's trace message that mentions correlationID is held, for 2
				// s, which delays that thread well past the 0.6 s reply window.
				if (record.getMessage().contains("correlationID"))
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
			}
			public void flush() {}
			public void close() {}
		};
		// FINE makes sure the subscriber's trace record is logged, so that the handler actually
		// runs.
		trace.setLevel(Level.FINE);
		trace.addHandler(slow);
		try {
			UpdateModelAwareServerAdapterAsyncHome home = (UpdateModelAwareServerAdapterAsyncHome) PortableRemoteObject.narrow(
					new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/mm/mas/UpdateModelAwareServerAdapterAsyncHome"), UpdateModelAwareServerAdapterAsyncHome.class);
			assertEquals("Completed", home.create().callManagementService("updateAdapter", 8));
		} finally {
			trace.removeHandler(slow);
			// Passing null puts the logger back to inheriting its parent's level.
			trace.setLevel(null);
		}
	}
}
