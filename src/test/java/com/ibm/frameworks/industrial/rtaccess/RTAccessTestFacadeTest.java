/*
 * Checks the RT access test bean, which subscribes a user session to variables and publishes
 * readings on jms/pubTopic, using an ID property equal to the session handle and EVENTTYPE equal
 * to the variable. Two tests subscribe to the topic before adding a subscription and wait for a
 * reading. One ends two subscriptions with unsubscribeAll and reads RTAccessTestHelper's handle
 * sets. One runs 16 sessions at once, each adding the same 2000 variables, and then expects 16
 * handles on every variable.
 */
package com.ibm.frameworks.industrial.rtaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/** The RT access test: a session subscribes to variables and gets readings published on jms/pubTopic. */
public class RTAccessTestFacadeTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    /** Subscribe, receive a reading for the variable, unsubscribe and receive no more. */
    @Test
    public void publishAndSubscribe() throws Exception {
        InitialContext ic = new InitialContext();
        RTAccessTestLocal rt = (RTAccessTestLocal) ic.lookup("ejb/IIFStudioRTAccessTestFacade");
        String handle = rt.createNewUserSession();
        TopicConnection c = ((TopicConnectionFactory) ic.lookup("jms/IIFTCF")).createTopicConnection();
        try {
            TopicSession s = c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            // The selector keeps only the readings for this session's handle; it is built from the
            // handle string returned by createNewUserSession.
            TopicSubscriber sub = s.createSubscriber((Topic) ic.lookup("jms/pubTopic"), "ID = '" + handle + "'", false);
            // The subscriber exists and delivery is started before the subscription is added, so
            // the first reading is not lost on the non-durable topic.
            c.start();
            rt.addSubsciption(handle, "rsm:flow-1");
            TextMessage m = (TextMessage) sub.receive(15000);
            assertNotNull("no reading", m);
            assertEquals("rsm:flow-1", m.getStringProperty("EVENTTYPE"));
            // The reading is JSON made of a numeric data string, which allows digits, a dot, E and
            // a minus, plus UOM "fer".
            assertTrue(m.getText(), m.getText().matches("\\{\"data\":\"[0-9.E-]+\",\"UOM\":\"fer\"\\}"));

            rt.unsubscribeAll(handle);
            // Drains readings that were already published before unsubscribeAll took effect; the
            // loop stops after 1 s of silence.
            while (sub.receive(1000) != null) {
                // a reading published before the unsubscribe
            }
            // After the drain, 5.5 s must pass with no new reading for this handle.
            assertNull(sub.receive(5500));
        } finally {
            c.close();
        }
    }

    /** Ending a session that holds two subscriptions ends both. */
    @Test
    public void unsubscribeAllEndsEverySubscription() throws Exception {
        RTAccessTestLocal rt = (RTAccessTestLocal) new InitialContext().lookup("ejb/IIFStudioRTAccessTestFacade");
        String handle = rt.createNewUserSession();
        rt.addSubsciption(handle, "rsm:temp-3");
        rt.addSubsciption(handle, "rsm:temp-4");
        rt.unsubscribeAll(handle);
        assertTrue(RTAccessTestHelper.getDefault().getHandlesForVariable("rsm:temp-3").isEmpty());
        assertTrue(RTAccessTestHelper.getDefault().getHandlesForVariable("rsm:temp-4").isEmpty());
    }

    /** Sessions subscribing to the same variables at the same time are each held for every variable. */
    @Test
    public void concurrentSubscriptionsAreAllHeld() throws Exception {
        RTAccessTestLocal rt = (RTAccessTestLocal) new InitialContext().lookup("ejb/IIFStudioRTAccessTestFacade");
        // 2000 variables shared by 16 sessions means 32000 subscriptions are added concurrently.
        String[] vars = new String[2000];
        for (int i = 0; i < vars.length; i++) {
            vars[i] = "rsm:shared-" + i;
        }
        String[] handles = new String[16];
        Thread[] threads = new Thread[handles.length];
        for (int t = 0; t < threads.length; t++) {
            // The handle is stored in the array for the checks and in a local variable that the
            // lambda can capture.
            String handle = handles[t] = rt.createNewUserSession();
            threads[t] = new Thread(() -> rt.addSubsciptions(handle, vars));
        }
        for (Thread t : threads) {
            t.start();
        }
        try {
            for (Thread t : threads) {
                t.join();
            }
            for (String v : vars) {
                // Every variable must hold exactly 16 handles; the variable's name is the failure
                // message.
                assertEquals(v, handles.length, RTAccessTestHelper.getDefault().getHandlesForVariable(v).size());
            }
        } finally {
            // Every session is ended even if an assertion fails, so its subscriptions do not stay
            // in the shared helper.
            for (String h : handles) {
                rt.unsubscribeAll(h);
            }
        }
    }

    /** The EJB 2 bean (018, ejb/RTAccessTest) that the studio's RTAccessTest servlet calls publishes the same way. */
    @Test
    public void beanPublishesTheSubscription() throws Exception {
        InitialContext ic = new InitialContext();
        // This goes through the EJB 2 local home with create() instead of the direct facade
        // lookup, and expects the same kind of reading.
        RTAccessTestLocal rt = ((RTAccessTestLocalHome) ic.lookup("ejb/RTAccessTest")).create();
        String handle = rt.createNewUserSession();
        TopicConnection c = ((TopicConnectionFactory) ic.lookup("jms/IIFTCF")).createTopicConnection();
        try {
            TopicSession s = c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            TopicSubscriber sub = s.createSubscriber((Topic) ic.lookup("jms/pubTopic"), "ID = '" + handle + "'", false);
            c.start();
            rt.addSubsciption(handle, "rsm:level-2");
            TextMessage m = (TextMessage) sub.receive(15000);
            assertNotNull("no reading", m);
            assertEquals("rsm:level-2", m.getStringProperty("EVENTTYPE"));
        } finally {
            // The session is unsubscribed in finally, before the connection is closed.
            rt.unsubscribeAll(handle);
            c.close();
        }
    }
}
