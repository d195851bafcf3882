/*
 * Exercises component properties through the IndFrwksPropertiesFacade bean and through the message
 * listener on the studio's queues. The prop helper builds a property, and a null key or value
 * turns it into a category or key pattern for finds and deletes. The request helper sends the
 * property as an ObjectMessage to jms/pnidin and waits on jms/pnidout for the reply whose
 * correlation ID equals the sent message's ID. Each test uses its own category, so tests never
 * share stored rows.
 */
package com.ibm.frameworks.industrial.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collection;

import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.studio.ui.util.PropertiesJMSHelper;

/** Component properties (PPB.PPBPARAMETERS) through IndFrwksPropertiesFacade and its message listener. */
public class PropertiesFacadeTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    /**
     * A null key and value, as in prop("FacadeCat", null, null), is used as a match-by-category
     * pattern.
     */
    static ConfigurationProperties prop(String category, String key, String value) {
        ConfigurationProperties p = new ConfigurationProperties();
        p.setCategory(category);
        p.setKeyname(key);
        p.setValue(value);
        return p;
    }

    /**
     * Looks up the local home and creates a new bean on each call.
     */
    static IndFrwksPropertiesFacadeLocal facade() throws Exception {
        return ((IndFrwksPropertiesFacadeLocalHome) new InitialContext()
                .lookup("ejb/com/ibm/frameworks/industrial/IndFrwksPropertiesFacadeLocalHome")).create();
    }

    /** Create, update, find and delete a property through the bean's home. */
    @Test
    public void propertyLifeCycle() throws Exception {
        IndFrwksPropertiesFacadeLocal f = facade();
        f.createTheProperty(prop("FacadeCat", "k1", "v1"));
        f.createTheProperty(prop("FacadeCat", "k2", "other"));
        f.updateTheProperty(prop("FacadeCat", "k1", "v2"));
        // The find uses only the category, so both k1 and k2 are returned.
        Collection<ConfigurationProperties> found = f.findAllPropertiesByCategory(prop("FacadeCat", null, null));
        assertEquals(2, found.size());
        // The test expects k1, now holding its updated value v2, to come first in the collection.
        ConfigurationProperties k1 = found.iterator().next();
        assertEquals("k1", k1.getKeyname());
        assertEquals("v2", k1.getValue());
        // Deletes by category and key, which leaves k2 with value "other".
        f.deleteTheProperties(prop("FacadeCat", "k1", null));
        found = f.findAllPropertiesByCategory(prop("FacadeCat", null, null));
        assertEquals(1, found.size());
        assertEquals("other", found.iterator().next().getValue());
    }

    /** A second property with the same category and key is refused. */
    @Test
    public void duplicateKeyIsRefused() throws Exception {
        IndFrwksPropertiesFacadeLocal f = facade();
        f.createTheProperty(prop("DupCat", "k", "a"));
        try {
            f.createTheProperty(prop("DupCat", "k", "b"));
            fail("duplicate property stored");
        } catch (CommandException e) {
            // refused
        }
        // The stored value is still the first one, "a", so the refused create did not overwrite
        // it.
        assertEquals("a", f.findAllPropertiesByCategory(prop("DupCat", null, null)).iterator().next().getValue());
    }

    /** A create request sent to the studio's request queue is stored and answered on the reply queue. */
    @Test
    public void createThroughMessageListener() throws Exception {
        // The listener answers a create request with the literal string "Successfull".
        assertEquals("Successfull", request(prop("MdbCat", "viaQueue", "yes"), "create"));
        Collection<ConfigurationProperties> found = facade().findAllPropertiesByCategory(prop("MdbCat", null, null));
        assertEquals(1, found.size());
        assertEquals("yes", found.iterator().next().getValue());
    }

    /** A find-by-category request on the studio's request queue is answered with the category's properties. */
    @Test
    public void findByCategoryThroughMessageListener() throws Exception {
        facade().createTheProperty(prop("FindCat", "k", "found"));
        Object found = request(prop("FindCat", null, null), "findAllPropertiesByCategory");
        // The answer is printed in the failure message, so an error string returned instead of a
        // collection shows up.
        assertTrue(String.valueOf(found), found instanceof Collection);
        assertEquals(1, ((Collection<?>) found).size());
        assertEquals("found", ((ConfigurationProperties) ((Collection<?>) found).iterator().next()).getValue());
    }

    /** The studio's property helper creates, updates, deletes and finds properties of a category. */
    @Test
    public void studioHelperSendsTheProperty() throws Exception {
        PropertiesJMSHelper h = PropertiesJMSHelper.getDefault();
        // Each helper call is expected to return "Successfull"; after deleting "gone", only k with
        // value v2 is left.
        assertEquals("Successfull", h.createProperty("StudioCat", "k", "v1"));
        assertEquals("Successfull", h.createProperty("StudioCat", "gone", "x"));
        assertEquals("Successfull", h.updateProperty("StudioCat", "k", "v2"));
        assertEquals("Successfull", h.deleteProperty("StudioCat", "gone"));
        Collection<?> found = (Collection<?>) h.findPropertyByCategory("StudioCat");
        assertEquals(1, found.size());
        assertEquals("v2", ((ConfigurationProperties) found.iterator().next()).getValue());
    }

    /** Sends the property as a PROPERTIES request of the type given to the studio's request queue; the correlated reply's object. */
    private static Object request(ConfigurationProperties p, String typeRequest) throws Exception {
        InitialContext ic = new InitialContext();
        QueueConnection qc = ((QueueConnectionFactory) ic.lookup("jms/IIFQCF")).createQueueConnection();
        try {
            // Without start, the receiver below would never get a message.
            qc.start();
            QueueSession s = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // The receiver only accepts correlated messages; replies to other requests are
            // filtered out in the loop by message ID.
            QueueReceiver replies = s.createReceiver((Queue) ic.lookup("jms/pnidout"), "JMSCorrelationID IS NOT NULL");
            ObjectMessage m = s.createObjectMessage(p);
            m.setStringProperty("MsgType", "PROPERTIES");
            m.setStringProperty("typeRequest", typeRequest);
            // The JMS message ID is assigned by send, so it can be read only from this point on.
            s.createSender((Queue) ic.lookup("jms/pnidin")).send(m);
            Message reply = null;
            // Each receive waits up to 10 s; a reply with a different correlation ID is skipped,
            // and 10 s without any message ends the loop with reply still null.
            for (Message r; (r = replies.receive(10000)) != null;) {
                if (m.getJMSMessageID().equals(r.getJMSCorrelationID())) {
                    reply = r;
                    break;
                }
            }
            assertNotNull("no reply", reply);
            return ((ObjectMessage) reply).getObject();
        } finally {
            // The connection is closed on every path, which also closes the session, the receiver
            // and the sender.
            qc.close();
        }
    }
}
