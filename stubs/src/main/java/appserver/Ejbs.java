// The application server's EJB deployer (stand-in): reads META-INF/ejb-jar.xml, deploys every
// session bean on the container (through the generated deploy code its part holds, else through
// dynamic homes and wrappers), binds the homes, starts the message-driven beans on their
// destinations and runs the startup beans. A bean whose class is not in the build is skipped.
package appserver;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import javax.naming.NamingException;

import org.w3c.dom.Element;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EJSWrapperBase;

import appserver.naming.Names;

public final class Ejbs {

    private static final Map<String, EjbBean> BEANS = new LinkedHashMap<String, EjbBean>();
    private static final Map<EjbBean, Map<String, String>> MDBS = new LinkedHashMap<EjbBean, Map<String, String>>();
    private static final Pattern DEPLOY_CODE = Pattern.compile("EJS\\w+_[0-9a-f]{8}");

    private Ejbs() {
    }

    public static EjbBean byName(String name) {
        return BEANS.get(name);
    }

    /** The bean that has this interface (home, component or business). */
    public static EjbBean byInterface(Class<?> type) {
        for (EjbBean b : BEANS.values()) {
            if (b.interfaces().contains(type)) {
                return b;
            }
        }
        return null;
    }

    static EjbBean byInterfaceName(String type) {
        for (EjbBean b : BEANS.values()) {
            for (Class<?> c : b.interfaces()) {
                if (c.getName().equals(type)) {
                    return b;
                }
            }
        }
        return null;
    }

    static void deploy() throws Exception {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        URL url = cl.getResource("META-INF/ejb-jar.xml");
        if (url == null) {
            Log.info("no META-INF/ejb-jar.xml: no beans");
            return;
        }
        Element root = Xml.parse(url).getDocumentElement();
        Map<String, String> destinations = new HashMap<String, String>();
        Element assembly = Xml.child(root, "assembly-descriptor");
        if (assembly != null) {
            for (Element d : Xml.children(assembly, "message-destination")) {
                String target = Xml.text(d, "lookup-name") != null ? Xml.text(d, "lookup-name") : Xml.text(d, "mapped-name");
                destinations.put(Xml.text(d, "message-destination-name"), target);
            }
        }
        Element beans = Xml.child(root, "enterprise-beans");
        List<Element> all = new ArrayList<Element>();
        if (beans != null) {
            all.addAll(Xml.children(beans, "session"));
            all.addAll(Xml.children(beans, "message-driven"));
        }
        int sessions = 0;
        for (Element e : all) {
            boolean mdb = e.getNodeName().endsWith("message-driven");
            EjbBean b = define(e, mdb, cl);
            if (b == null) {
                continue;
            }
            Xml.readEnv(e, b.env, destinations);
            BEANS.put(b.name, b);
            if (mdb) {
                Map<String, String> config = new HashMap<String, String>();
                Element ac = Xml.child(e, "activation-config");
                if (ac != null) {
                    for (Element p : Xml.children(ac, "activation-config-property")) {
                        config.put(Xml.text(p, "activation-config-property-name"), Xml.text(p, "activation-config-property-value"));
                    }
                }
                String link = Xml.text(e, "message-destination-link");
                if (link != null && destinations.get(link) != null) {
                    config.put("destination", destinations.get(link));
                }
                if (Xml.text(e, "message-destination-type") != null && !config.containsKey("destinationType")) {
                    config.put("destinationType", Xml.text(e, "message-destination-type"));
                }
                MDBS.put(b, config);
            } else {
                deploySession(b, Xml.text(e, "mapped-name"));
                sessions++;
            }
        }
        for (EjbBean b : BEANS.values()) {
            for (Map.Entry<String, Object> en : b.env.entrySet()) {
                if (en.getKey().startsWith("ejb/") && en.getValue() instanceof Names.Ref) {
                    // a reference's name reaches the bean in the type the reference gives (first one wins)
                    Names.bindIfAbsent(en.getKey(), en.getValue());
                }
            }
        }
        for (EjbBean b : BEANS.values()) {
            if (b.self != null) {
                Names.bindIfAbsent("ejb/" + b.name, b.self);
            }
        }
        Log.info("deployed " + sessions + " session beans and " + MDBS.size() + " message-driven beans");
    }

