package gdajni;

import com.ibm.DAFDescriptions.PropertyValue;
import com.ibm.DAFDescriptions.PropertyValueSequence;
import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValueType;
import com.ibm.DAFDescriptions.SimpleValue_tagV;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.DAFUpdate.DifferenceModel;
import com.ibm.DAFUpdate.PreconditionFailed;
import com.ibm.DAFUpdate.UpdateError;
import com.ibm.GDAEvents.Callback;
import com.ibm.GDAEvents.ResourceChangeEvent;
import com.ibm.GDAEvents.Verb;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the plant data server's resource model, held in memory: resources with ids, URIs
 * and property values (the class of a resource is its rdf:type value, classes form a hierarchy
 * through rdfs:subClassOf; a link made or removed through a property paired with another by
 * owl:inverseOf is made or removed in the other direction too), the history of item values, the
 * version counter and the change-event callbacks. One model serves the whole JVM. At first use it
 * loads the file named by the system property gdajni.model, else the resource
 * gdajni/plant-model.txt (format: see load).
 */
public final class Model {
    static final String URI = "daf:URI", TYPE = "rdf:type", SUBCLASS = "rdfs:subClassOf",
            PROPERTY = "rdf:Property", CLASS = "rdfs:Class";

    /** One resource: its id, URI and property values keyed by property key. */
    static final class Resource {
        final String key;
        final ResourceID id;
        String uri;
        final Map<String, SimpleValue> values = new LinkedHashMap<String, SimpleValue>();

        Resource(ResourceID id, String uri) {
            this.id = id;
            this.key = key(id);
            this.uri = uri;
        }
    }

    /** One historical sample of an item (resource, property). */
    static final class Sample {
        final SimpleValue value;
        final long quality;

        Sample(SimpleValue value, long quality) {
            this.value = value;
            this.quality = quality;
        }
    }

    /** Told of every value change, after the model has been updated. */
    interface ValueListener {
        void changed(Resource r, Resource property, SimpleValue value, long time);
    }

    private static Model instance;

    private final Map<String, Resource> byKey = new HashMap<String, Resource>();
    private final Map<String, Resource> byUri = new HashMap<String, Resource>();
    private final Map<String, String> allocated = new HashMap<String, String>();
    private final Map<String, TreeMap<Long, Sample>> history = new HashMap<String, TreeMap<Long, Sample>>();
    private final Map<Long, Callback> callbacks = new LinkedHashMap<Long, Callback>();
    final List<ValueListener> listeners = new CopyOnWriteArrayList<ValueListener>();
    private final Comparator<Resource> byUriOrder = new Comparator<Resource>() {
        public int compare(Resource a, Resource b) {
            return uriOf(a).compareTo(uriOf(b));
        }
    };
    /** When the model was loaded: the time stamp of values with no history. */
    final long loaded = System.currentTimeMillis();
    private long nextFragment = 1;
    private long version = 1;

    private Model() {
        for (String u : new String[] {URI, TYPE, SUBCLASS, "rdfs:domain", "rdf:ID", PROPERTY, CLASS}) {
            create(null, u);
        }
        for (String u : new String[] {URI, TYPE, SUBCLASS, "rdfs:domain", "rdf:ID", PROPERTY, CLASS}) {
            find(u).values.put(find(TYPE).key, ref(find(u.equals(PROPERTY) || u.equals(CLASS) ? CLASS : PROPERTY).id));
        }
    }

