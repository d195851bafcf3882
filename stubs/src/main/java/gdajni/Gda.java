/*
 * Answers GDA queries, id lookups and updates from the shared in-memory Model without contacting
 * any server; connections and result iterators are kept as handle objects.
 */
package gdajni;

import com.ibm.DAFDescriptions.ResourceDescription;
import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFIdentifiers.LookupError;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.DAFQuery.Association;
import com.ibm.DAFQuery.AssociationSequence;
import com.ibm.DAFQuery.QueryError;
import com.ibm.DAFQuery.UnknownAssociation;
import com.ibm.DAFQuery.UnknownResource;
import com.ibm.DAFUpdate.DifferenceModel;
import com.ibm.DAFUpdate.PreconditionFailed;
import com.ibm.DAFUpdate.UpdateError;
import com.ibm.GDAEvents.Callback;
import com.ibm.GDAExtendedQuery.Join;
import com.ibm.GDAExtendedQuery.JoinSequence;
import com.ibm.GDAExtendedQuery.JoinType;
import com.ibm.GDAExtendedQuery.ResourceDescriptionSequenceIterator;
import com.ibm.GDAExtendedQuery.ResourceDescriptionSequences;
import com.ibm.GDAFilteredQuery.FilterNode;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestoreHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the GDAJNI native library's GDA object (client of the plant data server): the
 * native methods of com.ibm.GDAExtensions.ExtendedGDAObject and of the two result iterators,
 * served from the in-memory Model. A connection is made only to a server host on this machine.
 */
public final class Gda {
    /** One client connection: its event callback and connection handlers. */
    static final class Connection {
        ClientConnErrorHandler error;
        ClientConnRestoreHandler restore;
    }

    /** Results held for an iterator, handed out n at a time. */
    static final class Results {
        final List<Object> items;
        int next;

        Results(List<Object> items) {
            this.items = items;
        }
    }

    private Gda() {
    }

    private static long connect(String host) {
        if (!Handles.isLocal(host)) {
            return 0;
        }
        Model.get();
        return Handles.add(new Connection());
    }

    /**
     * Only hostname is used here. The MQ channel, queue manager, application name and method are
     * ignored, whereas the real client uses them to reach the server over MQ.
     */
    public static long _GetExtendedGDAObject(String hostname, String mqChannel, String queueManager, String application_name, String method) {
        return connect(hostname);
    }

    public static long _GetJMSExtendedGDAObject(String host, long port, String broker, String initialContextFactory,
            String providerURL, String[] jarDir, String application_name, String method, ClassLoader classLoader) {
        return Handles.isLocal(providerURL) || providerURL == null || providerURL.isEmpty() ? connect(host) : 0;
    }

    /**
     * User and password are ignored here, so any credentials connect, whereas the real client
     * passes them on to the server.
     */
    public static long _GetXMSExtendedGDAObject(String initialContext, String application_name, String method,
            String eventQueue, String user, String password) {
        return connect(initialContext);
    }

    public static long _GetXMSExtendedGDAObjectext(String initialContext, String application_name, String method,
            String eventQueue, String clientInfo, String user, String password) {
        return connect(initialContext);
    }

    public static void _DestroyExtendedGDAObject(long gdaPtr, long errhandle, long connhandle) {
        Model.get().callback(gdaPtr, null);
        Handles.remove(gdaPtr);
    }

    private static Model model(long gdaPtr) throws QueryError {
        if (Handles.get(gdaPtr, Connection.class) == null) {
            throw Handles.error(QueryError.class, "GDA object is not connected");
        }
        return Model.get();
    }

    public static ResourceDescription _get_values(long gdaPtr, ResourceID resource, ResourceIDSequence properties)
            throws QueryError, UnknownResource {
        Model m = model(gdaPtr);
        return m.describe(m.instanceOrError(resource), properties);
    }

    private static Model.Resource classOrError(Model m, ResourceID class_id) throws QueryError, UnknownResource {
        Model.Resource cls = m.instanceOrError(class_id);
        if (!m.isClass(cls)) {
            throw Handles.error(QueryError.class, m.uriOf(cls) + " is not a class");
        }
        return cls;
    }