    private static EjbBean define(Element e, boolean mdb, ClassLoader cl) {
        String name = Xml.text(e, "ejb-name");
        String cls = Xml.text(e, "ejb-class");
        Class<?> bc = load(cls, cl);
        if (bc == null) {
            Log.info("skipped ejb " + name + ": class " + cls + " is not in the build");
            return null;
        }
        String kind = mdb ? "MessageDriven" : Xml.text(e, "session-type") == null ? "Stateless" : Xml.text(e, "session-type");
        EjbBean b = new EjbBean(name, bc, kind);
        String[] tags = { "home", "remote", "local-home", "local" };
        Class<?>[] found = new Class<?>[4];
        for (int i = 0; i < tags.length; i++) {
            String n = Xml.text(e, tags[i]);
            if (n != null && (found[i] = load(n, cl)) == null) {
                Log.info("skipped ejb " + name + ": its " + tags[i] + " " + n + " is not in the build");
                return null;
            }
        }
        b.home = found[0];
        b.remote = found[1];
        b.localHome = found[2];
        b.local = found[3];
        for (String[] t : new String[][] { { "business-local", "L" }, { "business-remote", "R" } }) {
            for (Element c : Xml.children(e, t[0])) {
                Class<?> i = load(c.getTextContent().trim(), cl);
                if (i == null) {
                    Log.info("skipped ejb " + name + ": its " + t[0] + " " + c.getTextContent().trim() + " is not in the build");
                    return null;
                }
                (t[1].equals("L") ? b.businessLocal : b.businessRemote).add(i);
            }
        }
        return b;
    }

    private static void deploySession(final EjbBean b, String mappedName) throws Exception {
        ClassLoader cl = b.beanClass.getClassLoader();
        Class<?> localHomeWrapper = null, homeBean = null;
        Set<String> pkgs = new LinkedHashSet<String>();
        pkgs.add(b.beanClass.getPackage().getName());
        for (Class<?> i : b.interfaces()) {
            pkgs.add(i.getPackage().getName());
        }
        List<Class<?>> homeBeans = new ArrayList<Class<?>>();
        for (String p : pkgs) {
            for (String n : classesIn(p, cl)) {
                if (!DEPLOY_CODE.matcher(n).matches()) {
                    continue;
                }
                Class<?> c = load(p + "." + n, cl);
                if (c == null || c.isInterface()) {
                    continue;
                }
                if (n.contains("HomeBean_")) {
                    homeBeans.add(c);
                } else if (n.startsWith("EJSLocal") && n.contains("Home_") && b.localHome != null && b.localHome.isAssignableFrom(c)) {
                    localHomeWrapper = c;
                } else if (n.startsWith("EJSLocal") && b.local != null && b.local.isAssignableFrom(c)) {
                    b.localWrapper = c;
                } else if (n.startsWith("EJSRemote") && b.remote != null && b.remote.isAssignableFrom(c)) {
                    b.remoteWrapper = c;
                }
            }
        }
        for (Class<?> c : homeBeans) {
            Class<?> l = returnType(c, "create_Local"), r = returnType(c, "create");
            if ((l != null && l == b.local) || (r != null && r == b.remote)) {
                homeBean = c;
            }
        }
        EJSHome h = homeBean != null ? (EJSHome) homeBean.newInstance() : new EJSHome();
        h.initialize(EJSContainer.getDefault(), b);
        b.ejsHome = h;
        if (b.localHome != null) {
            b.localHomeObject = localHomeWrapper != null && homeBean != null
                    ? h.bindWrapper((EJSWrapperBase) localHomeWrapper.newInstance(), true, null)
                    : Home.create(b, b.localHome, true);
        }
        if (b.home != null) {
            b.remoteHomeObject = Home.create(b, b.home, false);
        }
        Names.Ref ref = new Names.Ref() {
            public Object get() throws NamingException {
                try {
                    return b.clientObject(null);
                } catch (Exception e) {
                    NamingException ne = new NamingException("cannot reach bean " + b.name + ": " + e);
                    ne.setRootCause(e);
                    throw ne;
                }
            }
        };
        b.self = ref;
        if (mappedName != null) {
            Names.bind(mappedName, ref);
        }
        if (b.home != null) {
            Names.bindIfAbsent("ejb/" + b.home.getName().replace('.', '/'), b.remoteHomeObject);
        }
        if (b.localHome != null) {
            Names.bindIfAbsent("ejb/" + b.localHome.getName().replace('.', '/'), b.localHomeObject);
        }
        for (final Class<?> i : b.businessLocal.isEmpty() && b.businessRemote.isEmpty() ? new ArrayList<Class<?>>() : b.interfaces()) {
            Names.bindIfAbsent(i.getName(), new Names.Ref() {
                public Object get() throws NamingException {
                    try {
                        return b.clientObject(i);
                    } catch (Exception e) {
                        throw new NamingException("cannot reach bean " + b.name + ": " + e);
                    }
                }
            });
        }
        String wrappers = (b.localWrapper != null ? " " + b.localWrapper.getSimpleName() : "")
                + (b.remoteWrapper != null ? " " + b.remoteWrapper.getSimpleName() : "");
        Log.info("ejb " + b.name + ": " + (homeBean != null ? "home " + homeBean.getSimpleName()
                + (localHomeWrapper != null ? " " + localHomeWrapper.getSimpleName() : "") : "dynamic homes")
                + (wrappers.isEmpty() ? "" : ", wrappers" + wrappers));
    }

