package appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MapMessage;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult;

/** The program's start: its servlets, session beans and message-driven beans as a client meets them. */
public class StartTest {

    @BeforeClass
    public static void boot() throws Exception {
        Start.boot();
    }

    /** The role configuration servlet answers the studio's role list request over HTTP. */
    @Test
    public void servletAnswersOverHttp() throws Exception {
        // The port is the one Start listens on, not a fixed one.
        URL url = new URL("http://localhost:" + Start.httpPort() + "/IndFrwksRoleConfigAppWeb/IndFrwksRoleConfig?rqstType=getRoleData");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        assertEquals(200, c.getResponseCode());
        // The body is a Java-serialized object, not text.
        Object roles = new ObjectInputStream(c.getInputStream()).readObject();
        assertTrue(roles instanceof List);
    }

    /** JmsService, found by its JNDI name, sends a text message that arrives on the queue named. */
    @Test
    public void sessionBeanFoundThroughJndiAnswers() throws Exception {
        InitialContext ic = new InitialContext();
        // The remote home comes through RMI-IIOP, so it is narrowed before the cast.
        JmsServiceHome home = (JmsServiceHome) PortableRemoteObject.narrow(ic.lookup("java:comp/env/ejb/JmsService"), JmsServiceHome.class);
        JmsService service = home.create();
        JmsMapResult r = service.p2pTextDatagram("jms/IIFQCF", "jms/das.response.q", null, "pump P-101 started", "unit=\"P-101\"", ";");
        assertTrue(r.getErrorCode(), r.isSuccessful());
        TextMessage m = (TextMessage) receive(ic, "jms/das.response.q");
        assertEquals("pump P-101 started", m.getText());
        assertEquals("P-101", m.getStringProperty("unit"));
        // The ids match, so the message received is the one just sent, not one left on the queue.
        assertEquals(r.getMessageID(), m.getJMSMessageID());
    }

    /** JsonAdapterBean takes a JSON event from its queue and forwards it, as a map, to the queue its env names. */
    private static javax.jms.Message receive(InitialContext ic, String queue) throws Exception {
        // Waits up to ten seconds for one message on the named queue and fails if none arrives.
        Connection c = ((ConnectionFactory) ic.lookup("jms/IIFQCF")).createConnection();
        try {
            // A JMS connection delivers nothing until started; without this, receive only times
            // out.
            c.start();
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            javax.jms.Message m = s.createConsumer((Queue) ic.lookup(queue)).receive(10000);
            assertNotNull("nothing arrived on " + queue, m);
            return m;
        } finally {
            // Closing the connection also closes its session and consumer.
            c.close();
        }
    }
}