    static synchronized Model get() {
        if (instance == null) {
            instance = new Model();
            try {
                String file = System.getProperty("gdajni.model");
                InputStream in = file != null ? new FileInputStream(file)
                        : Model.class.getClassLoader().getResourceAsStream("gdajni/plant-model.txt");
                if (in != null) {
                    try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        instance.load(r);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("GDAJNI model could not be loaded: " + e, e);
            }
        }
        return instance;
    }

    // ---- ids and values --------------------------------------------------------------------

    static String key(ResourceID id) {
        if (id == null || id.getContainer() == null || id.getFragment() == null) {
            return "0:0:0:0";
        }
        return id.getContainer().getHigh() + ":" + id.getContainer().getLow() + ":"
                + id.getFragment().getHigh() + ":" + id.getFragment().getLow();
    }

    static ResourceID id(long ch, long cl, long fh, long fl) {
        ResourceID id = new ResourceID();
        id.getContainer().setHigh(ch);
        id.getContainer().setLow(cl);
        id.getFragment().setHigh(fh);
        id.getFragment().setLow(fl);
        return id;
    }

    static ResourceID copy(ResourceID id) {
        return id == null ? null : id(id.getContainer().getHigh(), id.getContainer().getLow(),
                id.getFragment().getHigh(), id.getFragment().getLow());
    }

    static SimpleValue copy(SimpleValue v) {
        if (v == null) {
            return null;
        }
        SimpleValue c = new SimpleValue();
        c.setType(v.getType());
        SimpleValue_tagV t = v.getV();
        if (t != null) {
            SimpleValue_tagV n = new SimpleValue_tagV();
            n.setResource_value(copy(t.getResource_value()));
            n.setUri_value(t.getUri_value());
            n.setString_value(t.getString_value());
            n.setBoolean_value(t.isBoolean_value());
            n.setInt_value(t.getInt_value());
            n.setUnsigned_value(t.getUnsigned_value());
            n.setDouble_value(t.getDouble_value());
            if (t.getResource_values() != null) {
                ResourceID[] ids = new ResourceID[t.getResource_values().length];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = copy(t.getResource_values()[i]);
                }
                n.setResource_values(ids);
            }
            c.setV(n);
        }
        return c;
    }

    static SimpleValue value(int type) {
        SimpleValue v = new SimpleValue();
        v.setType(type);
        v.setV(new SimpleValue_tagV());
        return v;
    }

    static SimpleValue string(String s) {
        SimpleValue v = value(SimpleValueType.STRING_TYPE);
        v.getV().setString_value(s);
        return v;
    }

    static SimpleValue ref(ResourceID id) {
        SimpleValue v = value(SimpleValueType.RESOURCE_TYPE);
        v.getV().setResource_value(copy(id));
        return v;
    }

    /** The ids a resource-valued value points at (one for type 1, several for type 101). */
    static List<String> refs(SimpleValue v) {
        List<String> keys = new ArrayList<String>();
        if (v != null && v.getV() != null) {
            if (v.getType() == SimpleValueType.RESOURCE_TYPE && v.getV().getResource_value() != null) {
                keys.add(key(v.getV().getResource_value()));
            } else if (v.getType() == SimpleValueType.RESOURCES_TYPE && v.getV().getResource_values() != null) {
                for (ResourceID id : v.getV().getResource_values()) {
                    keys.add(key(id));
                }
            }
        }
        return keys;
    }

    /** Numbers compare as numbers, resources by id, the rest by their text. */
    static boolean same(SimpleValue a, SimpleValue b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (!refs(a).isEmpty() || !refs(b).isEmpty()) {
            return refs(a).equals(refs(b));
        }
        Comparable<?> x = Filters.comparable(a), y = Filters.comparable(b);
        return x == null ? y == null : x.equals(y);
    }

    // ---- resources -------------------------------------------------------------------------

    synchronized Resource find(ResourceID id) {
        return byKey.get(key(id));
    }

    /** The resource of a URI; one without a URI of its own is found by the one uriOf gives it. */
    synchronized Resource find(String uri) {
        if (uri != null && uri.startsWith("urn:gda:") && !byUri.containsKey(uri)) {
            Resource r = byKey.get(uri.substring(8).replace('-', ':'));
            return r != null && r.uri == null ? r : null;
        }
        return uri == null ? null : byUri.get(uri);
    }

    synchronized ResourceID idOf(String uri) {
        Resource r = find(uri);
        return r == null ? id(0, 0, 0, 0) : copy(r.id);
    }

    synchronized String uriOf(Resource r) {
        return r.uri != null ? r.uri : "urn:gda:" + r.key.replace(':', '-');
    }

    private Resource create(ResourceID id, String uri) {
        if (id == null) {
            do {
                id = id(1, 0, 0, nextFragment++);
            } while (byKey.containsKey(key(id)));
        }
        Resource r = new Resource(id, uri);
        byKey.put(r.key, r);
        if (uri != null) {
            byUri.put(uri, r);
        }
        return r;
    }

    Resource named(String uri) {
        Resource r = byUri.get(uri);
        return r != null ? r : create(null, uri);
    }