    private static Class<?> returnType(Class<?> c, String method) {
        Method m = EjbBean.findMethod(c, method, new Class<?>[0]);
        return m == null ? null : m.getReturnType();
    }

    /** Starts every message-driven bean on its destination. */
    static void startMessageBeans() {
        for (Map.Entry<EjbBean, Map<String, String>> e : MDBS.entrySet()) {
            try {
                MessageBeans.start(e.getKey(), e.getValue());
            } catch (Exception ex) {
                Log.info("mdb " + e.getKey().name + " not started: " + ex);
            }
        }
    }

    /** Runs start() of each startup bean that appserver.properties names. */
    static void runStartupBeans() {
        for (String n : Start.setting("startup.beans", "").split("[,\\s]+")) {
            if (n.isEmpty()) {
                continue;
            }
            EjbBean b = BEANS.get(n);
            if (b == null) {
                Log.info("startup bean " + n + " is not deployed");
                continue;
            }
            Object previous = Names.enter(b.env);
            try {
                Object bean = b.newInstance(true);
                Log.info("startup bean " + n + ": start() gave " + EjbBean.invoke(b.beanClass.getMethod("start"), bean, new Object[0]));
            } catch (Throwable t) {
                Log.info("startup bean " + n + " failed: " + t);
            } finally {
                Names.leave(previous);
            }
        }
    }

    static Class<?> load(String name, ClassLoader cl) {
        try {
            return Class.forName(name, false, cl);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (LinkageError e) {
            Log.info(name + " cannot be loaded: " + e);
            return null;
        }
    }

    /** The simple names of the classes of a package on the class path (folders and jars). */
    static List<String> classesIn(String pkg, ClassLoader cl) throws Exception {
        List<String> out = new ArrayList<String>();
        String path = pkg.replace('.', '/');
        Enumeration<URL> urls = cl.getResources(path);
        while (urls.hasMoreElements()) {
            URL u = urls.nextElement();
            if (u.getProtocol().equals("file")) {
                String[] names = new File(URLDecoder.decode(u.getPath(), "UTF-8")).list();
                for (String n : names == null ? new String[0] : names) {
                    if (n.endsWith(".class") && !n.contains("$")) {
                        out.add(n.substring(0, n.length() - 6));
                    }
                }
            } else if (u.getProtocol().equals("jar")) {
                JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile();
                for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
                    String n = en.nextElement().getName();
                    if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0 && !n.contains("$")) {
                        out.add(n.substring(path.length() + 1, n.length() - 6));
                    }
                }
            }
        }
        return out;
    }
}
