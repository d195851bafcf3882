// Stand-in for the service integration bus JMS client's factory of factories and destinations.
// Its connections go to the ActiveMQ broker of the start: in the same JVM the broker's own
// factory (appserver.Jms), elsewhere the broker's connector (appserver.properties jms.connector,
// tcp://localhost:61616) on the host of the first provider endpoint (if one is set). Sessions hand out topics
// and queues that are JmsTopic/JmsQueue, as the bus client does.
package com.ibm.websphere.sib.api.jms;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TopicSession;

public class JmsFactoryFactory {

    private static final JmsFactoryFactory instance = new JmsFactoryFactory();

    public static JmsFactoryFactory getInstance() throws JMSException {
        return instance;
    }

    public JmsQueueConnectionFactory createQueueConnectionFactory() throws JMSException {
        return (JmsQueueConnectionFactory) factory(JmsQueueConnectionFactory.class);
    }

    public JmsTopicConnectionFactory createTopicConnectionFactory() throws JMSException {
        return (JmsTopicConnectionFactory) factory(JmsTopicConnectionFactory.class);
    }

    public JmsQueue createQueue(String name) throws JMSException {
        return new BusQueue(name);
    }

    public JmsTopic createTopic(String name) throws JMSException {
        return new BusTopic(name);
    }

    /**
     * Only the four setters, the create…Connection calls and toString, hashCode and equals are
     * served. Any other method of the factory interfaces throws JMSException here, where the bus
     * client's factory implements them all.
     */
    private static Object factory(Class<?> type) {
        final Settings settings = new Settings();
        return Proxy.newProxyInstance(JmsFactoryFactory.class.getClassLoader(), new Class<?>[] {type},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        String n = m.getName();
                        if (n.equals("setBusName")) {
                            settings.bus = (String) args[0];
                        } else if (n.equals("setUserName")) {
                            settings.user = (String) args[0];
                        } else if (n.equals("setPassword")) {
                            settings.password = (String) args[0];
                        } else if (n.equals("setProviderEndpoints")) {
                            settings.endpoints = (String) args[0];
                        } else if (n.startsWith("create") && n.endsWith("Connection")) {
                            return wrap(call(settings.broker(), n, args, m.getParameterTypes()), m.getReturnType());
                        } else if (n.equals("toString")) {
                            return "JmsConnectionFactory[bus " + settings.bus + ", " + settings.endpoints + "]";
                        } else if (n.equals("hashCode")) {
                            return System.identityHashCode(proxy);
                        } else if (n.equals("equals")) {
                            return proxy == args[0];
                        } else {
                            throw new JMSException(n + " is not supported by the bus client stand-in");
                        }
                        return null;
                    }
                });
    }

    /** Wraps a connection or session so that sessions' createTopic/createQueue give bus destinations. */
    private static Object wrap(final Object target, Class<?> type) {
        return Proxy.newProxyInstance(JmsFactoryFactory.class.getClassLoader(), new Class<?>[] {type},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        String n = m.getName();
                        if (n.equals("createTopic")) {
                            return new BusTopic((String) args[0]);
                        }
                        if (n.equals("createQueue")) {
                            return new BusQueue((String) args[0]);
                        }
                        Object r = call(target, n, args, m.getParameterTypes());
                        if (r instanceof Session && !(r instanceof Proxy)) {
                            Class<?> t = n.equals("createTopicSession") ? TopicSession.class
                                    : n.equals("createQueueSession") ? QueueSession.class : Session.class;
                            return wrap(r, t);
                        }
                        return r;
                    }
                });
    }

    private static Object call(Object target, String name, Object[] args, Class<?>[] types) throws Throwable {
        try {
            return target.getClass().getMethod(name, types).invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The settings of one factory and the broker factory they lead to. */
    private static final class Settings {
        String bus;
        String user;
        String password;
        String endpoints;

        /**
         * The bus name, user name and password kept by the setters never reach the broker. A
         * no-argument createConnection connects without credentials and to no named bus. The bus
         * client instead uses the set user and password as the default credentials of new
         * connections.
         */
        Object broker() throws Exception {
            ConnectionFactory local = appserver.Jms.factory();
            if (local != null) {
                return local;
            }
            URI connector = new URI(appserver.Start.setting("jms.connector", "tcp://localhost:61616"));
            String host = connector.getHost();
            String given = endpoints == null || endpoints.indexOf(':') < 0 ? "" : endpoints.substring(0, endpoints.indexOf(':')).trim();
            if (!given.isEmpty() && !given.equals("null")) {
                host = given;
            }
            String url = connector.getScheme() + "://" + host + ":" + connector.getPort();
            Class<?> c = Class.forName("org.apache.activemq.ActiveMQConnectionFactory");
            Object f = c.getConstructor(String.class).newInstance(url);
            // the bus client takes any serializable object message, as the program's own do
            c.getMethod("setTrustAllPackages", boolean.class).invoke(f, true);
            return f;
        }
    }

    /** A bus queue: the broker takes it by its name (getQueueName). */
    private static final class BusQueue implements JmsQueue, java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private final String name;

        BusQueue(String name) {
            this.name = name;
        }

        public String getQueueName() {
            return name;
        }

        public String toString() {
            return name;
        }
    }

    /** A bus topic: the broker takes it by its name (getTopicName); the space is kept. */
    private static final class BusTopic implements JmsTopic, java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private final String name;
        private String topicSpace;

        BusTopic(String name) {
            this.name = name;
        }

        public String getTopicName() {
            return name;
        }

        public void setTopicSpace(String topicSpace) {
            this.topicSpace = topicSpace;
        }

        public String getTopicSpace() {
            return topicSpace;
        }

        public String toString() {
            return name;
        }
    }
}
