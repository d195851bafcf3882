package gdajni;

import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValueType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Public access to the plant model of this stand-in for the other plant data stand-ins (the data
 * access adapter and the model server): item values by resource and property URI, and the model as
 * statements (subject, predicate, object). Values go in and out as text.
 */
public final class Items {

    /** One statement: the object is a resource URI (resource true) or a value's text with its type. */
    public static final class Statement {
        public final String subject, predicate, object;
        public final boolean resource;
        public final int type;

        Statement(String subject, String predicate, String object, boolean resource, int type) {
            this.subject = subject;
            this.predicate = predicate;
            this.object = object;
            this.resource = resource;
            this.type = type;
        }
    }

    private Items() {
    }

    private static Model.Resource resource(Model m, String uri) {
        Model.Resource r = m.find(uri);
        if (r == null) {
            throw new IllegalArgumentException("unknown resource " + uri);
        }
        return r;
    }

    private static String text(SimpleValue v) {
        Comparable<?> c = Filters.comparable(v);
        return c == null ? null : v.getType() == SimpleValueType.DOUBLE_TYPE ? String.valueOf(v.getV().getDouble_value()) : c.toString();
    }

    /** The text in the type of the value it replaces (a number stays a number). */
    private static SimpleValue value(String text, SimpleValue like) {
        int type = like == null ? SimpleValueType.STRING_TYPE : like.getType();
        SimpleValue v = Model.value(type);
        try {
            switch (type) {
            case SimpleValueType.DOUBLE_TYPE:
                v.getV().setDouble_value(Double.parseDouble(text));
                return v;
            case SimpleValueType.INT_TYPE:
                v.getV().setInt_value(Long.parseLong(text));
                return v;
            case SimpleValueType.BOOLEAN_TYPE:
                v.getV().setBoolean_value(Boolean.parseBoolean(text));
                return v;
            default:
                break;
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + text);
        }
        return Model.string(text);
    }

    /** The resource id of the resource with that URI (ch:cl:fh:fl), or null when there is none. */
    public static String resourceId(String uri) {
        Model.Resource r = Model.get().find(uri);
        return r == null ? null : r.key;
    }

    /** The current value of the item, or null when it has none. */
    public static String current(String resourceUri, String propertyUri) {
        Model m = Model.get();
        return text(m.value(resource(m, resourceUri), resource(m, propertyUri)));
    }

    /** The samples of the item from start to end (milliseconds), both included: time to value. */
    public static TreeMap<Long, String> history(String resourceUri, String propertyUri, long start, long end) {
        Model m = Model.get();
        TreeMap<Long, String> values = new TreeMap<Long, String>();
        synchronized (m) {
            for (Map.Entry<Long, Model.Sample> e : m.history(resource(m, resourceUri), resource(m, propertyUri))
                    .subMap(Math.min(start, end), true, Math.max(start, end), true).entrySet()) {
                values.put(e.getKey(), text(e.getValue().value));
            }
        }
        return values;
    }

    /** Sets the item's value at time (a data access write: kept in history, told to listeners). */
    public static void write(String resourceUri, String propertyUri, String value, long time) {
        Model m = Model.get();
        Model.Resource r = resource(m, resourceUri), p = resource(m, propertyUri);
        m.write(r, p, value(value, m.value(r, p)), time);
    }

    /** Puts a sample into the item's history at time, replacing one there; the current value stays. */
    public static void insert(String resourceUri, String propertyUri, String value, long time, long quality) {
        Model m = Model.get();
        Model.Resource r = resource(m, resourceUri), p = resource(m, propertyUri);
        synchronized (m) {
            m.history(r, p).put(time, new Model.Sample(value(value, m.value(r, p)), quality));
        }
    }

    /** Every statement of the model: resources' values, one statement per resource referred to. */
    public static List<Statement> statements() {
        Model m = Model.get();
        List<Statement> list = new ArrayList<Statement>();
        synchronized (m) {
            for (Model.Resource r : m.all()) {
                String s = m.uriOf(r);
                for (Map.Entry<String, SimpleValue> e : r.values.entrySet()) {
                    Model.Resource p = m.byKey(e.getKey());
                    String pu = m.uriOf(p);
                    List<String> refs = Model.refs(e.getValue());
                    if (!refs.isEmpty()) {
                        for (String k : refs) {
                            list.add(new Statement(s, pu, m.uriOf(m.byKey(k)), true, SimpleValueType.RESOURCE_TYPE));
                        }
                    } else if (text(e.getValue()) != null) {
                        list.add(new Statement(s, pu, text(e.getValue()), false, e.getValue().getType()));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Adds a statement: the subject (and a resource object) is created when unknown, the predicate
     * becomes a property; a resource object joins the others of that property, a value replaces
     * the one there. type is the value's type (SimpleValueType) when it is not a resource.
     */
    public static void add(String subject, String predicate, String object, boolean resource, int type) {
        Model m = Model.get();
        synchronized (m) {
            Model.Resource r = m.named(subject), p = m.property(predicate);
            if (resource) {
                List<String> refs = Model.refs(r.values.get(p.key));
                String k = m.named(object).key;
                if (!refs.contains(k)) {
                    refs.add(k);
                }
                r.values.put(p.key, m.refsValue(refs));
            } else {
                SimpleValue v = Model.value(type);
                r.values.put(p.key, type == SimpleValueType.STRING_TYPE ? Model.string(object) : value(object, v));
            }
        }
    }

    /** Removes a statement; a resource left with no values is removed. False when there was none. */
    public static boolean remove(String subject, String predicate, String object, boolean resource) {
        Model m = Model.get();
        synchronized (m) {
            Model.Resource r = m.find(subject), p = m.find(predicate);
            if (r == null || p == null || !r.values.containsKey(p.key)) {
                return false;
            }
            if (resource) {
                List<String> refs = Model.refs(r.values.get(p.key));
                Model.Resource o = m.find(object);
                if (o == null || !refs.remove(o.key)) {
                    return false;
                }
                if (refs.isEmpty()) {
                    r.values.remove(p.key);
                } else {
                    r.values.put(p.key, m.refsValue(refs));
                }
            } else {
                if (!object.equals(text(r.values.get(p.key)))) {
                    return false;
                }
                r.values.remove(p.key);
            }
            if (r.values.isEmpty()) {
                m.delete(r);
            }
            return true;
        }
    }
}
