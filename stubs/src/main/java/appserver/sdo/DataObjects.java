// Business objects (commonj.sdo.DataObject) of the stand-ins (process engine, business object
// services): a data object is a map of named values, made as a dynamic proxy. get/set of a name
// (and the typed getX/setX) read and write the map; a typed read converts a number or parses a
// text, and a primitive read of a name that holds no value fails (IllegalArgumentException);
// isSet/unset ask and clear a name; a name "a/b" is the path to name b of the data object held
// under a. Other calls are not supported.
package appserver.sdo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import commonj.sdo.DataObject;

public final class DataObjects implements InvocationHandler {

    private final String uri;
    private final String typeName;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    private DataObjects(String uri, String typeName) {
        this.uri = uri;
        this.typeName = typeName;
    }

    /** A new, empty data object of the type named (namespace uri, type name). */
    public static DataObject create(String uri, String typeName) {
        return (DataObject) Proxy.newProxyInstance(DataObjects.class.getClassLoader(), new Class<?>[] { DataObject.class },
                new DataObjects(uri, typeName));
    }

    /** The values of a data object made here, in order of setting (live). */
    public static Map<String, Object> values(DataObject d) {
        return handler(d).values;
    }

    public static String typeName(DataObject d) {
        return handler(d).typeName;
    }

    public static String uri(DataObject d) {
        return handler(d).uri;
    }

    private static DataObjects handler(DataObject d) {
        return (DataObjects) Proxy.getInvocationHandler(d);
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        String n = m.getName();
        int argc = args == null ? 0 : args.length;
        if (n.equals("toString") && argc == 0) {
            return typeName + values;
        }
        if (n.equals("hashCode") && argc == 0) {
            return System.identityHashCode(proxy);
        }
        if (n.equals("equals") && argc == 1) {
            return proxy == args[0];
        }
        if (argc > 0 && args[0] instanceof String) {
            String name = (String) args[0];
            int slash = name.lastIndexOf('/');
            // Only "a/b" paths are followed here. A step such as "a[1]" or "a.0" is taken as a
            // plain name, unlike SDO, which resolves it to an item of a many-valued property.
            if (slash > 0) {
                // a path "a/b": name b of the data object a leads to
                Object parent = ((DataObject) proxy).get(name.substring(0, slash));
                if (!(parent instanceof DataObject)) {
                    throw new IllegalArgumentException(typeName + " holds no data object at " + name.substring(0, slash));
                }
                Object[] rest = args.clone();
                rest[0] = name.substring(slash + 1);
                try {
                    return m.invoke(parent, rest);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            if (n.equals("isSet") && argc == 1) {
                return values.containsKey(name);
            }
            if (n.equals("unset") && argc == 1) {
                values.remove(name);
                return null;
            }
            if (n.startsWith("set") && argc == 2) {
                // The value is kept as given, not converted to the property's type as SDO does on
                // a typed set.
                values.put(name, args[1]);
                return null;
            }
            if ((n.startsWith("get") || n.startsWith("is")) && argc == 1) {
                return read(name, m.getReturnType());
            }
        }
        throw new UnsupportedOperationException("data object stand-in: " + m);
    }

    private Object read(String name, Class<?> type) {
        Object v = values.get(name);
        if (type.isPrimitive() && v == null) {
            throw new IllegalArgumentException(typeName + " holds no value " + name);
        }
        if (v == null || type.isInstance(v) || type == Object.class) {
            return v;
        }
        String s = v.toString().trim();
        if (type == String.class) {
            return v.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(s);
        }
        if (type == char.class || type == Character.class) {
            return s.charAt(0);
        }
        if (type == List.class) {
            List<Object> l = new ArrayList<Object>();
            l.add(v);
            return l;
        }
        Number num = v instanceof Number ? (Number) v : new BigDecimal(s);
        if (type == int.class || type == Integer.class) {
            return v instanceof Number ? num.intValue() : Integer.parseInt(s);
        }
        if (type == long.class || type == Long.class) {
            return v instanceof Number ? num.longValue() : Long.parseLong(s);
        }
        if (type == short.class || type == Short.class) {
            return v instanceof Number ? num.shortValue() : Short.parseShort(s);
        }
        if (type == byte.class || type == Byte.class) {
            return v instanceof Number ? num.byteValue() : Byte.parseByte(s);
        }
        if (type == double.class || type == Double.class) {
            return num.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return num.floatValue();
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(num.toString());
        }
        if (type == BigInteger.class) {
            return new BigDecimal(num.toString()).toBigInteger();
        }
        throw new IllegalArgumentException(typeName + "." + name + " is a " + v.getClass().getName() + ", not a " + type.getName());
    }
}
