/*
 * Starts and stops a server adapter through the studio's request helper while a JMS subscriber on
 * the update topic records each status message. The listener is started before the adapter is
 * created so the registration update is caught. The test polls the shared list for that update,
 * and the finally block closes the listener and removes the adapter instance.
 */
package com.ibm.frameworks.industrial.studio.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.masa.workers.AdapterInstanceManager;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;

import org.junit.Test;

/**
 * The studio's server adapter start and stop against the start's server adapter application: the
 * adapter registers with the data bus and its status reaches the studio's topic.
 */
public class AdapterModelRequestHelperTest {

    @Test
    public void startAndStopAServerAdapter() throws Exception {
        appserver.Start.boot();
        RSMVisualRequestHelper.setURL("localhost", String.valueOf(appserver.Start.httpPort()));
        AdapterModelRequestHelper helper = AdapterModelRequestHelper.getDefault_2();
        // Synchronized because the JMS delivery thread adds to it while the test thread polls it.
        final List<String> updates = Collections.synchronizedList(new ArrayList<String>());
        InitialContext ic = new InitialContext();
        TopicConnection listener = ((TopicConnectionFactory) ic.lookup("jms/MASATCF")).createTopicConnection();
        Session session = listener.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
        // Each update becomes "actionName actionState adapterID"; a message that cannot be read
        // that way is recorded as its exception text, which then shows in the final equality
        // failure.
        session.createConsumer((Topic) ic.lookup("jms/MASAUpdate")).setMessageListener(new MessageListener() {
            public void onMessage(Message m) {
                try {
                    MapMessage map = (MapMessage) m;
                    updates.add(map.getString("actionName") + " " + map.getString("actionState") + " " + map.getString("adapterID"));
                } catch (Exception e) {
                    updates.add(e.toString());
                }
            }
        });
        // A JMS connection delivers nothing until started, so this comes before the adapter start.
        listener.start();
        AdapterInstanceVO adapter = AdapterInstanceManager.createServerAdapterInstance("StartStop1", "", "MA_HSDA", "HSDAStartStop1", null);
        try {
            assertTrue(helper.configureUIB(60000, 30000, 30000, "UIBRegistrar", "jms/IIFQCF", "appserver.naming.ContextFactory",
                    "localhost", "adapter", "secret"));
            helper.createServerAdapter("StartStop1", "", "MA_HSDA", adapter.getUniqueID(), "IBM", "1", "4", "0", "HSDAStartStop1",
                    adapter.getAdapterID());
            String registered = "onServerRegistrationSucceeded Succeeded " + adapter.getAdapterID();
            // Polls up to 100 times at 50 ms, about five seconds, for the registration update.
            for (int i = 0; i < 100 && !updates.contains(registered); i++) {
                Thread.sleep(50);
            }
            // Exactly one update must have arrived; any other message, or a second one, fails
            // this.
            assertEquals(Collections.singletonList(registered), updates);
            helper.stopServerAdapter(adapter.getUniqueID(), "HSDAStartStop1");
            assertFalse(helper.deleteAdapter(adapter.getUniqueID(), "HSDAStartStop1"));
        } finally {
            listener.close();
            // Removes the instance created above even when an assertion failed.
            AdapterInstanceManager.deleteAdapterInstance(adapter.getAdapterID());
        }
    }
}
