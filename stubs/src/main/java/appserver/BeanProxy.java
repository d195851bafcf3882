// The application server's dynamic wrapper (stand-in) of a bean whose part holds no generated
// wrapper: every call runs like a generated one, between container.preInvoke and postInvoke.
package appserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.ApplicationException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapperBase;

public class BeanProxy extends EJSWrapperBase implements InvocationHandler {

    private final EjbBean ejb;

    private BeanProxy(EjbBean ejb) {
        this.ejb = ejb;
    }

    static Object create(EjbBean ejb, Class<?> iface, Object statefulBean) {
        BeanProxy h = ejb.ejsHome.bindWrapper(new BeanProxy(ejb), false, statefulBean);
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, h);
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        Class<?> d = m.getDeclaringClass();
        if (d == Object.class) {
            if (m.getName().equals("equals")) {
                return proxy == args[0];
            }
            return m.getName().equals("hashCode") ? System.identityHashCode(proxy) : ejb + " proxy";
        }
        if (d == EJBObject.class || d == EJBLocalObject.class) {
            return objectMethod(proxy, m, args);
        }
        boolean remoteCall = false;
        for (Class<?> e : m.getExceptionTypes()) {
            remoteCall |= e.isAssignableFrom(RemoteException.class);
        }
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        try {
            // Passes method id 0 for every method, where a generated wrapper passes each method's
            // own id to preInvoke and postInvoke.
            Object bean = container.preInvoke(this, 0, s, args);
            return ejb.beanMethod(m).invoke(bean, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            boolean application = t instanceof Exception && !(t instanceof RuntimeException)
                    && !(t instanceof RemoteException) || t.getClass().isAnnotationPresent(ApplicationException.class);
            if (application) {
                s.setCheckedException((Exception) t);
                throw t;
            }
            record(s, t, remoteCall);
        } catch (Throwable t) {
            record(s, t, remoteCall);
        } finally {
            try {
                container.postInvoke(this, 0, s);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return null;
    }

    private static void record(EJSDeployedSupport s, Throwable t, boolean remoteCall) {
        if (remoteCall) {
            s.setUncheckedException(t);
        } else {
            s.setUncheckedLocalException(t);
        }
    }

    private Object objectMethod(Object proxy, Method m, Object[] args) throws Exception {
        String n = m.getName();
        if (n.equals("getEJBHome")) {
            return ejb.remoteHomeObject;
        }
        if (n.equals("getEJBLocalHome")) {
            return ejb.localHomeObject;
        }
        if (n.equals("remove")) {
            ejb.ejsHome.removeWrapper(this);
            return null;
        }
        if (n.equals("isIdentical")) {
            Object o = args[0];
            if (!(o instanceof Proxy) || !(Proxy.getInvocationHandler(o) instanceof BeanProxy)) {
                return false;
            }
            BeanProxy other = (BeanProxy) Proxy.getInvocationHandler(o);
            return ejb.isStateful() ? other == this : other.ejb == ejb;
        }
        if (n.equals("getHandle")) {
            final EJBObject self = (EJBObject) proxy;
            return new Handle() {
                public EJBObject getEJBObject() {
                    return self;
                }
            };
        }
        if (m.getDeclaringClass() == EJBLocalObject.class) {
            throw new EJBException("a session bean has no primary key");
        }
        throw new RemoteException("a session bean has no primary key");
    }
}