    /** The resource of that URI made an rdf:Property (created when unknown). */
    synchronized Resource property(String uri) {
        Resource p = named(uri);
        if (!p.values.containsKey(find(TYPE).key)) {
            p.values.put(find(TYPE).key, ref(find(PROPERTY).id));
        }
        return p;
    }

    synchronized Resource byKey(String key) {
        return byKey.get(key);
    }

    /** Every resource, by URI. */
    synchronized List<Resource> all() {
        List<Resource> list = new ArrayList<Resource>(byKey.values());
        list.sort(byUriOrder);
        return list;
    }

    /** Removes a resource from the model. */
    synchronized void delete(Resource r) {
        byKey.remove(r.key);
        byUri.remove(r.uri);
    }

    /** A value referring to the resources of these keys (one: a resource value, more: resources). */
    synchronized SimpleValue refsValue(List<String> keys) {
        if (keys.size() == 1) {
            return ref(byKey.get(keys.get(0)).id);
        }
        ResourceID[] ids = new ResourceID[keys.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = copy(byKey.get(keys.get(i)).id);
        }
        SimpleValue v = value(SimpleValueType.RESOURCES_TYPE);
        v.getV().setResource_values(ids);
        return v;
    }

    synchronized boolean isProperty(Resource p) {
        return p != null && (p.uri != null && p.uri.equals(URI) || isInstance(p, find(PROPERTY)));
    }

