// The application server's naming context (stand-in): every operation goes to the one name tree
// of appserver.naming.Names, below this context's prefix.
package appserver.naming;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class NameContext implements Context {

    private final String prefix;
    private final Hashtable<Object, Object> environment = new Hashtable<Object, Object>();

    public NameContext(String prefix) {
        this.prefix = prefix;
    }

    public NameContext(Hashtable<?, ?> env) {
        this("");
        if (env != null) {
            environment.putAll(env);
        }
    }

    private String full(String name) {
        return prefix + name;
    }

    public Object lookup(String name) throws NamingException {
        if (name.isEmpty()) {
            return new NameContext(prefix);
        }
        return Names.lookup(full(name));
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    /**
     * Binding over a name that is already bound replaces the old object, where
     * javax.naming.Context.bind throws NameAlreadyBoundException.
     */
    public void bind(String name, Object obj) {
        Names.bind(full(name), obj);
    }

    public void bind(Name name, Object obj) {
        bind(name.toString(), obj);
    }

    public void rebind(String name, Object obj) {
        Names.bind(full(name), obj);
    }

    public void rebind(Name name, Object obj) {
        rebind(name.toString(), obj);
    }

    public void unbind(String name) {
        Names.unbind(full(name));
    }

    public void unbind(Name name) {
        unbind(name.toString());
    }

    public void rename(String oldName, String newName) throws NamingException {
        Object o = lookup(oldName);
        unbind(oldName);
        bind(newName, o);
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        rename(oldName.toString(), newName.toString());
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        List<NameClassPair> out = new ArrayList<NameClassPair>();
        for (String n : Names.list(full(name))) {
            // Every entry reports java.lang.Object as its class name, not the class of the object
            // bound under that name.
            out.add(new NameClassPair(n, Object.class.getName()));
        }
        return new Enumeration<NameClassPair>(out);
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        return list(name.toString());
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        List<Binding> out = new ArrayList<Binding>();
        String base = name.isEmpty() ? "" : name + "/";
        for (String n : Names.list(full(name))) {
            out.add(new Binding(n, lookup(base + n)));
        }
        return new Enumeration<Binding>(out);
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        return listBindings(name.toString());
    }

    /**
     * Does nothing, so the name stays bound, whereas Context.destroySubcontext removes the named
     * context.
     */
    public void destroySubcontext(String name) {
    }

    public void destroySubcontext(Name name) {
    }

    /**
     * Binds nothing in the name tree. It only returns a context prefixed with the name and a
     * slash. Context.createSubcontext binds the new context, and here a lookup of the name fails
     * until something is bound beneath it.
     */
    public Context createSubcontext(String name) {
        return new NameContext(full(name) + "/");
    }

    public Context createSubcontext(Name name) {
        return createSubcontext(name.toString());
    }

    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    public NameParser getNameParser(String name) {
        return new NameParser() {
            public Name parse(String n) throws NamingException {
                return new CompositeName(n);
            }
        };
    }

    public NameParser getNameParser(Name name) {
        return getNameParser(name.toString());
    }

    public Name composeName(Name name, Name pfx) throws NamingException {
        return ((Name) pfx.clone()).addAll(name);
    }

    public String composeName(String name, String pfx) {
        return pfx.isEmpty() ? name : pfx + "/" + name;
    }

    public Object addToEnvironment(String propName, Object propVal) {
        return environment.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) {
        return environment.remove(propName);
    }

    public Hashtable<?, ?> getEnvironment() {
        return environment;
    }

    public void close() {
    }

    public String getNameInNamespace() {
        return prefix;
    }

    private static final class Enumeration<T> implements NamingEnumeration<T> {
        private final java.util.Iterator<T> it;

        Enumeration(List<T> items) {
            it = Collections.unmodifiableList(items).iterator();
        }

        public T next() {
            return it.next();
        }

        public boolean hasMore() {
            return it.hasNext();
        }

        public void close() {
        }

        public boolean hasMoreElements() {
            return it.hasNext();
        }

        public T nextElement() {
            return it.next();
        }
    }
}
