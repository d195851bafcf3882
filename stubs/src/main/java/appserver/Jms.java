// The application server's messaging (stand-in): an embedded ActiveMQ broker "localhost" (vm://,
// not persistent; jms.connector lets other processes in), reached by reflection (its jars are
// Java 11 class files), and the connection factories and destinations of
// appserver/jms.properties bound under their jms/* names. Code running inside a bean call gets
// its transacted sessions untransacted, as a container's transaction ignores the flag.
package appserver;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Session;

import appserver.naming.Names;

public final class Jms {

    private static ConnectionFactory factory;

    private Jms() {
    }

    /** The one connection factory (queue, topic and plain) of the broker. */
    public static ConnectionFactory factory() {
        return factory;
    }

    static void start() throws Exception {
        String connector = Start.setting("jms.connector", "");
        try {
            startBroker(connector);
        } catch (Exception e) {
            if (connector.isEmpty()) {
                throw e;
            }
            Log.info("jms.connector " + connector + " cannot listen (" + e.getCause() + "): other processes cannot reach this broker");
            connector = "";
            startBroker(connector);
        }
        Class<?> c = Class.forName("org.apache.activemq.ActiveMQConnectionFactory");
        Object broker = c.getConstructor(String.class).newInstance("vm://localhost?create=false");
        c.getMethod("setTrustAllPackages", boolean.class).invoke(broker, true);
        factory = (ConnectionFactory) inBeans(broker);
        Properties p = new Properties();
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("appserver/jms.properties");
        if (in != null) {
            try {
                p.load(in);
            } finally {
                in.close();
            }
        }
        for (Map.Entry<Object, Object> e : p.entrySet()) {
            String v = e.getValue().toString().trim();
            if (v.equals("factory")) {
                Names.bind(e.getKey().toString(), factory);
            } else if (v.startsWith("queue:") || v.startsWith("topic:")) {
                Names.bind(e.getKey().toString(), destination(v.startsWith("topic:"), v.substring(6)));
            } else {
                Log.info("jms.properties: " + e.getKey() + " = " + v + " is neither factory, queue: nor topic:");
            }
        }
        Log.info("jms: broker vm://localhost" + (connector.isEmpty() ? "" : " and " + connector) + ", " + p.size() + " names");
    }

    private static void startBroker(String connector) throws Exception {
        Class<?> bs = Class.forName("org.apache.activemq.broker.BrokerService");
        Object broker = bs.getConstructor().newInstance();
        bs.getMethod("setBrokerName", String.class).invoke(broker, "localhost");
        bs.getMethod("setPersistent", boolean.class).invoke(broker, false);
        bs.getMethod("setUseJmx", boolean.class).invoke(broker, false);
        bs.getMethod("setDataDirectory", String.class).invoke(broker,
                new File(System.getProperty("java.io.tmpdir"), "appserver-activemq").getPath());
        if (!connector.isEmpty()) {
            bs.getMethod("addConnector", String.class).invoke(broker, connector);
        }
        bs.getMethod("start").invoke(broker);
    }

    /** A queue or topic of the broker by its physical name. */
    public static Destination destination(boolean topic, String physicalName) throws Exception {
        String cls = topic ? "org.apache.activemq.command.ActiveMQTopic" : "org.apache.activemq.command.ActiveMQQueue";
        return (Destination) Class.forName(cls).getConstructor(String.class).newInstance(physicalName);
    }

    /**
     * The factory or connection as its JMS interfaces; a session asked for transacted while a
     * bean's java:comp/env is in force (a bean call, onMessage) is made auto-acknowledged.
     */
    private static Object inBeans(final Object real) {
        Set<Class<?>> types = new LinkedHashSet<Class<?>>();
        for (Class<?> c = real.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (i.getName().startsWith("javax.jms.")) {
                    types.add(i);
                }
            }
        }
        return Proxy.newProxyInstance(Jms.class.getClassLoader(), types.toArray(new Class<?>[0]), new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                Map<String, Object> env = Names.currentComponent();
                if (m.getName().endsWith("Session") && args != null && args.length == 2 && Boolean.TRUE.equals(args[0])
                        && env != null && env != Web.ENV) {
                    args = new Object[] { Boolean.FALSE, Session.AUTO_ACKNOWLEDGE };
                }
                try {
                    Object r = m.invoke(real, args);
                    return r instanceof Connection ? inBeans(r) : r;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        });
    }
}