    /** True when r's rdf:type is cls or one of cls's subclasses. */
    synchronized boolean isInstance(Resource r, Resource cls) {
        if (r == null || cls == null) {
            return false;
        }
        for (String t : refs(r.values.get(find(TYPE).key))) {
            if (isSubclass(byKey.get(t), cls, 0)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSubclass(Resource c, Resource cls, int depth) {
        if (c == null || depth > 50) {
            return false;
        }
        if (c == cls) {
            return true;
        }
        for (String s : refs(c.values.get(find(SUBCLASS).key))) {
            if (isSubclass(byKey.get(s), cls, depth + 1)) {
                return true;
            }
        }
        return false;
    }

    synchronized boolean isClass(Resource c) {
        return c != null && (isInstance(c, find(CLASS)) || c.values.containsKey(find(SUBCLASS).key));
    }

    synchronized List<Resource> extent(Resource cls) {
        List<Resource> list = new ArrayList<Resource>();
        for (Resource r : byKey.values()) {
            if (isInstance(r, cls)) {
                list.add(r);
            }
        }
        list.sort(byUriOrder);
        return list;
    }

    /** The value of one property of r; daf:URI is the resource's URI. */
    synchronized SimpleValue value(Resource r, Resource property) {
        if (r == null || property == null) {
            return null;
        }
        if (URI.equals(property.uri)) {
            SimpleValue v = value(SimpleValueType.URI_TYPE);
            v.getV().setUri_value(uriOf(r));
            return v;
        }
        return r.values.get(property.key);
    }

    /** Resources that source points at through property, or that point at source when inverse. */
    synchronized List<Resource> related(Resource source, Resource property, boolean inverse) {
        List<Resource> list = new ArrayList<Resource>();
        if (!inverse) {
            for (String k : refs(source.values.get(property.key))) {
                Resource r = byKey.get(k);
                if (r != null) {
                    list.add(r);
                }
            }
        } else {
            for (Resource r : byKey.values()) {
                if (refs(r.values.get(property.key)).contains(source.key)) {
                    list.add(r);
                }
            }
            list.sort(byUriOrder);
        }
        return list;
    }

    /** The description of r with the properties asked for that r has a value of. */
    synchronized ResourceDescription describe(Resource r, ResourceIDSequence properties) throws QueryError {
        ResourceDescription d = new ResourceDescription();
        d.setId(copy(r.id));
        PropertyValueSequence values = new PropertyValueSequence();
        for (int i = 0; properties != null && i < properties.size(); i++) {
            Resource p = find(properties.get(i));
            if (!isProperty(p)) {
                throw Handles.error(QueryError.class, "not a property: " + key(properties.get(i)));
            }
            SimpleValue v = value(r, p);
            if (v != null) {
                PropertyValue pv = new PropertyValue();
                pv.setProperty(copy(p.id));
                pv.setValue(copy(v));
                values.add(pv);
            }
        }
        d.setValues(values);
        return d;
    }

    synchronized Resource instanceOrError(ResourceID id) throws UnknownResource {
        Resource r = find(id);
        if (r == null) {
            throw Handles.error(UnknownResource.class, "unknown resource " + key(id));
        }
        return r;
    }

    // ---- creates, updates and events -------------------------------------------------------

    synchronized ResourceIDSequence allocate(Resource cls, int count) {
        ResourceIDSequence ids = new ResourceIDSequence();
        for (int i = 0; i < count; i++) {
            ResourceID id;
            do {
                id = id(1, 0, 0, nextFragment++);
            } while (byKey.containsKey(key(id)));
            allocated.put(key(id), cls.key);
            ids.add(id);
        }
        return ids;
    }

    synchronized long version() {
        return version;
    }

    synchronized void callback(long connection, Callback cb) {
        if (cb == null) {
            callbacks.remove(connection);
        } else {
            callbacks.put(connection, cb);
        }
    }

    /**
     * Applies a difference model as one change: the preconditions and the reverse differences
     * (the values being replaced) must match the model, every resource changed must exist or have
     * been made by create_resource_ids, and every property must be known. Then the reverse values
     * are removed and the forward values set; a resource left with no values (or with only its
     * class) is deleted. Each change raises the version and is reported to the registered callbacks.
     */
    void apply(DifferenceModel dm) throws PreconditionFailed, UpdateError {
        ResourceChangeEvent event = new ResourceChangeEvent();
        List<Callback> targets;
        List<Object[]> changes = new ArrayList<Object[]>();
        long time = System.currentTimeMillis();
        synchronized (this) {
            for (ResourceDescriptionSequence check : new ResourceDescriptionSequence[] {dm.getPreconditions(), dm.getReverseDifferences()}) {
                for (int i = 0; check != null && i < check.size(); i++) {
                    ResourceDescription d = check.get(i);
                    Resource r = find(d.getId());
                    if (r == null) {
                        throw Handles.error(PreconditionFailed.class, "resource " + key(d.getId()) + " does not exist");
                    }
                    for (int j = 0; d.getValues() != null && j < d.getValues().size(); j++) {
                        PropertyValue pv = d.getValues().get(j);
                        if (!same(value(r, find(pv.getProperty())), pv.getValue())) {
                            throw Handles.error(PreconditionFailed.class, "resource " + uriOf(r) + " no longer has this value of " + key(pv.getProperty()));
                        }
                    }
                }
            }
            ResourceDescriptionSequence fwd = dm.getForwardDifferences();
            for (int i = 0; fwd != null && i < fwd.size(); i++) {
                ResourceDescription d = fwd.get(i);
                if (find(d.getId()) == null && !allocated.containsKey(key(d.getId()))) {
                    throw Handles.error(UpdateError.class, "unknown resource " + key(d.getId()));
                }
                for (int j = 0; d.getValues() != null && j < d.getValues().size(); j++) {
                    if (!isProperty(find(d.getValues().get(j).getProperty()))) {
                        throw Handles.error(UpdateError.class, "not a property: " + key(d.getValues().get(j).getProperty()));
                    }
                }
            }
            long original = version;
            Map<String, Verb> verbs = new LinkedHashMap<String, Verb>();
            ResourceDescriptionSequence rev = dm.getReverseDifferences();
            for (int i = 0; rev != null && i < rev.size(); i++) {
                Resource r = find(rev.get(i).getId());
                for (int j = 0; rev.get(i).getValues() != null && j < rev.get(i).getValues().size(); j++) {
                    Resource p = find(rev.get(i).getValues().get(j).getProperty());
                    relink(r, p, false, verbs);
                    r.values.remove(p.key);
                }
                verbs.put(r.key, Verb.CHANGED);
            }
            for (int i = 0; fwd != null && i < fwd.size(); i++) {
                ResourceDescription d = fwd.get(i);
                Resource r = find(d.getId());
                if (r == null) {
                    r = create(copy(d.getId()), null);
                    r.values.put(find(TYPE).key, ref(byKey.get(allocated.remove(r.key)).id));
                    verbs.put(r.key, Verb.CREATED);
                } else if (!verbs.containsKey(r.key)) {
                    verbs.put(r.key, Verb.CHANGED);
                }
                for (int j = 0; d.getValues() != null && j < d.getValues().size(); j++) {
                    PropertyValue pv = d.getValues().get(j);
                    Resource p = find(pv.getProperty());
                    if (URI.equals(p.uri)) {
                        byUri.remove(r.uri);
                        r.uri = pv.getValue().getV().getUri_value();
                        byUri.put(r.uri, r);
                    } else {
                        relink(r, p, false, verbs);
                        r.values.put(p.key, copy(pv.getValue()));
                        relink(r, p, true, verbs);
                        record(r, p, pv.getValue(), time);
                        changes.add(new Object[] {r, p, copy(pv.getValue())});
                    }
                }
            }
            ResourceIDSequence affected = new ResourceIDSequence();
            Vector<Verb> list = new Vector<Verb>();
            for (Map.Entry<String, Verb> e : verbs.entrySet()) {
                Resource r = byKey.get(e.getKey());
                if (r.values.isEmpty()
                        || e.getValue() == Verb.CHANGED && r.values.size() == 1 && r.values.containsKey(find(TYPE).key)) {
                    byKey.remove(r.key);
                    byUri.remove(r.uri);
                    e.setValue(Verb.DELETED);
                }
                affected.add(copy(r.id));
                list.add(e.getValue());
            }
            if (!verbs.isEmpty()) {
                version++;
            }
            event.setAffected(affected);
            event.setVerbs(list);
            event.setOriginal_version(original);
            event.setCurrent_version(version);
            targets = new ArrayList<Callback>(callbacks.values());
        }
        for (Object[] c : changes) {
            for (ValueListener l : listeners) {
                l.changed((Resource) c[0], (Resource) c[1], (SimpleValue) c[2], time);
            }
        }
        for (Callback cb : targets) {
            Handles.dispatch(new Runnable() {
                public void run() {
                    cb.on_event(event);
                }
            });
        }
    }

    /**
     * Adds r to (or removes it from) the inverse (owl:inverseOf) of p in each resource r points at
     * through p; those resources count as changed.
     */
    private void relink(Resource r, Resource p, boolean add, Map<String, Verb> verbs) {
        Resource inverseOf = find("owl:inverseOf"), q = null;
        if (inverseOf != null && !refs(p.values.get(inverseOf.key)).isEmpty()) {
            q = byKey.get(refs(p.values.get(inverseOf.key)).get(0));
        }
        for (Resource c : inverseOf == null || q != null ? new ArrayList<Resource>() : byKey.values()) {
            if (refs(c.values.get(inverseOf.key)).contains(p.key)) {
                q = c;
            }
        }
        for (String k : q == null ? new ArrayList<String>() : refs(r.values.get(p.key))) {
            Resource t = byKey.get(k);
            if (t == null) {
                continue;
            }
            verbs.putIfAbsent(k, Verb.CHANGED);
            List<String> keys = new ArrayList<String>(refs(t.values.get(q.key)));
            keys.remove(r.key);
            if (add) {
                keys.add(r.key);
            }
            if (keys.isEmpty()) {
                t.values.remove(q.key);
            } else {
                t.values.put(q.key, refsValue(keys));
            }
        }
    }

    /** Sets one item value, as a data access write does: kept in history and told to listeners. */
    void write(Resource r, Resource property, SimpleValue v, long time) {
        synchronized (this) {
            r.values.put(property.key, copy(v));
            record(r, property, v, time);
        }
        for (ValueListener l : listeners) {
            l.changed(r, property, copy(v), time);
        }
    }

    // ---- history ---------------------------------------------------------------------------

    private void record(Resource r, Resource p, SimpleValue v, long time) {
        history(r, p).put(time, new Sample(copy(v), 0xc0 | 0x40000));
    }

    /** The samples of one item by time, kept for as long as the model lives. */
    synchronized TreeMap<Long, Sample> history(Resource r, Resource p) {
        TreeMap<Long, Sample> samples = history.get(r.key + "|" + p.key);
        if (samples == null) {
            samples = new TreeMap<Long, Sample>();
            history.put(r.key + "|" + p.key, samples);
        }
        return samples;
    }

    // ---- loading ---------------------------------------------------------------------------

    /**
     * Reads resources from text. Each resource starts with a line [uri]; then "@id = ch cl fh fl"
     * may fix its id (numbers, 0x for hex), lines "property-uri = value" give values and lines
     * "history property-uri = time value; time value" give past values (time as
     * 2007-10-12T00:10:00, local time). A value is "text", &lt;uri&gt; or &lt;uri&gt;, &lt;uri&gt; (resources),
     * true/false, an integer or a decimal number. A URI used as a property becomes an rdf:Property,
     * one used as an rdf:type or rdfs:subClassOf value an rdfs:Class. Lines starting with # are
     * comments.
     */
    synchronized void load(Reader in) throws Exception {
        Map<String, List<String[]>> blocks = new LinkedHashMap<String, List<String[]>>();
        List<String[]> current = null;
        BufferedReader r = new BufferedReader(in);
        for (String line; (line = r.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                String key = line.substring(1, line.length() - 1).trim();
                current = blocks.get(key);
                if (current == null) {
                    current = new ArrayList<String[]>();
                    blocks.put(key, current);
                }
            } else if (current != null && line.contains("=")) {
                int eq = line.indexOf('=');
                current.add(new String[] {line.substring(0, eq).trim(), line.substring(eq + 1).trim()});
            } else {
                throw new IllegalArgumentException("bad model line: " + line);
            }
        }
        for (Map.Entry<String, List<String[]>> b : blocks.entrySet()) {
            ResourceID id = null;
            for (String[] kv : b.getValue()) {
                if (kv[0].equals("@id")) {
                    String[] n = kv[1].split("\\s+");
                    id = id(Long.decode(n[0]), Long.decode(n[1]), Long.decode(n[2]), Long.decode(n[3]));
                }
            }
            if (id != null && byKey.containsKey(key(id))) {
                throw new IllegalArgumentException("id used twice: " + key(id));
            }
            if (byUri.get(b.getKey()) == null) {
                create(id, b.getKey());
            }
        }
        Resource type = find(TYPE), property = find(PROPERTY), cls = find(CLASS);
        for (Map.Entry<String, List<String[]>> b : blocks.entrySet()) {
            Resource res = byUri.get(b.getKey());
            for (String[] kv : b.getValue()) {
                if (kv[0].equals("@id")) {
                    continue;
                }
                boolean past = kv[0].startsWith("history ");
                Resource p = named(past ? kv[0].substring(8).trim() : kv[0]);
                if (!p.values.containsKey(type.key)) {
                    p.values.put(type.key, ref(property.id));
                }
                if (!past) {
                    SimpleValue v = parse(kv[1]);
                    res.values.put(p.key, v);
                    if (p == type || p.uri.equals(SUBCLASS)) {
                        for (String k : refs(v)) {
                            if (!byKey.get(k).values.containsKey(type.key)) {
                                byKey.get(k).values.put(type.key, ref(cls.id));
                            }
                        }
                    }
                    continue;
                }
                for (String s : kv[1].split(";")) {
                    String[] tv = s.trim().split("\\s+", 2);
                    long t = LocalDateTime.parse(tv[0]).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    history(res, p).put(t, new Sample(parse(tv[1]), 0xc0 | 0x40000));
                }
            }
        }
    }

    private SimpleValue parse(String s) {
        if (s.startsWith("\"") && s.endsWith("\"") && s.length() > 1) {
            return string(s.substring(1, s.length() - 1));
        }
        if (s.startsWith("<")) {
            String[] parts = s.split(",");
            ResourceID[] ids = new ResourceID[parts.length];
            for (int i = 0; i < parts.length; i++) {
                String u = parts[i].trim();
                ids[i] = copy(named(u.substring(1, u.length() - 1)).id);
            }
            if (ids.length == 1) {
                return ref(ids[0]);
            }
            SimpleValue v = value(SimpleValueType.RESOURCES_TYPE);
            v.getV().setResource_values(ids);
            return v;
        }
        if (s.equals("true") || s.equals("false")) {
            SimpleValue v = value(SimpleValueType.BOOLEAN_TYPE);
            v.getV().setBoolean_value(Boolean.parseBoolean(s));
            return v;
        }
        if (s.matches("-?\\d+")) {
            SimpleValue v = value(SimpleValueType.INT_TYPE);
            v.getV().setInt_value(Long.parseLong(s));
            return v;
        }
        if (s.matches("-?\\d*\\.\\d+([eE]-?\\d+)?")) {
            SimpleValue v = value(SimpleValueType.DOUBLE_TYPE);
            v.getV().setDouble_value(Double.parseDouble(s));
            return v;
        }
        return string(s);
    }
}
