/*
 * Tests the event definition REST services with plain HTTP GETs against the booted server. Each
 * service is called by name with query parameters; call() requires status 200 and parses the body
 * as a JSON array whose first element holds the result. A template is JSON whose definition maps
 * event, parameter and action types to XML schema strings. It is stored with
 * createScenarioTemplate and read back by name so later calls carry the stored IDs. The scenario
 * test also listens on the engine's JMS topic for the connect and disconnect messages that
 * activation and disabling send.
 */
package com.ibm.iif.eventdefinition.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import appserver.Start;

/** The event definition REST services over HTTP, on the start's event store. */
public class EventDefinitionRestServletTest {

    @BeforeClass
    public static void boot() throws Exception {
        Start.boot();
    }

    /** A template's event types, attributes and parameters come back as the definition gives them. */
    @Test
    public void createsAndReadsTemplatesAndEventTypes() throws Exception {
        JSONObject template = createTemplate("HighPressure");
        // The description "ok" is the value storeTemplate set, which shows the result is the
        // stored template read back.
        assertEquals("ok", template.get("description"));

        // readEventTypes answers an array that wraps one array of types, and the single type's
        // eventId is the key for its attributes.
        JSONArray types = call("readEventTypes", "scenario_template", template.toString());
        assertEquals(1, ((JSONArray) types.get(0)).size());
        String typeId = (String) ((JSONObject) ((JSONArray) types.get(0)).get(0)).get("eventId");
        JSONArray attributes = (JSONArray) call("readEventAttributes", "event_type_id", typeId).get(0);
        // Attributes come back in definition order, and names() joins name and type as "[assetId
        // String, pressure Real]".
        assertEquals("[assetId String, pressure Real]", names(attributes, "type"));

        JSONArray params = (JSONArray) call("readParameters", "scenario_template", template.toString()).get(0);
        // Only the fields marked SParam in ParamType are parameters, so alarmText from ActionType
        // does not appear.
        assertEquals("[threshold Real, event_category String]", names(params, "type"));
    }

    /** Every event type of a template is stored, also one whose definition holds no attributes. */
    @Test
    public void storesEveryEventTypeOfATemplate() throws Exception {
        JSONArray eventTypes = list(schema("ReadingTwoTypes", "<complexType><sequence>" + field("pressure", "Real", false)
                + "</sequence></complexType>"));
        // The second event type has an empty sequence, which checks that a type with no attributes
        // is still stored.
        eventTypes.add(schema("StatusTwoTypes", "<complexType><sequence/></complexType>"));
        JSONObject definition = new JSONObject();
        definition.put("EventType", eventTypes);
        definition.put("ParamType", list(schema("connect", "<complexType><sequence>" + field("threshold", "Real", true)
                + "</sequence></complexType>")));
        definition.put("ActionType", list(schema("alarm", "<complexType><sequence>" + field("alarmText", "String", false)
                + "</sequence></complexType>")));
        JSONObject template = storeTemplate("TwoTypes", definition);

        Set<String> attributes = new TreeSet<String>();
        for (Object type : (JSONArray) call("readEventTypes", "scenario_template", template.toString()).get(0)) {
            JSONArray a = (JSONArray) call("readEventAttributes", "event_type_id", (String) ((JSONObject) type).get("eventId")).get(0);
            // A null or empty attribute array is recorded as "none". The TreeSet sorts, so
            // "[pressure Real]" comes before "none" because '[' sorts before 'n', whatever order
            // the types arrive in.
            attributes.add(a == null || a.isEmpty() ? "none" : names(a, "type"));
        }
        assertEquals("[[pressure Real], none]", attributes.toString());
    }

