// Stand-in for the business event engine (a remote event server): it reads the connector events
// published on its topic (appserver.properties wbe.topic). A start event (wbe.start.event) starts
// the scenario instance its payload names (field ID), a stop event (wbe.stop.event) stops it, and
// any other event whose id or ID names a started instance fires the instance's action: an HTTP POST
// of the instance's fields and the event's fields to wbe.action.url ({port}: the start's HTTP port).
// Created at boot from bindings.properties (wbe/engine).
package appserver.wbe;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import appserver.Jms;
import appserver.Log;
import appserver.Start;
import appserver.naming.Names;

public class EventEngine implements MessageListener {

    private static final Map<String, Map<String, String>> STARTED = new ConcurrentHashMap<String, Map<String, String>>();
    private static Connection connection;

    public EventEngine() throws Exception {
        start(this);
    }

    private static synchronized void start(EventEngine listener) throws Exception {
        if (connection != null) {
            return;
        }
        String topic = Start.setting("wbe.topic", "jms/WBETopic");
        connection = Jms.factory().createConnection();
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        s.createConsumer((Destination) Names.lookup(topic)).setMessageListener(listener);
        connection.start();
        Log.info("wbe: event engine reads " + topic);
    }

    public void onMessage(Message m) {
        try {
            if (!(m instanceof TextMessage)) {
                return;
            }
            byte[] text = ((TextMessage) m).getText().getBytes(StandardCharsets.UTF_8);
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(text)).getDocumentElement();
            for (Node b = root.getFirstChild(); b != null; b = b.getNextSibling()) {
                if (b instanceof Element && b.getNodeName().equals("connector-bundle")) {
                    bundle(((Element) b).getAttribute("name"), (Element) b);
                }
            }
        } catch (Exception e) {
            Log.info("wbe: event not read: " + e);
        }
    }

    private void bundle(String name, Element bundle) throws Exception {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (Node e = bundle.getFirstChild(); e != null; e = e.getNextSibling()) {
            for (Node f = e.getFirstChild(); e instanceof Element && f != null; f = f.getNextSibling()) {
                if (f instanceof Element) {
                    fields.put(f.getNodeName(), f.getTextContent());
                }
            }
        }
        String id = fields.containsKey("ID") ? fields.get("ID") : fields.get("id");
        if (name.equals(Start.setting("wbe.start.event", "connect"))) {
            STARTED.put(id, fields);
            Log.info("wbe: scenario instance " + id + " started");
        } else if (name.equals(Start.setting("wbe.stop.event", "disconnect"))) {
            Log.info("wbe: scenario instance " + id + (STARTED.remove(id) != null ? " stopped" : " was not started"));
        } else if (id != null && STARTED.containsKey(id)) {
            Map<String, String> params = new LinkedHashMap<String, String>(STARTED.get(id));
            params.putAll(fields);
            fire(id, params);
        } else {
            Log.info("wbe: event " + name + " for " + id + ": no started scenario instance");
        }
    }

    /** The action of a scenario instance: a form POST to the action URL. */
    private void fire(String id, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        String url = Start.setting("wbe.action.url", "http://localhost:{port}/IIFEventActionWeb/WBEActionServlet")
                .replace("{port}", String.valueOf(Start.httpPort()));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        Log.info("wbe: scenario instance " + id + " fired its action: " + url + " answered " + c.getResponseCode());
        c.disconnect();
    }
}