    private static ResourceDescriptionIterator iterator(Model m, List<Model.Resource> found, ResourceIDSequence properties,
            FilterNode filter) throws QueryError {
        List<Object> items = new ArrayList<Object>();
        for (Model.Resource r : found) {
            if (Filters.matches(m, filter, Collections.singletonList(r))) {
                items.add(m.describe(r, properties));
            }
        }
        return new ResourceDescriptionIterator(Handles.add(new Results(items)));
    }

    public static ResourceDescriptionIterator _get_extent_values(long gdaPtr, ResourceIDSequence properties, ResourceID class_id)
            throws QueryError, UnknownResource {
        return _get_filtered_extent_values(gdaPtr, properties, class_id, null);
    }

    public static ResourceDescriptionIterator _get_filtered_extent_values(long gdaPtr, ResourceIDSequence properties,
            ResourceID class_id, FilterNode filter_node) throws UnknownResource, QueryError {
        Model m = model(gdaPtr);
        return iterator(m, m.extent(classOrError(m, class_id)), properties, filter_node);
    }

    /** The resources reached from source through the association, of its type unless that is the null id. */
    private static List<Model.Resource> related(Model m, Association assoc, Model.Resource source)
            throws UnknownAssociation, UnknownResource {
        Model.Resource property = m.find(assoc.getProperty());
        if (!m.isProperty(property)) {
            throw Handles.error(UnknownAssociation.class, "unknown association " + Model.key(assoc.getProperty()));
        }
        Model.Resource type = null;
        if (!Model.key(assoc.getType()).equals("0:0:0:0")) {
            type = m.instanceOrError(assoc.getType());
        }
        List<Model.Resource> list = new ArrayList<Model.Resource>();
        for (Model.Resource r : m.related(source, property, assoc.isInverse())) {
            if (type == null || m.isInstance(r, type)) {
                list.add(r);
            }
        }
        return list;
    }

    public static ResourceDescriptionIterator _get_related_values(long gdaPtr, ResourceIDSequence properties, Association assoc,
            ResourceID source) throws QueryError, UnknownAssociation, UnknownResource {
        Model m = model(gdaPtr);
        return iterator(m, related(m, assoc, m.instanceOrError(source)), properties, null);
    }

    public static ResourceDescriptionIterator _get_filtered_related_values(long gdaPtr, ResourceIDSequence properties,
            Association assoc, ResourceID class_id, FilterNode filter_node) throws UnknownResource, QueryError {
        Model m = model(gdaPtr);
        try {
            return iterator(m, related(m, assoc, m.instanceOrError(class_id)), properties, filter_node);
        } catch (UnknownAssociation e) {
            throw Handles.error(QueryError.class, e.getMessage());
        }
    }

    /**
     * Follows the path associations from the sources again and again and returns every resource
     * reached (not the sources), then the resources one tail association away from those.
     */
    public static ResourceDescriptionIterator _get_descendent_values(long gdaPtr, ResourceIDSequence properties,
            AssociationSequence path, ResourceIDSequence sources, AssociationSequence tail)
            throws QueryError, UnknownAssociation, UnknownResource {
        Model m = model(gdaPtr);
        Set<Model.Resource> seen = new LinkedHashSet<Model.Resource>();
        List<Model.Resource> todo = new ArrayList<Model.Resource>();
        for (int i = 0; i < sources.size(); i++) {
            todo.add(m.instanceOrError(sources.get(i)));
        }
        Set<Model.Resource> start = new LinkedHashSet<Model.Resource>(todo);
        while (!todo.isEmpty()) {
            Model.Resource r = todo.remove(0);
            for (int i = 0; path != null && i < path.size(); i++) {
                for (Model.Resource d : related(m, path.get(i), r)) {
                    if (!start.contains(d) && seen.add(d)) {
                        todo.add(d);
                    }
                }
            }
        }
        List<Model.Resource> found = new ArrayList<Model.Resource>(seen);
        for (Model.Resource r : seen) {
            for (int i = 0; tail != null && i < tail.size(); i++) {
                for (Model.Resource t : related(m, tail.get(i), r)) {
                    if (!found.contains(t)) {
                        found.add(t);
                    }
                }
            }
        }
        return iterator(m, found, properties, null);
    }

