// The application server's name space (stand-in): one in-memory name tree for the JVM, plus the
// java:comp/env of the component (bean or web module) running on the current thread.
package appserver.naming;

import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public final class Names {

    /** A binding resolved at each lookup (links, bean homes not yet deployed, ...). */
    public interface Ref {
        Object get() throws NamingException;
    }

    private static final Map<String, Object> TREE = new ConcurrentHashMap<String, Object>();
    private static final Map<String, Ref> PREFIXES = new ConcurrentHashMap<String, Ref>();
    private static final ThreadLocal<Map<String, Object>> COMPONENT = new ThreadLocal<Map<String, Object>>();
    private static final String[] SCHEMES = { "java:comp/env/", "java:comp/", "java:global/", "java:app/",
            "java:module/", "java:", "local:", "ejblocal:" };

    private Names() {
    }

    /** The name as the tree keeps it: no scheme, no java:comp/env, single slashes. */
    public static String normalize(String name) {
        String n = name.trim();
        if (n.equals("java:comp/env") || n.equals("java:comp")) {
            return "";
        }
        for (String s : SCHEMES) {
            if (n.startsWith(s)) {
                n = n.substring(s.length());
                break;
            }
        }
        while (n.contains("//")) {
            n = n.replace("//", "/");
        }
        while (n.startsWith("/")) {
            n = n.substring(1);
        }
        while (n.endsWith("/")) {
            n = n.substring(0, n.length() - 1);
        }
        return n;
    }

    public static void bind(String name, Object value) {
        TREE.put(normalize(name), value);
    }

    /** Binds unless something is bound there already; true if bound. */
    public static boolean bindIfAbsent(String name, Object value) {
        return TREE.putIfAbsent(normalize(name), value) == null;
    }

    public static void unbind(String name) {
        TREE.remove(normalize(name));
    }

    /** Every name under the prefix (e.g. "jdbc/") that nothing else binds resolves through ref. */
    public static void bindPrefix(String prefix, Ref ref) {
        PREFIXES.put(normalize(prefix) + "/", ref);
    }

    /** Puts a component's java:comp/env in force on this thread; returns what was in force. */
    public static Object enter(Map<String, Object> env) {
        Map<String, Object> previous = COMPONENT.get();
        COMPONENT.set(env);
        return previous;
    }

    @SuppressWarnings("unchecked")
    public static void leave(Object previous) {
        COMPONENT.set((Map<String, Object>) previous);
    }

    public static Map<String, Object> currentComponent() {
        return COMPONENT.get();
    }

    public static Object lookup(String name) throws NamingException {
        String n = normalize(name);
        Map<String, Object> env = COMPONENT.get();
        if (env != null && name.trim().startsWith("java:comp/env") && env.containsKey(n)) {
            return resolve(env.get(n));
        }
        Object o = TREE.get(n);
        if (o != null) {
            return resolve(o);
        }
        for (Map.Entry<String, Ref> e : PREFIXES.entrySet()) {
            if (n.startsWith(e.getKey())) {
                return e.getValue().get();
            }
        }
        if (n.isEmpty() || !list(n).isEmpty() || (env != null && hasPrefix(env, n + "/"))) {
            return new NameContext(name.trim().endsWith("/") ? name.trim() : name.trim() + "/");
        }
        throw new NameNotFoundException(name + " is not bound");
    }

    /** The names bound directly under a context name ("" for the root). */
    public static TreeSet<String> list(String context) {
        String p = normalize(context);
        p = p.isEmpty() ? "" : p + "/";
        TreeSet<String> out = new TreeSet<String>();
        for (String k : TREE.keySet()) {
            if (k.startsWith(p)) {
                String rest = k.substring(p.length());
                out.add(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
            }
        }
        return out;
    }

    private static boolean hasPrefix(Map<String, Object> env, String p) {
        for (String k : env.keySet()) {
            if (k.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    private static Object resolve(Object o) throws NamingException {
        return o instanceof Ref ? ((Ref) o).get() : o;
    }
}
