// Reading of the deployment descriptors (stand-in of the application server's descriptor reader):
// direct children of an element by tag name, and the java:comp/env entries (env-entry, ejb-ref,
// ejb-local-ref, resource-ref, resource-env-ref, message-destination-ref) of a bean or web module.
package appserver;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import appserver.naming.Names;

final class Xml {

    private Xml() {
    }

    static Document parse(URL url) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return f.newDocumentBuilder().parse(url.openStream());
    }

    static List<Element> children(Element e, String tag) {
        List<Element> out = new ArrayList<Element>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && local(n.getNodeName()).equals(tag)) {
                out.add((Element) n);
            }
        }
        return out;
    }

    static Element child(Element e, String tag) {
        List<Element> l = children(e, tag);
        return l.isEmpty() ? null : l.get(0);
    }

    static String text(Element e, String tag) {
        Element c = child(e, tag);
        return c == null ? null : c.getTextContent().trim();
    }

    private static String local(String n) {
        return n.substring(n.indexOf(':') + 1);
    }

    /** Puts the component's java:comp/env entries of element e into env. */
    static void readEnv(Element e, Map<String, Object> env, Map<String, String> messageDestinations) {
        for (Element c : children(e, "env-entry")) {
            String value = text(c, "env-entry-value");
            if (value != null) {
                env.put(text(c, "env-entry-name"), envValue(text(c, "env-entry-type"), value));
            }
        }
        for (String tag : new String[] { "ejb-ref", "ejb-local-ref" }) {
            for (Element c : children(e, tag)) {
                putRef(c, env, text(c, "ejb-ref-name"), ejbRef(c));
            }
        }
        for (String[] tag : new String[][] { { "resource-ref", "res-ref-name" },
                { "resource-env-ref", "resource-env-ref-name" },
                { "message-destination-ref", "message-destination-ref-name" } }) {
            for (Element c : children(e, tag[0])) {
                String name = text(c, tag[1]);
                String target = text(c, "lookup-name");
                if (target == null) {
                    target = text(c, "mapped-name");
                }
                String link = text(c, "message-destination-link");
                if (target == null && link != null) {
                    target = messageDestinations.get(link.substring(link.indexOf('#') + 1));
                }
                final String global = target != null ? target : name;
                putRef(c, env, name, new Names.Ref() {
                    public Object get() throws NamingException {
                        return Names.lookup(global);
                    }
                });
            }
        }
    }

    private static void putRef(Element c, Map<String, Object> env, String name, Names.Ref ref) {
        env.put(name, ref);
        for (Element t : children(c, "injection-target")) {
            env.put(text(t, "injection-target-class") + "/" + text(t, "injection-target-name"), ref);
        }
    }

    private static Names.Ref ejbRef(Element c) {
        final String lookup = text(c, "lookup-name") != null ? text(c, "lookup-name") : text(c, "mapped-name");
        String l = text(c, "ejb-link");
        final String link = l == null ? null : l.substring(l.indexOf('#') + 1);
        final String localHome = text(c, "local-home"), home = text(c, "home");
        final String local = text(c, "local"), remote = text(c, "remote");
        return new Names.Ref() {
            public Object get() throws NamingException {
                if (lookup != null) {
                    return Names.lookup(lookup);
                }
                String type = localHome != null ? localHome : home != null ? home : local != null ? local : remote;
                EjbBean b = link != null ? Ejbs.byName(link) : Ejbs.byInterfaceName(type);
                if (b == null) {
                    throw new NamingException("no deployed bean for the reference to " + (link != null ? link : type));
                }
                try {
                    if (localHome != null) {
                        return b.localHomeObject;
                    }
                    if (home != null) {
                        return b.remoteHomeObject;
                    }
                    return b.clientObject(type == null ? null : Class.forName(type, true, b.beanClass.getClassLoader()));
                } catch (Exception ex) {
                    NamingException ne = new NamingException("cannot reach bean " + b.name + ": " + ex);
                    ne.setRootCause(ex);
                    throw ne;
                }
            }
        };
    }

    private static Object envValue(String type, String v) {
        if (type == null || type.equals("java.lang.String")) {
            return v;
        }
        if (type.equals("java.lang.Integer")) {
            return Integer.valueOf(v);
        }
        if (type.equals("java.lang.Long")) {
            return Long.valueOf(v);
        }
        if (type.equals("java.lang.Boolean")) {
            return Boolean.valueOf(v);
        }
        if (type.equals("java.lang.Double")) {
            return Double.valueOf(v);
        }
        if (type.equals("java.lang.Float")) {
            return Float.valueOf(v);
        }
        if (type.equals("java.lang.Short")) {
            return Short.valueOf(v);
        }
        if (type.equals("java.lang.Byte")) {
            return Byte.valueOf(v);
        }
        if (type.equals("java.lang.Character")) {
            return v.charAt(0);
        }
        return v;
    }
}
