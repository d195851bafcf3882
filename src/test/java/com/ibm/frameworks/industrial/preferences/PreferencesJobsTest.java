/*
 * Checks stored user and role preferences through two session facades looked up by JNDI and
 * through a JMS request queue. prop() builds a UserProperties from user, type, name and value, and
 * the same object serves as a row to store or as a query template with null in the fields a query
 * does not use. Tests store or change rows and read them back by user or by type, or send an
 * ObjectMessage carrying MsgType and typeRequest properties and poll until a listener has stored
 * it. JNDI and the queue connection factory come from the server that boot() starts.
 */
package com.ibm.frameworks.industrial.preferences;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.config.UserProperties;

/** User and role preferences (PPB.USERPARMS) through the preferences facades and the PERFERENCE listeners. */
public class PreferencesJobsTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    static UserProperties prop(String user, String type, String name, String value) {
        UserProperties p = new UserProperties();
        p.setUserId(user);
        p.setParmType(type);
        p.setParmName(name);
        p.setParmValue(value);
        return p;
    }

    /**
     * Looks up the home and creates a new local facade on every call, so each step works through
     * its own bean reference.
     */
    static IIFPerferencesFacadeLocal facade() throws Exception {
        return ((IIFPerferencesFacadeLocalHome) new InitialContext().lookup("ejb/IIFPerferencesFacade")).create();
    }

    /**
     * Returns n copies of c, e.g. text('a', 2500) is 2500 'a' characters.
     */
    static String text(char c, int n) {
        char[] a = new char[n];
        java.util.Arrays.fill(a, c);
        return new String(a);
    }

    /** A user's preference is stored, changed and found again; a role's perspective is found by its type. */
    @Test
    public void perUserAndRole() throws Exception {
        IIFPerferencesFacadeLocal f = facade();
        f.createTheUserProperty(prop("erin", "UserProperties", "uomPreference", "metric"));
        f.updateTheUserProperty(prop("erin", "UserProperties", "uomPreference", "english"));
        // Only one row is expected after a create and an update of the same user, type and name,
        // so the update must replace the value rather than add a row.
        Collection<UserProperties> mine = f.findAllPropertiesByUser(prop("erin", "UserProperties", null, null));
        assertEquals(1, mine.size());
        assertEquals("english", mine.iterator().next().getParmValue());

        f.createTheUserProperty(prop("operators", "RolePerspective", "layout", "<perspective/>"));
        // Takes the first row of the type, so it relies on the operators row being the first
        // RolePerspective row returned.
        Collection<UserProperties> roles = f.findAllPropertiesByType(prop(null, "RolePerspective", null, null));
        assertEquals("operators", roles.iterator().next().getUserId());
    }

    /** Values longer than one 1000-character row come back whole, also two of them under one type. */
    @Test
    public void longValuesComeBackWhole() throws Exception {
        // The studio facade is cast from the lookup itself, with no home and no create() call.
        IIFPerferencesLocal f = (IIFPerferencesLocal) new InitialContext().lookup("ejb/IIFStudioPerferencesFacade");
        // 2500 and 1200 characters each span more than one 1000-character row, so each must be
        // split when stored and rejoined when read.
        String a = text('a', 2500), b = text('b', 1200);
        f.createTheUserProperty(prop("frank", "UserProperties", "layoutA", a));
        f.createTheUserProperty(prop("frank", "UserProperties", "layoutB", b));
        List<UserProperties> found = new ArrayList<UserProperties>(f.findAllPropertiesByUser(prop("frank", "UserProperties", null, null)));
        assertEquals(2, found.size());
        // Comparing by index relies on the facade returning layoutA before layoutB.
        assertEquals(a, found.get(0).getParmValue());
        assertEquals(b, found.get(1).getParmValue());
    }

    /** A create request on the studio's queue is stored by a PERFERENCE listener. */
    @Test
    public void createThroughQueue() throws Exception {
        InitialContext ic = new InitialContext();
        QueueConnection qc = ((QueueConnectionFactory) ic.lookup("jms/IIFQCF")).createQueueConnection();
        try {
            // A non-transacted session with auto-acknowledge, so send() delivers the message
            // without a commit.
            QueueSession s = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            ObjectMessage m = s.createObjectMessage(prop("gina", "UserProperties", "theme", "dark"));
            m.setStringProperty("MsgType", "PERFERENCE");
            m.setStringProperty("typeRequest", "create");
            s.createSender((Queue) ic.lookup("jms/pnidin")).send(m);
        } finally {
            qc.close();
        }
        Collection<UserProperties> found = null;
        // Polls up to 100 times with 100 ms between tries, about 10 seconds, because the listener
        // stores the row after send() has already returned.
        for (int i = 0; i < 100 && (found == null || found.isEmpty()); i++) {
            Thread.sleep(100);
            found = facade().findAllPropertiesByUser(prop("gina", "UserProperties", null, null));
        }
        assertEquals("dark", found.iterator().next().getParmValue());
    }

    /** Component properties kept through the same facade come back as category/key/value rows (refreshParameters). */
    @Test
    public void propertyDataRows() throws Exception {
        ConfigurationProperties p = new ConfigurationProperties();
        p.setCategory("StudioTest");
        p.setKeyname("pollSeconds");
        p.setValue("30");
        facade().createTheProperty(p);
        boolean found = false;
        // Each row is category, key name and value; |= keeps found true once any row has matched.
        for (Object[] row : facade().findPropertyData()) {
            found |= "StudioTest".equals(row[0]) && "pollSeconds".equals(row[1]) && "30".equals(row[2]);
        }
        assertEquals(true, found);
    }
}
