// The program's start on a stand-in of its application server: boots the database, the JMS
// broker, the name space, the EJB container (ejb-jar.xml), the web container (web.xml), the
// message-driven beans and the startup beans, all on localhost, from appserver.properties.
package appserver;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import appserver.naming.Names;

public final class Start {

    private static final Properties SETTINGS = new Properties();
    private static boolean booted;

    static {
        RemoteObjects.install();
    }

    private Start() {
    }

    /**
     * Boots and serves. Given {@code <main.Class> [args...]}, then runs that class's main in this
     * JVM (on the running server's state); after it returns the server exits if the setting
     * start.exitAfterMain is true, else it keeps serving.
     */
    public static void main(String[] args) throws Exception {
        try {
            boot();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        Log.info("started: http://" + setting("http.host", "localhost") + ":" + httpPort() + "/ (Ctrl-C stops)");
        if (args.length > 0) {
            boolean exit = Boolean.parseBoolean(setting("start.exitAfterMain", "false"));
            try {
                Class.forName(args[0], true, Thread.currentThread().getContextClassLoader()).getMethod("main", String[].class)
                        .invoke(null, (Object) java.util.Arrays.copyOfRange(args, 1, args.length));
                Log.info(args[0] + ".main returned");
            } catch (ReflectiveOperationException e) {
                (e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e).printStackTrace();
                if (exit) {
                    System.exit(1);
                }
            }
            if (exit) {
                System.exit(0);
            }
        }
        Thread.currentThread().join();
    }

    /** Boots everything once per JVM; later calls return at once. */
    public static synchronized void boot() throws Exception {
        if (booted) {
            return;
        }
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("appserver.properties");
        if (in != null) {
            try {
                SETTINGS.load(in);
            } finally {
                in.close();
            }
        }
        if (System.getProperty("java.naming.factory.initial") == null) {
            System.setProperty("java.naming.factory.initial", "appserver.naming.ContextFactory");
        }
        com.ibm.crypto.provider.IBMJCE.register();
        Jdbc.start();
        Jms.start();
        bindings();
        Ejbs.deploy();
        Web.start();
        Ejbs.startMessageBeans();
        Ejbs.runStartupBeans();
        booted = true;
    }

    /** The port Jetty serves on. */
    public static int httpPort() {
        return Web.port();
    }

    /** A setting: a system property of the same name, else appserver.properties, else dflt. */
    public static String setting(String key, String dflt) {
        String v = System.getProperty(key);
        if (v == null) {
            v = SETTINGS.getProperty(key);
        }
        return v == null ? dflt : v.trim();
    }

    /**
     * appserver/bindings.properties: name = class (created and bound), value:text, link:name, or
     * url:spec (a java.net.URL; a spec without a scheme names a resource on the class path; a file:
     * URL names a folder of this host, made at boot).
     */
    private static void bindings() throws Exception {
        Properties p = new Properties();
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("appserver/bindings.properties");
        if (in == null) {
            return;
        }
        try {
            p.load(in);
        } finally {
            in.close();
        }
        for (Map.Entry<Object, Object> e : p.entrySet()) {
            String name = e.getKey().toString();
            final String v = e.getValue().toString().trim();
            if (v.startsWith("value:")) {
                Names.bind(name, v.substring(6));
            } else if (v.startsWith("url:")) {
                String spec = v.substring(4);
                java.net.URL u = spec.matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*") ? new java.net.URL(spec)
                        : Thread.currentThread().getContextClassLoader().getResource(spec);
                if (u == null) {
                    Log.info("skipped binding " + name + ": no resource " + spec);
                    continue;
                }
                if (spec.startsWith("file:")) {
                    new java.io.File(u.getPath()).mkdirs();
                }
                Names.bind(name, u);
            } else if (v.startsWith("link:")) {
                Names.bind(name, new Names.Ref() {
                    public Object get() throws javax.naming.NamingException {
                        return Names.lookup(v.substring(5));
                    }
                });
            } else {
                Class<?> c = Ejbs.load(v, Thread.currentThread().getContextClassLoader());
                if (c == null) {
                    Log.info("skipped binding " + name + ": class " + v + " is not in the build");
                    continue;
                }
                try {
                    Names.bind(name, c.newInstance());
                } catch (Exception ex) {
                    Log.info("binding " + name + " failed: " + ex);
                }
            }
        }
    }
}
