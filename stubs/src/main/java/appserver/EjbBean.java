// The application server's deployment of one enterprise bean (stand-in): its classes from
// ejb-jar.xml, its java:comp/env, its homes and the generated deploy code found beside it; it
// creates and initialises the bean's instances.
package appserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.SessionBean;

import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EJSWrapperBase;

import appserver.naming.Names;

public class EjbBean {

    final String name;
    final Class<?> beanClass;
    final String kind;
    Class<?> home, remote, localHome, local;
    final List<Class<?>> businessLocal = new ArrayList<Class<?>>();
    final List<Class<?>> businessRemote = new ArrayList<Class<?>>();
    final Map<String, Object> env = new ConcurrentHashMap<String, Object>();
    EJSHome ejsHome;
    Object localHomeObject, remoteHomeObject;
    Class<?> localWrapper, remoteWrapper;
    /** Reaches the bean's preferred client view (local home, else remote home, else business). */
    Names.Ref self;
    private final Map<Method, Method> beanMethods = new ConcurrentHashMap<Method, Method>();

    EjbBean(String name, Class<?> beanClass, String kind) {
        this.name = name;
        this.beanClass = beanClass;
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public boolean isStateful() {
        return "Stateful".equalsIgnoreCase(kind);
    }

    public Map<String, Object> getEnvironment() {
        return env;
    }

    public Object getLocalHome() {
        return localHomeObject;
    }

    public Object getRemoteHome() {
        return remoteHomeObject;
    }

    public Class<?> getLocalInterface() {
        return local;
    }

    /** Every interface a client may hold of this bean. */
    List<Class<?>> interfaces() {
        List<Class<?>> all = new ArrayList<Class<?>>();
        for (Class<?> c : new Class<?>[] { localHome, local, home, remote }) {
            if (c != null) {
                all.add(c);
            }
        }
        all.addAll(businessLocal);
        all.addAll(businessRemote);
        return all;
    }

    /** A new instance: context, injection, @PostConstruct and (if asked) ejbCreate, in its env. */
    public Object newInstance(boolean callCreate) throws Exception {
        Object previous = Names.enter(env);
        try {
            Object b = beanClass.newInstance();
            BeanContext ctx = new BeanContext(this);
            if (b instanceof SessionBean) {
                ((SessionBean) b).setSessionContext(ctx);
            }
            if (b instanceof MessageDrivenBean) {
                ((MessageDrivenBean) b).setMessageDrivenContext(ctx);
            }
            Inject.inject(b, env, ctx);
            Inject.callAnnotated(b, javax.annotation.PostConstruct.class);
            if (callCreate) {
                Method create = findMethod(beanClass, "ejbCreate", new Class<?>[0]);
                if (create != null) {
                    invoke(create, b, new Object[0]);
                }
            }
            return b;
        } finally {
            Names.leave(previous);
        }
    }

    /** Ends an instance: @PreDestroy, ejbRemove. */
    public void destroy(Object b) {
        Object previous = Names.enter(env);
        try {
            Inject.callAnnotated(b, javax.annotation.PreDestroy.class);
            if (b instanceof SessionBean) {
                ((SessionBean) b).ejbRemove();
            }
        } catch (Exception e) {
            Log.info("ejb " + name + ": removing an instance failed: " + e);
        } finally {
            Names.leave(previous);
        }
    }

    /** The bean's method answering a client interface's method. */
    Method beanMethod(Method m) throws NoSuchMethodException {
        Method b = beanMethods.get(m);
        if (b == null) {
            b = beanClass.getMethod(m.getName(), m.getParameterTypes());
            beanMethods.put(m, b);
        }
        return b;
    }

    /** The remote object of a stateful bean its home bean created. */
    public Object remoteObject(EJSHome h, Object statefulBean) throws RemoteException {
        return wrap(remote != null ? remote : businessRemote.get(0), false, statefulBean);
    }

    /**
     * The home's create method: the home bean's own create (create_Local for a local home) where
     * the deploy code has it, else a wrapper (generated or dynamic) of a new bean.
     */
    Object create(boolean localCall, Method m, Object[] args) throws Throwable {
        Object[] a = args == null ? new Object[0] : args;
        Method own = findMethod(ejsHome.getClass(), localCall ? m.getName() + "_Local" : m.getName(), m.getParameterTypes());
        if (own != null && own.getDeclaringClass() != EJSHome.class) {
            return invoke(own, ejsHome, a);
        }
        Object bean = null;
        if (isStateful()) {
            bean = newInstance(false);
            String cn = "ejb" + Character.toUpperCase(m.getName().charAt(0)) + m.getName().substring(1);
            Method c = findMethod(beanClass, cn, m.getParameterTypes());
            if (c != null) {
                Object previous = Names.enter(env);
                try {
                    invoke(c, bean, a);
                } finally {
                    Names.leave(previous);
                }
            }
        } else if (a.length > 0) {
            throw new CreateException("a stateless bean's create takes no arguments");
        }
        return wrap(localCall ? local : remote, localCall, bean);
    }

    /** A client object of the interface: the generated wrapper if the part has one, else a proxy. */
    public Object wrap(Class<?> iface, boolean localCall, Object statefulBean) throws RemoteException {
        Class<?> w = iface == local ? localWrapper : iface == remote ? remoteWrapper : null;
        if (w != null) {
            try {
                return ejsHome.bindWrapper((EJSWrapperBase) w.newInstance(), false, statefulBean);
            } catch (ReflectiveOperationException e) {
                throw new RemoteException("wrapper " + w.getName(), e);
            }
        }
        return BeanProxy.create(this, iface, statefulBean);
    }

    /** What a client of this type holds: a home, or a business object of a new bean. */
    public Object clientObject(Class<?> type) throws Exception {
        if ((type != null && type == localHome) || (type == null && localHomeObject != null)) {
            return localHomeObject;
        }
        if ((type != null && type == home) || (type == null && remoteHomeObject != null)) {
            return remoteHomeObject;
        }
        if (type == null) {
            type = !businessLocal.isEmpty() ? businessLocal.get(0) : businessRemote.get(0);
        }
        if (type == local) {
            return Home.createFrom(localHomeObject);
        }
        if (type == remote) {
            return Home.createFrom(remoteHomeObject);
        }
        Object o = wrap(type, !businessRemote.contains(type), isStateful() ? newInstance(true) : null);
        return businessRemote.contains(type) ? RemoteCall.of(o, type) : o;
    }

    static Method findMethod(Class<?> c, String n, Class<?>[] types) {
        try {
            return c.getMethod(n, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    static Object invoke(Method m, Object target, Object[] args) throws Exception {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception) {
                throw (Exception) t;
            }
            throw (Error) t;
        }
    }

    public String toString() {
        return "ejb " + name + " (" + beanClass.getName() + ")";
    }
}