    /**
     * Rows of joined resources: the first join starts from every resource of its left class; each
     * join adds the resources reached from the row's resource of its left class, through its
     * association or by equal property values. A row is kept when the filter holds on it; a join
     * with returnAllLeft keeps rows it finds nothing for. Each row comes back as one description
     * sequence: the first left resource with the first join's left properties, then each joined
     * resource with its join's right properties.
     */
    public static ResourceDescriptionSequenceIterator _get_join_values(long gdaPtr, JoinSequence joins, FilterNode filter_node)
            throws UnknownResource, UnknownAssociation, QueryError {
        Model m = model(gdaPtr);
        if (joins == null || joins.size() == 0) {
            throw Handles.error(QueryError.class, "no joins given");
        }
        List<List<Model.Resource>> rows = new ArrayList<List<Model.Resource>>();
        for (Model.Resource r : m.extent(classOrError(m, leftClass(joins.get(0))))) {
            rows.add(new ArrayList<Model.Resource>(Arrays.asList(r)));
        }
        for (int j = 0; j < joins.size(); j++) {
            Join join = joins.get(j);
            Model.Resource left = classOrError(m, leftClass(join));
            List<List<Model.Resource>> next = new ArrayList<List<Model.Resource>>();
            for (List<Model.Resource> row : rows) {
                Model.Resource from = null;
                for (int i = row.size() - 1; i >= 0 && from == null; i--) {
                    from = row.get(i) != null && m.isInstance(row.get(i), left) ? row.get(i) : null;
                }
                List<Model.Resource> found = from == null ? new ArrayList<Model.Resource>() : joined(m, join, from);
                for (Model.Resource r : found) {
                    List<Model.Resource> longer = new ArrayList<Model.Resource>(row);
                    longer.add(r);
                    next.add(longer);
                }
                if (found.isEmpty() && join.isReturnAllLeft()) {
                    List<Model.Resource> kept = new ArrayList<Model.Resource>(row);
                    kept.add(null);
                    next.add(kept);
                }
            }
            rows = next;
        }
        List<Object> items = new ArrayList<Object>();
        for (List<Model.Resource> row : rows) {
            if (!Filters.matches(m, filter_node, row)) {
                continue;
            }
            ResourceDescriptionSequence seq = new ResourceDescriptionSequence();
            seq.add(m.describe(row.get(0), joins.get(0).getLeftProperties()));
            for (int i = 1; i < row.size(); i++) {
                if (row.get(i) != null) {
                    seq.add(m.describe(row.get(i), joins.get(i - 1).getRightProperties()));
                }
            }
            items.add(seq);
        }
        return new ResourceDescriptionSequenceIterator(Handles.add(new Results(items)));
    }

    private static ResourceID leftClass(Join join) throws QueryError {
        if (join.getU() == null) {
            throw Handles.error(QueryError.class, "join without association or property join");
        }
        if (join.getJoinType() == JoinType.JOIN_ASSOCIATION && join.getU().getAssocJoin() != null) {
            return join.getU().getAssocJoin().getLeftClass();
        }
        if (join.getJoinType() == JoinType.JOIN_PROPERTY && join.getU().getPropJoin() != null) {
            return join.getU().getPropJoin().getLeftClass();
        }
        throw Handles.error(QueryError.class, "join type " + join.getJoinType() + " does not match its join");
    }

    private static List<Model.Resource> joined(Model m, Join join, Model.Resource from)
            throws UnknownResource, UnknownAssociation, QueryError {
        if (join.getJoinType() == JoinType.JOIN_ASSOCIATION) {
            return related(m, join.getU().getAssocJoin().getAssoc(), from);
        }
        Model.Resource leftProp = m.find(join.getU().getPropJoin().getLeftProp());
        Model.Resource rightProp = m.find(join.getU().getPropJoin().getRightProp());
        if (!m.isProperty(leftProp) || !m.isProperty(rightProp)) {
            throw Handles.error(QueryError.class, "property join names an unknown property");
        }
        List<Model.Resource> list = new ArrayList<Model.Resource>();
        SimpleValue key = m.value(from, leftProp);
        for (Model.Resource r : m.extent(classOrError(m, join.getU().getPropJoin().getRightClass()))) {
            if (key != null && Model.same(m.value(r, rightProp), key)) {
                list.add(r);
            }
        }
        return list;
    }

