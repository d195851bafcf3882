// The application server's message-driven bean dispatch (stand-in): each MDB consumes from the
// destination its activation config names (destination / destinationName / destinationJndiName:
// a JNDI name, else a physical name; destinationType; messageSelector) and gets each message in
// onMessage on a pooled, initialised instance, in its own java:comp/env.
package appserver;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.naming.NamingException;

import appserver.naming.Names;

final class MessageBeans implements MessageListener {

    private final EjbBean ejb;
    private final ConcurrentLinkedDeque<Object> pool = new ConcurrentLinkedDeque<Object>();

    private MessageBeans(EjbBean ejb) {
        this.ejb = ejb;
    }

    static void start(EjbBean b, Map<String, String> config) throws Exception {
        String name = config.get("destination");
        for (String k : new String[] { "destinationName", "destinationJndiName" }) {
            if (name == null) {
                name = config.get(k);
            }
        }
        if (name == null) {
            throw new IllegalStateException("its activation config names no destination");
        }
        boolean topic = String.valueOf(config.get("destinationType")).endsWith("Topic");
        Destination d;
        try {
            d = (Destination) Names.lookup(name);
        } catch (NamingException e) {
            d = Jms.destination(topic, name);
        }
        ConnectionFactory cf = Jms.factory();
        String cfName = config.get("connectionFactoryJndiName");
        if (cfName != null) {
            try {
                cf = (ConnectionFactory) Names.lookup(cfName);
            } catch (NamingException e) {
                Log.info("mdb " + b.name + ": factory " + cfName + " is not bound, using the broker's");
            }
        }
        Connection c = cf.createConnection();
        Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
        String selector = config.get("messageSelector");
        // A single session serves each bean, and a JMS session delivers to its listener one
        // message at a time, so onMessage never runs concurrently here as it can on a container's
        // instance pool.
        s.createConsumer(d, selector == null || selector.trim().isEmpty() ? null : selector).setMessageListener(new MessageBeans(b));
        c.start();
        Log.info("mdb " + b.name + " listens on " + d + (selector != null ? " where " + selector : ""));
    }

    public void onMessage(Message m) {
        Object bean = pool.pollFirst();
        Object previous = Names.enter(ejb.env);
        try {
            if (bean == null) {
                bean = ejb.newInstance(true);
            }
            ((MessageListener) bean).onMessage(m);
            pool.offerFirst(bean);
        } catch (Throwable t) {
            // The listener returns normally on an auto-acknowledge session, so a failed message is
            // acknowledged and not redelivered; under a container-managed transaction an EJB
            // container rolls back and redelivers it.
            Log.info("mdb " + ejb.name + " failed on a message: " + t);
            t.printStackTrace();
        } finally {
            Names.leave(previous);
        }
    }
}
