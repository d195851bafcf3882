// The application server's injection (stand-in): fills the @Resource and @EJB fields and setters of
// a bean, servlet or listener from its component's java:comp/env, and calls its lifecycle methods.
package appserver;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.EJBContext;
import javax.naming.NamingException;

import appserver.naming.Names;

public final class Inject {

    private Inject() {
    }

    public static void inject(Object target, Map<String, Object> env, EJBContext ctx) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                inject(target, f, f.getName(), f.getType(), env, ctx);
            }
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().startsWith("set") && m.getParameterTypes().length == 1) {
                    String p = m.getName().substring(3);
                    p = p.isEmpty() ? p : Character.toLowerCase(p.charAt(0)) + p.substring(1);
                    inject(target, m, p, m.getParameterTypes()[0], env, ctx);
                }
            }
        }
    }

    private static void inject(Object target, AccessibleObject member, String property, Class<?> type,
            Map<String, Object> env, EJBContext ctx) {
        Resource r = member.getAnnotation(Resource.class);
        EJB e = member.getAnnotation(EJB.class);
        if (r == null && e == null) {
            return;
        }
        String owner = ((java.lang.reflect.Member) member).getDeclaringClass().getName();
        String name = r != null ? r.name() : e.name();
        if (name.isEmpty()) {
            name = owner + "/" + property;
        }
        Object value;
        try {
            if (r != null) {
                value = resource(name, type, r.lookup().isEmpty() ? r.mappedName() : r.lookup(), env, ctx);
            } else {
                value = ejb(name, type, e.beanName(), e.lookup().isEmpty() ? e.mappedName() : e.lookup(), env);
            }
        } catch (Exception ex) {
            // A reference that cannot be resolved, or that resolves to null, is only logged and
            // the member is left as it was; a Java EE container instead fails the component's
            // initialization and does not put it into service.
            Log.info("cannot inject " + name + " (" + type.getName() + "): " + ex);
            return;
        }
        if (value == null) {
            Log.info("nothing to inject in " + name + " (" + type.getName() + ")");
            return;
        }
        try {
            member.setAccessible(true);
            if (member instanceof Field) {
                ((Field) member).set(target, value);
            } else {
                ((Method) member).invoke(target, value);
            }
        } catch (Exception ex) {
            Log.info("cannot inject " + name + ": " + ex);
        }
    }

    private static Object resource(String name, Class<?> type, String lookup, Map<String, Object> env, EJBContext ctx)
            throws NamingException {
        if (EJBContext.class.isAssignableFrom(type)) {
            return ctx;
        }
        if (env != null && env.containsKey(name)) {
            return inEnv(name, env);
        }
        if (!lookup.isEmpty()) {
            return Names.lookup(lookup);
        }
        String dflt = Start.setting("resource.default." + type.getName(), null);
        return dflt != null ? Names.lookup(dflt) : null;
    }

    private static Object ejb(String name, Class<?> type, String beanName, String lookup, Map<String, Object> env)
            throws Exception {
        if (!lookup.isEmpty()) {
            return Names.lookup(lookup);
        }
        if (beanName.isEmpty() && env != null && env.containsKey(name)) {
            return inEnv(name, env);
        }
        EjbBean target = beanName.isEmpty() ? Ejbs.byInterface(type) : Ejbs.byName(beanName);
        if (target == null) {
            throw new NamingException("no bean has " + type.getName());
        }
        return target.clientObject(type);
    }

    private static Object inEnv(String name, Map<String, Object> env) throws NamingException {
        Object previous = Names.enter(env);
        try {
            return Names.lookup("java:comp/env/" + name);
        } finally {
            Names.leave(previous);
        }
    }

    /** Calls the methods carrying the annotation (superclasses first), e.g. @PostConstruct. */
    public static void callAnnotated(Object target, Class<? extends Annotation> a) throws Exception {
        List<Method> ms = new ArrayList<Method>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            List<Method> own = new ArrayList<Method>();
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(a) && m.getParameterTypes().length == 0) {
                    own.add(m);
                }
            }
            ms.addAll(0, own);
        }
        for (Method m : ms) {
            m.setAccessible(true);
            EjbBean.invoke(m, target, new Object[0]);
        }
    }
}
