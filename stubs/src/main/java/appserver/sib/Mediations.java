// The service integration bus's mediations (stand-in), bound at boot (appserver/bindings.properties)
// and set up from appserver/mediations.properties: "D = handler class, ..." puts a mediation (a
// chain of mediation handlers) on the queue D of the broker; "D.property.name = value" gives the
// mediation's properties (true and false become Booleans); "D.forward = F" names the queue the
// messages that pass go on to (default D.mediated). Each message sent to D becomes a bus message
// (JMS:bytes or JMS:text, user properties, reply-to as reverse routing path) and runs through the
// chain; a handler returning false ends its way. A message that passes goes to the first
// destination of its forward routing path, else to F. The session of the mediations sends
// messages to the first destination of their forward routing path (queues by name).
package appserver.sib;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;

import com.ibm.websphere.sib.SIDestinationAddress;
import com.ibm.websphere.sib.SIDestinationAddressFactory;
import com.ibm.websphere.sib.SIMessage;
import com.ibm.websphere.sib.mediation.handler.MediationHandler;
import com.ibm.websphere.sib.mediation.messagecontext.SIMessageContext;
import com.ibm.websphere.sib.mediation.session.SIMediationSession;

import appserver.Jms;
import appserver.Log;
import appserver.Start;

/**
 * Puts JMS listeners in front of the queues named in mediations.properties: each arriving message
 * becomes a BusMessage and runs through its handler chain, and if every handler returns true it is
 * sent on over JMS. The listener sessions acknowledge automatically and catch every failure, so a
 * message that fails is logged and dropped, never redelivered.
 */
public class Mediations {

    private static Connection connection;

    public Mediations() throws Exception {
        start();
    }

    private static synchronized void start() throws Exception {
        // The static connection makes setup happen once per class loader; with no JMS factory or
        // no properties file, nothing is mediated.
        if (connection != null || Jms.factory() == null) {
            return;
        }
        Properties p = new Properties();
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("appserver/mediations.properties");
        if (in == null) {
            return;
        }
        try {
            p.load(in);
        } finally {
            in.close();
        }
        connection = Jms.factory().createConnection();
        for (String dest : p.stringPropertyNames()) {
            // Dotted keys are settings, so a queue whose name holds a dot cannot be mediated.
            if (dest.contains(".")) {
                continue;
            }
            List<MediationHandler> chain = new ArrayList<MediationHandler>();
            for (String cls : p.getProperty(dest).split(",")) {
                try {
                    chain.add((MediationHandler) Class.forName(cls.trim(), true, Thread.currentThread().getContextClassLoader()).newInstance());
                } catch (ClassNotFoundException e) {
                    Log.info("skipped mediation on " + dest + ": class " + cls.trim() + " is not in the build");
                }
            }
            Map<String, Object> props = new HashMap<String, Object>();
            String prefix = dest + ".property.";
            for (String k : p.stringPropertyNames()) {
                if (k.startsWith(prefix)) {
                    String v = p.getProperty(k).trim();
                    props.put(k.substring(prefix.length()), v.equals("true") || v.equals("false") ? (Object) Boolean.valueOf(v) : v);
                }
            }
            Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            s.createConsumer(Jms.destination(false, dest)).setMessageListener(
                    new Point(dest, p.getProperty(dest + ".forward", dest + ".mediated").trim(), chain, props, s));
            Log.info("sib: mediation of " + chain.size() + " handler(s) on queue " + dest);
        }
        connection.start();
    }

    /** One mediated destination: its chain, properties and the session its messages arrive on. */
    private static final class Point implements MessageListener, SIMediationSession {
        private final String dest, forward;
        private final List<MediationHandler> chain;
        private final Map<String, Object> props;
        private final Session session;

        Point(String dest, String forward, List<MediationHandler> chain, Map<String, Object> props, Session session) {
            this.dest = dest;
            this.forward = forward;
            this.chain = chain;
            this.props = props;
            this.session = session;
        }

        public void onMessage(Message m) {
            try {
                BusMessage message = fromJms(m);
                // Each message gets its own copy of the properties, so a handler's setProperty
                // never reaches the next message.
                Context context = new Context(message, new HashMap<String, Object>(props), this);
                for (MediationHandler h : chain) {
                    if (!h.handle(context)) {
                        return;
                    }
                }
                List path = message.getForwardRoutingPath();
                send(message, path.isEmpty() ? forward : ((SIDestinationAddress) path.get(0)).getDestinationName());
            } catch (Exception e) {
                Log.info("sib: mediation on " + dest + " failed, message dropped: " + e);
            }
        }

        public String getBusName() {
            return Start.setting("sib.bus", "IIFBus");
        }

