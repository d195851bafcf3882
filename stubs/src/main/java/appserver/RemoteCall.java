// The application server's remote-call path (stand-in for the ORB's stubs): a client of a remote
// interface holds this proxy of the bean's wrapper; Serializable arguments and results are passed
// by value (serialized and read back with the application's class loader), remote objects by
// reference, as a remote EJB call does.
package appserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.MarshalException;
import java.rmi.Remote;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;

public class RemoteCall implements InvocationHandler {

    private final Object target;
    private final ClassLoader loader;

    private RemoteCall(Object target, ClassLoader loader) {
        this.target = target;
        this.loader = loader;
    }

    /** The client's object of a remote interface: calls on it reach target by value. */
    static Object of(Object target, Class<?> iface) {
        if (target == null || Proxy.isProxyClass(target.getClass()) && Proxy.getInvocationHandler(target) instanceof RemoteCall) {
            return target;
        }
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, new RemoteCall(target, iface.getClassLoader()));
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        boolean byValue = m.getDeclaringClass() != Object.class && m.getDeclaringClass() != EJBObject.class;
        Object[] a = args == null ? null : new Object[args.length];
        for (int i = 0; a != null && i < a.length; i++) {
            a[i] = byValue ? copy(args[i], m) : unwrap(args[i]);
        }
        try {
            Object r = m.invoke(target, a);
            return byValue ? copy(r, m) : r;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Object unwrap(Object o) {
        return o != null && Proxy.isProxyClass(o.getClass()) && Proxy.getInvocationHandler(o) instanceof RemoteCall
                ? ((RemoteCall) Proxy.getInvocationHandler(o)).target : o;
    }

    private Object copy(Object o, Method m) throws Exception {
        // An argument or result that is neither Serializable nor Remote is handed over by
        // reference here, whereas an RMI-IIOP call cannot marshal it and fails.
        if (!(o instanceof Serializable) || o instanceof Remote || o instanceof String || o instanceof Number || o instanceof Boolean) {
            return o;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(o);
            out.close();
            return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
                protected Class<?> resolveClass(ObjectStreamClass c) throws IOException, ClassNotFoundException {
                    try {
                        return Class.forName(c.getName(), false, loader);
                    } catch (ClassNotFoundException e) {
                        return super.resolveClass(c);
                    }
                }
            }.readObject();
        } catch (IOException e) {
            for (Class<?> x : m.getExceptionTypes()) {
                if (x.isAssignableFrom(MarshalException.class)) {
                    throw new MarshalException("cannot pass " + o.getClass().getName() + " by value", e);
                }
            }
            throw new EJBException(e);
        }
    }
}
