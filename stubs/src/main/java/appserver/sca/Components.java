// The service component runtime of the stand-ins (ServiceManager): appserver/sca.properties names
// the components, references, imports and exports of the modules: name = implementation class
// (one instance a class for the JVM), or name = wire:other (an export or reference wired to the
// component named other). A name is located as a Service whose invoke calls the public method of
// that operation name: no parameter for a null input, one parameter for one value, several for an
// Object[] of as many values. A reference located with an endpoint (getService) makes that address
// currentEndpoint() while its operations run.
package appserver.sca;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.ibm.websphere.sca.Service;

public final class Components {

    private static Properties wiring;
    private static final Map<String, Object> INSTANCES = new HashMap<String, Object>();
    private static final ThreadLocal<String> ENDPOINT = new ThreadLocal<String>();

    private Components() {
    }

    /** The service of that name (null if none), calling its operations at the endpoint given. */
    public static synchronized Service locate(String name, String endpoint) {
        String v = wiring().getProperty(name);
        if (v == null) {
            return null;
        }
        v = v.trim();
        if (v.startsWith("wire:")) {
            return locate(v.substring(5).trim(), endpoint);
        }
        Object impl = INSTANCES.get(v);
        if (impl == null) {
            try {
                impl = Class.forName(v, true, Thread.currentThread().getContextClassLoader()).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("component " + name + ": " + v + " cannot be made: " + e, e);
            }
            INSTANCES.put(v, impl);
        }
        return new Component(name, impl, endpoint);
    }

    /** The endpoint address of the reference whose operation runs on this thread, or null. */
    public static String currentEndpoint() {
        return ENDPOINT.get();
    }

    private static Properties wiring() {
        if (wiring == null) {
            wiring = new Properties();
            InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("appserver/sca.properties");
            if (in != null) {
                try {
                    try {
                        wiring.load(in);
                    } finally {
                        in.close();
                    }
                } catch (java.io.IOException e) {
                    throw new IllegalStateException("appserver/sca.properties: " + e, e);
                }
            }
        }
        return wiring;
    }

    private static final class Component implements Service {
        private final String name;
        private final Object impl;
        private final String endpoint;

        Component(String name, Object impl, String endpoint) {
            this.name = name;
            this.impl = impl;
            this.endpoint = endpoint;
        }

        public Object invoke(String operation, Object input) {
            Object[] args = input == null ? new Object[0] : input instanceof Object[] ? (Object[]) input : new Object[] { input };
            Method target = null;
            for (Method m : impl.getClass().getMethods()) {
                int n = m.getParameterTypes().length;
                // A one-parameter method also matches a null input and is then called with null,
                // but a method whose parameter count equals the values wins over it.
                if (m.getName().equals(operation) && (n == args.length || n == 1 && input == null)) {
                    target = m;
                    if (n == args.length) {
                        break;
                    }
                }
            }
            if (target != null && target.getParameterTypes().length != args.length) {
                args = new Object[] { null };
            }
            if (target == null) {
                throw new IllegalArgumentException(name + " has no operation " + operation + " of " + args.length + " parameters");
            }
            String prev = ENDPOINT.get();
            ENDPOINT.set(endpoint);
            try {
                return target.invoke(impl, args);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                if (e.getCause() instanceof Error) {
                    throw (Error) e.getCause();
                }
                throw new IllegalStateException(name + "." + operation + " failed: " + e.getCause(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(name + "." + operation + ": " + e, e);
            } finally {
                ENDPOINT.set(prev);
            }
        }

        public String toString() {
            return "Service[" + name + (endpoint == null ? "" : " at " + endpoint) + "]";
        }
    }
}
