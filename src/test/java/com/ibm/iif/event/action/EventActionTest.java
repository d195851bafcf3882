package com.ibm.iif.event.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.HashMap;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.eventmanagement.eventdefinition.helper.wbe.WBEHelper;
import com.ibm.iif.eventdefinition.services.EventDefinitionRestServletTest;
import com.ibm.iif.utility.PropertyLoader;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import appserver.Start;

/** Event actions: the bean through its home, and the engine's call of the WBE action servlet. */
public class EventActionTest {

    private Connection connection;
    private Session session;
    private MessageConsumer published;

    @BeforeClass
    public static void boot() throws Exception {
        Start.boot();
    }

    /** Listens on every topic: actions publish on a topic named after their scenario instance. */
    @Before
    public void listen() throws Exception {
        connection = ((ConnectionFactory) new InitialContext().lookup("jms/DefaultEventTCF")).createConnection();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        // ">" is the wildcard for every topic, since each action publishes on a topic named after
        // its scenario instance.
        published = session.createConsumer(session.createTopic(">"));
        // Messages are delivered to receive only after the connection is started.
        connection.start();
    }

    @After
    public void close() throws Exception {
        // Closing the connection also closes its session and consumer, so nothing from one test
        // reaches the next.
        connection.close();
    }

    /** EventActionBean, created through its home, publishes the action's values as the event's data. */
    @Test
    public void beanPublishesTheAction() throws Exception {
        // The remote home is narrowed rather than cast.
        EventActionHome home = (EventActionHome) PortableRemoteObject.narrow(
                new InitialContext().lookup(new PropertyLoader().getEventActionJNDI()), EventActionHome.class);
        Map<String, Object> action = new HashMap<String, Object>();
        action.put("scenarioInstanceName", "Tank3Overflow");
        // Action values are string arrays; the published data holds the first element, "97".
        action.put("level", new String[] { "97" });
        home.create().execute(action);
        JSONObject data = (JSONObject) publishedFor("Tank3Overflow").get("data");
        assertEquals("97", data.get("level"));
    }

    /**
     * A state event on the engine's topic for a started scenario instance makes the engine post to
     * the WBE action servlet; the action publishes the instance's parameters and the event's values.
     */
    @Test
    public void engineCallsTheActionServlet() throws Exception {
        JSONObject template = EventDefinitionRestServletTest.createTemplate("Overheat");
        // The first element holds the parameters: "90" goes to the first one (the threshold) and
        // "Plant/Motors" to the second.
        JSONArray params = (JSONArray) EventDefinitionRestServletTest.call("readParameters", "scenario_template", template.toString()).get(0);
        String values = "[{\"paramId\":\"" + ((JSONObject) params.get(0)).get("paramId") + "\",\"value\":\"90\"},"
                + "{\"paramId\":\"" + ((JSONObject) params.get(1)).get("paramId") + "\",\"value\":\"Plant/Motors\"}]";
        Object typeId = ((JSONObject) ((JSONArray) EventDefinitionRestServletTest.call("readEventTypes", "scenario_template",
                template.toString()).get(0)).get(0)).get("eventId");
        // the event instance is an asset of the plant model: the action's topic holds its enterprise path
        String events = "[{\"eventInstanceId\":\"uib:P1401\",\"eventPropertyId\":\"Temperature\",\"eventTypeId\":\"" + typeId + "\"}]";
        EventDefinitionRestServletTest.call("createScenarioInstance", "scenario_template", template.toString(), "scenario_params",
                params.toString(), "scenario_param_instances", values, "event_instances", events, "scenario_instance",
                "{\"name\":\"Motor2Overheat\",\"active\":true}");

        MessageProducer engine = session.createProducer((Topic) new InitialContext().lookup("jms/WBETopic"));
        // Asset, property and instance name must match the scenario instance created above, or no
        // action is posted.
        engine.send(session.createTextMessage(new WBEHelper().buildStateXML("uib:P1401", "Temperature", "High", "Motor2Overheat")));
        JSONObject data = (JSONObject) publishedFor("Motor2Overheat").get("data");
        assertEquals("90", data.get("threshold"));
        assertEquals("High", data.get("state"));
        assertEquals("uib:P1401", data.get("assetId"));
    }

    /** The first event published for this scenario instance: {"channel":topic,"data":{...}}. */
    private JSONObject publishedFor(String scenarioInstanceName) throws Exception {
        // Waits up to 10 s for each message, skips those for other instances, and stops once 10 s
        // pass with nothing received.
        for (Message m; (m = published.receive(10000)) != null;) {
            // The name is matched with its quotes, so it cannot match a longer name that contains
            // it.
            if (m instanceof TextMessage && ((TextMessage) m).getText().contains("\"" + scenarioInstanceName + "\"")) {
                JSONObject event = JSONObject.parse(((TextMessage) m).getText());
                assertNotNull(event.get("data"));
                return event;
            }
        }
        throw new AssertionError("nothing published for " + scenarioInstanceName);
    }
}
