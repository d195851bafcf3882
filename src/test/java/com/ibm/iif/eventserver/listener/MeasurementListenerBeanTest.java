/*
 * Sends one measurement to the queue, with its values in string properties, and polls the queue
 * until the listener has consumed it. The test passes once a browser sees an empty queue, within
 * about five seconds.
 */
package com.ibm.iif.eventserver.listener;

import static org.junit.Assert.assertFalse;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.Start;

/** MeasurementListenerBean on the measurements sent to its queue (jms/MeasurementQueue). */
public class MeasurementListenerBeanTest {

    @BeforeClass
    public static void boot() throws Exception {
        Start.boot();
    }

    /** A measurement, its values in the properties the constants name, is taken from the queue. */
    @Test
    public void takesMeasurements() throws Exception {
        InitialContext ic = new InitialContext();
        Queue queue = (Queue) ic.lookup("jms/MeasurementQueue");
        Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
        try {
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Message m = s.createMessage();
            m.setStringProperty("instanceId", "Pump7");
            m.setStringProperty("propertyId", "Flow");
            m.setStringProperty("value", "12.5");
            m.setStringProperty("quality", "GOOD");
            // Sending before start is allowed, because start only governs delivery to this
            // connection's consumers.
            s.createProducer(queue).send(m);
            c.start();
            boolean waiting = true;
            // Polls up to 50 times, 100 ms apart, for about five seconds in all. A new browser on
            // each pass gives a fresh view of the queue, and the loop stops as soon as the queue
            // is empty.
            for (int i = 0; i < 50 && waiting; i++) {
                Thread.sleep(100);
                waiting = s.createBrowser(queue).getEnumeration().hasMoreElements();
            }
            // If the queue is still not empty after the last pass, the listener has not taken the
            // message.
            assertFalse("the measurement is still on the queue", waiting);
        } finally {
            c.close();
        }
    }
}