    /**
     * A scenario instance is created active (its event instance counted, the engine started),
     * given a subscription handle, disabled (the engine stopped) and deleted.
     */
    @Test
    public void scenarioInstanceLifeCycle() throws Exception {
        JSONObject template = createTemplate("LowFlow");
        String typeId = (String) ((JSONObject) ((JSONArray) call("readEventTypes", "scenario_template", template.toString()).get(0)).get(0)).get("eventId");
        JSONArray params = (JSONArray) call("readParameters", "scenario_template", template.toString()).get(0);
        // Values are keyed by paramId: the first parameter, threshold, gets 12.5 and the second,
        // event_category, gets "Plant/Pumps", following the definition order that readParameters
        // returns.
        JSONArray values = JSONArray.parse("[{\"paramId\":\"" + ((JSONObject) params.get(0)).get("paramId") + "\",\"value\":\"12.5\"},"
                + "{\"paramId\":\"" + ((JSONObject) params.get(1)).get("paramId") + "\",\"value\":\"Plant/Pumps\"}]");
        String events = "[{\"eventInstanceId\":\"Pump7\",\"eventPropertyId\":\"Flow\",\"eventTypeId\":\"" + typeId + "\"}]";

        Connection c = ((ConnectionFactory) new InitialContext().lookup("jms/WBETCF")).createConnection();
        try {
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // The consumer exists and the connection is started before the instance is created, so
            // the message sent on activation is received.
            MessageConsumer engine = s.createConsumer((Topic) new InitialContext().lookup("jms/WBETopic"));
            c.start();
            JSONObject instance = (JSONObject) call("createScenarioInstance", "scenario_template", template.toString(),
                    "scenario_params", params.toString(), "scenario_param_instances", values.toString(), "event_instances", events,
                    "scenario_instance", "{\"name\":\"Pump7LowFlow\",\"active\":true}").get(0);
            assertEquals("Pump7LowFlow", instance.get("instanceId"));
            String started = ((TextMessage) engine.receive(5000)).getText();
            // The start message must carry the threshold value with its type and the connect
            // action.
            assertTrue(started, started.contains("<threshold type=\"Real\">12.5</threshold>") && started.contains("name=\"connect\""));

            JSONObject active = find(call("readActiveEventInstances"), "Pump7");
            // JSON numbers are parsed as Long, so the expected count and handle are Long values.
            assertEquals(Long.valueOf(1), active.get("count"));
            // A query with "Plant/P" returns the stored category "Plant/Pumps".
            assertEquals("[\"Plant/Pumps\"]", call("readEventCategories", "event_category", "Plant/P").get(0).toString());
            call("updateEventInstancesWithHandle", "event_instances", events, "subscription_handle", "4711");
            assertEquals(Long.valueOf(4711), find(call("readActiveEventInstancesWithHandle"), "Pump7").get("handle"));

            String id = "{\"instanceId\":\"Pump7LowFlow\",\"templateId\":\"" + template.get("templateId") + "\"}";
            // Disabling sends a disconnect message, drops Pump7 from the active list, and leaves
            // it among the inactive instances with count 0.
            assertEquals(Boolean.TRUE, call("disableScenarioInstance", "scenario_instance", id).get(0));
            assertTrue(((TextMessage) engine.receive(5000)).getText().contains("name=\"disconnect\""));
            assertNull(find(call("readActiveEventInstances"), "Pump7"));
            assertEquals(Long.valueOf(0), find(call("readInactiveEventInstancesWithHandle"), "Pump7").get("count"));

            // The first delete returns true and the read afterwards gives null; a second delete of
            // the same instance returns false.
            assertEquals(Boolean.TRUE, call("deleteScenarioInstance", "scenario_instance", id).get(0));
            assertNull(call("readScenarioInstance", "scenario_instance_id", "Pump7LowFlow", "scenario_template_id", (String) template.get("templateId")).get(0));
            assertEquals(Boolean.FALSE, call("deleteScenarioInstance", "scenario_instance", id).get(0));
        } finally {
            c.close();
        }
    }

    /** A parameter without a value fails the instance: nothing is answered and nothing stored. */
    @Test
    public void instanceWithAMissingParameterValueIsNotCreated() throws Exception {
        JSONObject template = createTemplate("NoValue");
        JSONArray params = (JSONArray) call("readParameters", "scenario_template", template.toString()).get(0);
        String values = "[{\"paramId\":\"" + ((JSONObject) params.get(0)).get("paramId") + "\",\"value\":\"3\"}]";
        // Only one of the two parameters gets a value, so the create answers null and a later read
        // finds no instance.
        assertNull(call("createScenarioInstance", "scenario_template", template.toString(), "scenario_params", params.toString(),
                "scenario_param_instances", values, "event_instances", "[]", "scenario_instance", "{\"name\":\"NoValue1\"}").get(0));
        assertNull(call("readScenarioInstance", "scenario_instance_id", "NoValue1", "scenario_template_id", (String) template.get("templateId")).get(0));
    }

    /** A path that names no service is answered 404 with a JSON error. */
    @Test
    public void unknownPathIsNotFound() throws Exception {
        HttpURLConnection c = open("noSuchService");
        assertEquals(404, c.getResponseCode());
        // A 404 body has to be read from getErrorStream, since getInputStream throws for an error
        // status.
        JSONObject error = JSONObject.parse(read(c.getErrorStream()));
        assertEquals("The request for /noSuchService has failed", error.get("error"));
    }

