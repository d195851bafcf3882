/*
 * Drives the RT access servlet over HTTP, reading each request's answer back as one serialized
 * Java object. The session test creates a session through the servlet and subscribes a JMS topic
 * listener filtered on that session's channel. It then subscribes a measurement and changes the
 * measurement's value through a separate RTAccess session, so the change is published to the
 * listener. Afterwards the value is written back, and heartbeat and unsubscribe requests are
 * checked; a heartbeat on the removed session returns null.
 */
package com.ibm.frameworks.industrial.rtaccess.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.iif.ims.adapt.rt.RTAccess;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDtoList;
import com.ibm.util.UserCredentials;

import java.io.ObjectInputStream;
import java.net.URL;

import javax.jms.MapMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/** The studio's RTAccess servlet (061) over HTTP: sessions of the RT access service; answers are serialized strings. */
public class RTAccessServletTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    static Object get(String query) throws Exception {
        // The query string selects the servlet's request type; the response body must be a Java
        // serialization stream, because the ObjectInputStream constructor reads its header at
        // once.
        ObjectInputStream in = new ObjectInputStream(new URL("http://localhost:" + appserver.Start.httpPort()
                + "/IndFrwksRTAccessServlet/RTAccess?" + query).openStream());
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    /**
     * Changes the measurement as a second client would: a fresh session, one synchronous write of
     * the value, and a check that the first write's error handle reports success, after which the
     * session is unsubscribed.
     */
    static void write(String value) throws Exception {
        RTAccess rt = new RTAccess();
        long session = rt.createSession(new UserCredentials(), 60000, "writer");
        WriteValueRequestDtoList writes = new WriteValueRequestDtoList();
        WriteValueRequestDto w = new WriteValueRequestDto();
        w.setInstanceURI("uib:11002");
        w.setProperty("cim:RSM_MeasurementValue.value");
        w.setType(7);
        w.setValue(value);
        writes.addWriteValueRequestDto(w);
        rt.addToSynchronousWrite(session, writes);
        assertTrue(rt.synchronousWriteData(session, writes).getErrorHandleDto(0).isSuccess());
        rt.unSubscribe(session);
    }

    /** A change of a session's subscribed value is published on the HSDA topic under its prefix; after unsubscribeAll the session is gone. */
    @Test
    public void sessionSubscribeHeartbeatUnsubscribe() throws Exception {
        String handle = (String) get("rqstType=createSession&prefix=viz&clientInfo=test");
        InitialContext ic = new InitialContext();
        TopicConnection c = ((TopicConnectionFactory) ic.lookup("jms/TCF")).createTopicConnection();
        try {
            TopicSubscriber sub = c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE)
                    .createSubscriber((Topic) ic.lookup("jms/HSDAAsyncUpdate"), "channel LIKE '%viz_" + handle + "%'", false);
            // The connection is started before the write, so the subscriber can take the published
            // change within the ten-second wait.
            c.start();
            assertEquals(handle, get("rqstType=subscribeData&sessionID=" + handle + "&measurements=uib:11002"));
            write("12.5"); // another client changes the value
            // receive returns null if no message comes within ten seconds, and the next assertion
            // reports that.
            MapMessage m = (MapMessage) sub.receive(10000);
            assertNotNull("no value published", m);
            assertEquals("uib:11002", m.getString("measurementUri"));
            assertEquals("12.5", m.getString("value"));
        } finally {
            // Runs even when an assertion fails, so the measurement is left at its model value for
            // later tests.
            write("12.25"); // the model's value again
            c.close();
        }
        assertEquals("Successful", get("rqstType=sendHeartbeat&sessionID=" + handle));
        assertEquals("Successful", get("rqstType=unsubscribeAllData&sessionID=" + handle));
        // Once all its subscriptions are gone the session no longer exists, so the heartbeat
        // answer deserializes as null.
        assertNull(get("rqstType=sendHeartbeat&sessionID=" + handle));
    }
}
