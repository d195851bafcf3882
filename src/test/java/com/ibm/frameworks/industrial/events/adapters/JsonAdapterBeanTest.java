package com.ibm.frameworks.industrial.events.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MapMessage;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.Start;

/** JsonAdapterBean on the JSON events sent to its queue (jms/JsonAdapterQueue). */
public class JsonAdapterBeanTest {

    @BeforeClass
    public static void boot() throws Exception {
        // Boots the in-process application server once for the class, so the JNDI names below
        // resolve.
        Start.boot();
    }

    /**
     * An event's data reaches the event manager's queue as a map: the scheduled time as a double,
     * the scenario instance id as a tracking number; an event holding a unit of measure is not sent.
     */
    @Test
    public void forwardsEventDataButNoMeasurements() throws Exception {
        InitialContext ic = new InitialContext();
        Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
        try {
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // exclusive: the event manager's own bean, if deployed, listens on this queue too
            MessageConsumer eam = s.createConsumer(s.createQueue(((Queue) ic.lookup("jms/EAMEventQueue")).getQueueName()
                    + "?consumer.exclusive=true&consumer.priority=127"), "processPointName LIKE 'Boiler4%'");
            // Delivery to the consumer starts only here. Without start() the receive below would
            // get nothing.
            c.start();
            // The scenarioInstanceId "Boiler4Hot" comes back as the processPointName property,
            // which the selector above matches.
            s.createProducer((Queue) ic.lookup("jms/JsonAdapterQueue")).send(s.createTextMessage(
                    "{\"data\":{\"temperature\":\"412\",\"scenarioInstanceId\":\"Boiler4Hot\",\"scheduledTime\":{\"time\":1500},\"certainty\":\"1\"}}"));
            // Waits up to 10 s. A null result makes the next line fail with a
            // NullPointerException.
            MapMessage m = (MapMessage) eam.receive(10000);
            assertEquals("412", m.getString("temperature"));
            // The nested {"time":1500} arrives as the double 1500 written as text, "1500.0".
            assertEquals("1500.0", m.getString("scheduledTime"));
            assertNull(m.getString("certainty"));
            assertEquals("Boiler4Hot", m.getStringProperty("processPointName"));
            // The tracking number is the instance id followed by "." and more characters.
            assertTrue(m.getString("scenarioInstanceId").startsWith("Boiler4Hot."));

            s.createProducer((Queue) ic.lookup("jms/JsonAdapterQueue")).send(s.createTextMessage(
                    "{\"data\":{\"UOM\":\"C\",\"scenarioInstanceId\":\"Boiler4Reading\"}}"));
            // The UOM event must produce no message. Its absence is judged only by this 1.5 s
            // wait.
            assertNull(eam.receive(1500));
        } finally {
            c.close();
        }
    }

    /** A numeric attribute is forwarded as its text. */
    @Test
    public void forwardsANumericAttributeAsText() throws Exception {
        InitialContext ic = new InitialContext();
        Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
        try {
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer eam = s.createConsumer(s.createQueue(((Queue) ic.lookup("jms/EAMEventQueue")).getQueueName()
                    + "?consumer.exclusive=true&consumer.priority=127"), "processPointName = 'Boiler5Warm'");
            c.start();
            s.createProducer((Queue) ic.lookup("jms/JsonAdapterQueue")).send(s.createTextMessage(
                    "{\"data\":{\"temperature\":412,\"scenarioInstanceId\":\"Boiler5Warm\"}}"));
            MapMessage m = (MapMessage) eam.receive(10000);
            assertEquals("412", m.getString("temperature"));
        } finally {
            c.close();
        }
    }
}