    public static ResourceIDSequence _get_resource_ids(long gdaPtr, URISequence uris) throws LookupError {
        if (Handles.get(gdaPtr, Connection.class) == null) {
            throw Handles.error(LookupError.class, "GDA object is not connected");
        }
        ResourceIDSequence ids = new ResourceIDSequence();
        for (int i = 0; i < uris.size(); i++) {
            if (uris.get(i) == null || uris.get(i).trim().isEmpty()) {
                throw Handles.error(LookupError.class, "empty URI at " + i);
            }
            ids.add(Model.get().idOf(uris.get(i).trim()));
        }
        return ids;
    }

    public static URISequence _get_uris(long gdaPtr, ResourceIDSequence ids) throws LookupError {
        if (Handles.get(gdaPtr, Connection.class) == null) {
            throw Handles.error(LookupError.class, "GDA object is not connected");
        }
        Model m = Model.get();
        URISequence uris = new URISequence();
        for (int i = 0; i < ids.size(); i++) {
            Model.Resource r = m.find(ids.get(i));
            if (r == null) {
                throw Handles.error(LookupError.class, "unknown resource id " + Model.key(ids.get(i)));
            }
            uris.add(m.uriOf(r));
        }
        return uris;
    }

    public static ResourceIDSequence _create_resource_ids(long gdaPtr, ResourceID classID, int count) throws UnknownResource {
        Model m = Model.get();
        Model.Resource cls = Handles.get(gdaPtr, Connection.class) == null ? null : m.find(classID);
        if (cls == null || !m.isClass(cls)) {
            throw Handles.error(UnknownResource.class, "unknown class " + Model.key(classID));
        }
        return m.allocate(cls, count);
    }

    public static void _apply_updates(long gdaPtr, DifferenceModel dm) throws PreconditionFailed, UpdateError {
        if (Handles.get(gdaPtr, Connection.class) == null) {
            throw Handles.error(UpdateError.class, "GDA object is not connected");
        }
        Model.get().apply(dm);
    }

    public static long _setConnErrorHandler(long gdaPtr, ClientConnErrorHandler pHandler) {
        Connection c = Handles.get(gdaPtr, Connection.class);
        if (c == null) {
            return 0;
        }
        c.error = pHandler;
        return gdaPtr;
    }

    public static long _setConnRestoreHandler(long gdaPtr, ClientConnRestoreHandler pHandler) {
        Connection c = Handles.get(gdaPtr, Connection.class);
        if (c == null) {
            return 0;
        }
        c.restore = pHandler;
        return gdaPtr;
    }

    public static boolean _validState(long gdaPtr) {
        return Handles.get(gdaPtr, Connection.class) != null;
    }

    public static void _callback(long gdaPtr, Callback cb) {
        if (Handles.get(gdaPtr, Connection.class) != null) {
            Model.get().callback(gdaPtr, cb);
        }
    }

    public static long _current_version(long gdaPtr) {
        return Model.get().version();
    }

    // ---- the iterators ----------------------------------------------------------------------

    private static long left(long iterator) {
        Results r = Handles.get(iterator, Results.class);
        return r == null ? 0 : r.items.size() - r.next;
    }

    /** Moves up to n results into out; true while more are left after them. */
    private static boolean next(long iterator, long n, List<Object> out) {
        Results r = Handles.get(iterator, Results.class);
        if (r == null) {
            return false;
        }
        for (long i = 0; i < n && r.next < r.items.size(); i++) {
            out.add(r.items.get(r.next++));
        }
        return r.next < r.items.size();
    }

    public static long rdi_max_left(long iterator) {
        return left(iterator);
    }

    public static boolean rdi_next_n(long iterator, long n, ResourceDescriptionSequence descriptions) {
        List<Object> out = new ArrayList<Object>();
        boolean more = next(iterator, n, out);
        for (Object o : out) {
            descriptions.add((ResourceDescription) o);
        }
        return more;
    }

    public static void rdi_destroy(long iterator) {
        Handles.remove(iterator);
    }

    public static long rdsi_max_left(long iterator) {
        return left(iterator);
    }

    public static boolean rdsi_next_n(long iterator, long how_many, ResourceDescriptionSequences descriptions) {
        List<Object> out = new ArrayList<Object>();
        boolean more = next(iterator, how_many, out);
        for (Object o : out) {
            descriptions.add((ResourceDescriptionSequence) o);
        }
        return more;
    }

    public static void rdsi_destroy(long iterator) {
        Handles.remove(iterator);
    }
}
