// The application server's dynamic home (stand-in) of a bean whose part holds no generated home
// wrapper (all remote homes, and local homes without deploy code): create makes a business object
// through the bean's deployment.
package appserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class Home implements InvocationHandler {

    private final EjbBean ejb;
    private final Class<?> iface;
    private final boolean local;

    private Home(EjbBean ejb, Class<?> iface, boolean local) {
        this.ejb = ejb;
        this.iface = iface;
        this.local = local;
    }

    static Object create(EjbBean ejb, Class<?> iface, boolean local) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, new Home(ejb, iface, local));
    }

    /** What the home's no-argument create() returns. */
    static Object createFrom(Object home) throws Exception {
        if (home == null) {
            throw new javax.naming.NameNotFoundException("the bean has no such home");
        }
        return EjbBean.invoke(home.getClass().getMethod("create"), home, new Object[0]);
    }

    public Object invoke(final Object proxy, Method m, Object[] args) throws Throwable {
        String n = m.getName();
        if (m.getDeclaringClass() == Object.class) {
            if (n.equals("equals")) {
                return proxy == args[0];
            }
            return n.equals("hashCode") ? System.identityHashCode(proxy) : ejb + " home";
        }
        if (n.startsWith("create")) {
            try {
                Object created = ejb.create(local, m, args);
                return local ? created : RemoteCall.of(created, m.getReturnType());
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        if (n.equals("remove")) {
            // Both remove overloads throw here, remove(Handle) as well; in an EJB container only
            // remove by primary key fails on a session home, and remove(Handle) removes the
            // session object the handle names.
            throw new RemoveException("session bean " + ejb.name + " cannot be removed by primary key");
        }
        if (n.equals("getHomeHandle")) {
            return new HomeHandle() {
                public EJBHome getEJBHome() {
                    return (EJBHome) proxy;
                }
            };
        }
        if (n.equals("getEJBMetaData")) {
            return new EJBMetaData() {
                public EJBHome getEJBHome() {
                    return (EJBHome) proxy;
                }

                public Class getHomeInterfaceClass() {
                    return iface;
                }

                public Class getRemoteInterfaceClass() {
                    return ejb.remote;
                }

                public Class getPrimaryKeyClass() {
                    return null;
                }

                public boolean isSession() {
                    return true;
                }

                public boolean isStatelessSession() {
                    return !ejb.isStateful();
                }
            };
        }
        throw new UnsupportedOperationException(iface.getName() + "." + n + " is no home method");
    }
}