        /**
         * transacted is ignored: the message goes out at once on the listener's non-transacted
         * session.
         */
        public void send(SIMessage message, boolean transacted) throws Exception {
            List path = message.getForwardRoutingPath();
            if (path.isEmpty()) {
                throw new IllegalArgumentException("the message names no destination (forward routing path)");
            }
            send(message, ((SIDestinationAddress) path.get(0)).getDestinationName());
        }

        private void send(SIMessage sm, String queue) throws Exception {
            Object body = sm.getDataGraph().getRootObject().get("data/value");
            Message m;
            if ("JMS:text".equals(sm.getFormat())) {
                m = session.createTextMessage(body == null ? null : body.toString());
            } else {
                BytesMessage b = session.createBytesMessage();
                if (body != null) {
                    b.writeBytes(body instanceof byte[] ? (byte[]) body : body.toString().getBytes("UTF-8"));
                }
                m = b;
            }
            for (Object n : sm.getUserPropertyNames()) {
                m.setObjectProperty((String) n, sm.getUserProperty((String) n));
            }
            m.setJMSCorrelationID(sm.getCorrelationId());
            if (!sm.getReverseRoutingPath().isEmpty()) {
                m.setJMSReplyTo(Jms.destination(false, ((SIDestinationAddress) sm.getReverseRoutingPath().get(0)).getDestinationName()));
            }
            MessageProducer p = session.createProducer(Jms.destination(false, queue));
            try {
                p.send(m, "NON_PERSISTENT".equals(sm.getReliability()) ? DeliveryMode.NON_PERSISTENT : DeliveryMode.PERSISTENT,
                        sm.getPriority(), Math.max(0, sm.getRemainingTimeToLive()));
            } finally {
                p.close();
            }
        }

        private BusMessage fromJms(Message m) throws Exception {
            boolean text = m instanceof TextMessage;
            BusMessage sm = new BusMessage(text ? "JMS:text" : "JMS:bytes", new BusDataGraph(text ? "JMS:text" : "JMS:bytes"));
            if (text) {
                sm.getDataGraph().getRootObject().set("data/value", ((TextMessage) m).getText());
            } else if (m instanceof BytesMessage) {
                byte[] b = new byte[(int) ((BytesMessage) m).getBodyLength()];
                ((BytesMessage) m).readBytes(b);
                sm.getDataGraph().getRootObject().set("data/value", b);
            }
            for (Iterator<?> i = java.util.Collections.list(m.getPropertyNames()).iterator(); i.hasNext();) {
                String n = (String) i.next();
                if (!n.startsWith("JMSX") && !n.startsWith("JMS_")) {
                    sm.setUserProperty(n, m.getObjectProperty(n));
                }
            }
            sm.setApiMessageId(m.getJMSMessageID());
            sm.setCorrelationId(m.getJMSCorrelationID());
            sm.setPriority(m.getJMSPriority());
            sm.setReliability(m.getJMSDeliveryMode() == DeliveryMode.NON_PERSISTENT ? "NON_PERSISTENT" : "PERSISTENT");
            // An expiration of 0 keeps 0, meaning no expiry, and one 500 ms ahead gives 500. One
            // already past gives 1, so a late message does not turn into one that never expires.
            long left = m.getJMSExpiration() == 0 ? 0 : Math.max(1, m.getJMSExpiration() - System.currentTimeMillis());
            sm.setTimeToLive(left);
            sm.setRemainingTimeToLive(left);
            sm.setUserId(m.getStringProperty("JMSXUserID"));
            // A JMSXDeliveryCount of 1 on a first delivery gives 0 redeliveries, and 3 gives 2.
            sm.setRedeliveredCount(m.propertyExists("JMSXDeliveryCount") ? Math.max(0, m.getIntProperty("JMSXDeliveryCount") - 1) : 0);
            Destination replyTo = m.getJMSReplyTo();
            if (replyTo instanceof Queue) {
                List<SIDestinationAddress> reverse = new ArrayList<SIDestinationAddress>();
                reverse.add(SIDestinationAddressFactory.getInstance().createSIDestinationAddress(((Queue) replyTo).getQueueName(), getBusName()));
                sm.setReverseRoutingPath(reverse);
            }
            return sm;
        }
    }

    /** The message context of one message: the message, the mediation's properties, the session. */
    private static final class Context implements SIMessageContext {
        private final SIMessage message;
        private final Map<String, Object> props;
        private final SIMediationSession session;

        Context(SIMessage message, Map<String, Object> props, SIMediationSession session) {
            this.message = message;
            this.props = props;
            this.session = session;
        }

        public SIMessage getSIMessage() {
            return message;
        }

        public SIMediationSession getSession() {
            return session;
        }

        public void setProperty(String name, Object value) {
            props.put(name, value);
        }

        public Object getProperty(String name) {
            return props.get(name);
        }

        public void removeProperty(String name) {
            props.remove(name);
        }

        public boolean containsProperty(String name) {
            return props.containsKey(name);
        }

        public Iterator getPropertyNames() {
            return props.keySet().iterator();
        }
    }
}