    /** A missing parameter fails the handler: 404 and the reason; bad JSON gives an empty answer. */
    @Test
    public void missingParameterFailsAndBadJsonReadsNothing() throws Exception {
        // readScenarioInstance without scenario_template_id fails with 404, and the body carries
        // the status.
        HttpURLConnection c = open("readScenarioInstance?scenario_instance_id=x");
        assertEquals(404, c.getResponseCode());
        assertTrue(read(c.getErrorStream()).contains("\"status\":404"));
        // Malformed JSON and an unknown template name both come back with status 200 and a null
        // first element, not an error status.
        assertNull(call("readParameters", "scenario_template", "{not json").get(0));
        assertNull(call("readScenarioTemplate", "scenario_template_name", "NoSuchTemplate").get(0));
    }

    /** Stores a template with one event type (two attributes), two parameters and one action attribute. */
    public static JSONObject createTemplate(String name) throws Exception {
        JSONObject definition = new JSONObject();
        // The event type name includes the template name, so each template defines its own event
        // type.
        definition.put("EventType", list(schema("Reading" + name, "<complexType><sequence>" + field("assetId", "String", false)
                + field("pressure", "Real", false) + "</sequence></complexType>")));
        definition.put("ParamType", list(schema("connect", "<complexType><sequence>" + field("threshold", "Real", true)
                + field("event_category", "String", true) + "</sequence></complexType>")));
        definition.put("ActionType", list(schema("alarm", "<complexType><sequence>" + field("alarmText", "String", false)
                + "</sequence></complexType>")));
        return storeTemplate(name, definition);
    }

    /** Stores a template of the name and definition given; the template as read back. */
    static JSONObject storeTemplate(String name, JSONObject definition) throws Exception {
        JSONObject template = new JSONObject();
        template.put("name", name);
        template.put("description", "ok");
        template.put("active", Boolean.TRUE);
        // The definition is stored as a serialized string nested inside the template JSON.
        template.put("definition", definition.serialize());
        call("createScenarioTemplate", "scenario_template", template.serialize());
        // Reads the template back by name so the caller gets the fields set by storing, such as
        // templateId.
        return (JSONObject) call("readScenarioTemplate", "scenario_template_name", name).get(0);
    }

    private static JSONArray list(String s) {
        JSONArray a = new JSONArray();
        a.add(s);
        return a;
    }

    /** The engine's schema of a connector bundle holding one element: sequences 1 and 2 hold its parts. */
    private static String schema(String element, String content) {
        return "<schema><element name=\"connector\"><complexType><sequence><element name=\"connector-bundle\"><complexType><sequence>"
                + "<element name=\"" + element + "\">" + content + "</element></sequence></complexType></element></sequence></complexType></element></schema>";
    }

    /**
     * parameter adds the SParam documentation, which marks a field as a parameter. The field's
     * type is the fixed value of its "type" attribute.
     */
    private static String field(String name, String type, boolean parameter) {
        return "<element name=\"" + name + "\">" + (parameter ? "<annotation><documentation>SParam</documentation></annotation>" : "")
                + "<complexType><simpleContent><extension base=\"string\"><attribute name=\"type\" fixed=\"" + type
                + "\"/></extension></simpleContent></complexType></element>";
    }

    /**
     * Joins name and the given key as "[a x, b y]"; an empty array gives just "]", which is why
     * callers check isEmpty first.
     */
    private static String names(JSONArray a, String second) {
        StringBuilder b = new StringBuilder();
        for (Object o : a) {
            b.append(b.length() == 0 ? "[" : ", ").append(((JSONObject) o).get("name")).append(' ').append(((JSONObject) o).get(second));
        }
        return b.append(']').toString();
    }

    private static JSONObject find(JSONArray result, String eventInstanceId) {
        // Searches only the first element of the answer and returns null when no entry has the ID.
        for (Object o : (JSONArray) result.get(0)) {
            if (eventInstanceId.equals(((JSONObject) o).get("eventInstanceId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** GET /EventDefinitionServices/rest/{service}?name=value...: the JSON array answered. */
    public static JSONArray call(String service, String... params) throws Exception {
        StringBuilder q = new StringBuilder(service);
        // params alternate name and value, and only values are URL-encoded, so call("s", "a", "b
        // c") requests "s?a=b+c".
        for (int i = 0; i < params.length; i += 2) {
            q.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = open(q.toString());
        // The path and query are the assertion message, so a bad status shows which call failed.
        assertEquals(q.toString(), 200, c.getResponseCode());
        return JSONArray.parse(read(c.getInputStream()));
    }

    private static HttpURLConnection open(String pathAndQuery) throws Exception {
        return (HttpURLConnection) new URL("http://localhost:" + Start.httpPort() + "/EventDefinitionServices/rest/" + pathAndQuery).openConnection();
    }

    private static String read(InputStream in) {
        // The "\A" delimiter reads the whole stream as one token, and an empty stream gives "".
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }
}
