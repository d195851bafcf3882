/*
 * Serves real-time item reads, writes and change callbacks from the shared in-memory Model.
 * Servers, sessions, groups and items are kept as handle objects, and callbacks run on one daemon
 * thread.
 */
package gdajni;

import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValueType;
import com.ibm.DAIS.AccessRights;
import com.ibm.DAIS.DataAccess.Group.State;
import com.ibm.DAIS.DataAccess.GroupEntry.Description;
import com.ibm.DAIS.DataAccess.GroupEntry.Descriptions;
import com.ibm.DAIS.DataAccess.GroupEntry.Result;
import com.ibm.DAIS.DataAccess.GroupEntry.Results;
import com.ibm.DAIS.DataAccess.IO.Callback;
import com.ibm.DAIS.DataAccess.IO.DataSource;
import com.ibm.DAIS.DataAccess.IO.ItemState;
import com.ibm.DAIS.DataAccess.IO.ItemStates;
import com.ibm.DAIS.DataAccess.IO.ItemUpdates;
import com.ibm.DAIS.DataAccess.IO.NotActive;
import com.ibm.DAIS.DataAccess.IO.NotConnected;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.InvalidCancelID;
import com.ibm.DAIS.ItemError;
import com.ibm.DAIS.ItemErrors;
import com.ibm.DAIS.OPCQuality;
import com.ibm.DAIS.Quality;
import com.ibm.DAIS.ServerItemIdentification;
import com.ibm.DAIS.ServerItemIdentificationType;
import com.ibm.DAIS.ServerState;
import com.ibm.DAIS.ServerStatus;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestoreHandler;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Stand-in for the GDAJNI native library's real-time data access (HSDA) client: the native
 * methods of com.ibm.DAIS.HSDAObject, DataAccess.Session, Group.Home and Group.Manager. An item is
 * one property of one resource of the Model; reads give its current value, writes set it, and an
 * active group with a callback is told of every change of its active items.
 */
public final class Hsda {
    static final int ERR_UNKNOWN_ITEM = 1, ERR_UNKNOWN_HANDLE = 2;

    static final class Server {
        final boolean aggregated;
        final long started = System.currentTimeMillis();
        final Map<String, Long> sessions = new LinkedHashMap<String, Long>();
        ClientConnErrorHandler error;
        ClientConnRestoreHandler restore;

        Server(boolean aggregated) {
            this.aggregated = aggregated;
        }
    }

    static final class Session {
        final long server;
        final String name;
        final Map<String, Group> groups = new LinkedHashMap<String, Group>();

        Session(long server, String name) {
            this.server = server;
            this.name = name;
        }
    }

    /** The group home of a session; its handle is the session's. */
    static final class Group {
        final Session session;
        String name;
        long rate;
        boolean active;
        volatile Callback callback;
        final Map<Long, Entry> entries = new LinkedHashMap<Long, Entry>();
        final Map<Long, Runnable> pending = new ConcurrentHashMap<Long, Runnable>();

        Group(Session session) {
            this.session = session;
        }
    }

    static final class Entry {
        long clientHandle;
        Model.Resource resource;
        Model.Resource property;
        boolean active;
    }

    private static final Set<Group> groups = ConcurrentHashMap.newKeySet();

    static {
        Model.get().listeners.add(new Model.ValueListener() {
            public void changed(Model.Resource r, Model.Resource p, SimpleValue v, long time) {
                for (Group g : groups) {
                    ItemStates states = new ItemStates();
                    synchronized (g) {
                        if (!g.active || g.callback == null) {
                            continue;
                        }
                        for (Entry e : g.entries.values()) {
                            if (e.active && e.resource == r && e.property == p) {
                                states.add(state(e, DataSource.DS_CACHE, g));
                            }
                        }
                    }
                    if (states.size() > 0) {
                        onDataChange(g.callback, 0, states);
                    }
                }
            }
        });
    }

    private Hsda() {
    }

    /**
     * Only the host decides the result. Every other connection argument of the constructors below
     * is ignored, whereas the real client uses channels, brokers, service ids and credentials to
     * connect. These include the channel, queue manager, broker, service id, service path, user
     * and password.
     */
    private static long server(String host, boolean aggregated) {
        return Handles.isLocal(host) ? Handles.add(new Server(aggregated)) : 0;
    }

    public static long _GetJMSHSDAObject(String host, long port, String broker, String initialContextFactory, String providerURL,
            String[] jarDir, String serviceId, String servicePath, ClassLoader classLoader) {
        return server(host, false);
    }

    public static long _GetJMSAggregatedHSDAObject(String host, long port, String broker, String initialContextFactory,
            String providerURL, String[] jarDir, String modelNamePair, String aggrDataSource, String aggrUserId,
            String aggrPassword, ClassLoader classLoader) {
        return server(host, true);
    }

    public static long _GetHSDAObject(String host, String mqChannel, String qManager, String serviceId, String servicePath) {
        return server(host, false);
    }

    public static long _GetAggregatedHSDAObject(String host, String mqChannel, String qManager, String modelNamePair,
            String aggrDataSource, String aggrUserId, String aggrPassword) {
        return server(host, true);
    }

    public static long _GetXMSHSDAObject(String initialContext, String serviceId, String servicePath, String userName,
            String password, String clientUserName) {
        return server(initialContext, false);
    }

    public static long _GetXMSAggregatedHSDAObject(String initialContext, String modelNamePair, String aggrDataSource,
            String aggrUserId, String aggrPassword, String userName, String password, String clientUserName) {
        return server(initialContext, true);
    }

    /** Session names are unique within one server object; an empty name gets one made up. */
    public static long _create_data_access_session(boolean isAggregation, long objPointer, String opt_session_name)
            throws DuplicateName {
        Server s = Handles.get(objPointer, Server.class);
        if (s == null) {
            return 0;
        }
        synchronized (s) {
            String name = opt_session_name == null || opt_session_name.isEmpty() ? "session " + (s.sessions.size() + 1) : opt_session_name;
            if (s.sessions.containsKey(name)) {
                throw new DuplicateName();
            }
            long h = Handles.add(new Session(objPointer, name));
            s.sessions.put(name, h);
            return h;
        }
    }

    public static ServerStatus _status(boolean isAggregation, long objPointer) {
        Server s = Handles.get(objPointer, Server.class);
        if (s == null) {
            return null;
        }
        ServerStatus st = new ServerStatus();
        // The state is always reported as running and the major version as 1, whereas a real
        // server reports its own state and version.
        st.setServer_state(ServerState.SERVER_STATE_RUNNING);
        st.setStart_time(new Date(s.started));
        st.setCurrent_time(new Date());
        synchronized (s) {
            st.setSession_count(s.sessions.size());
        }
        st.setMajor_version(1);
        st.setVendor_info("GDAJNI stand-in, in-memory data server" + (s.aggregated ? " (aggregated)" : ""));
        return st;
    }

    public static long _SetConnErrorHandler(long objPointer, ClientConnErrorHandler pHandler) {
        Server s = Handles.get(objPointer, Server.class);
        if (s == null) {
            return 0;
        }
        s.error = pHandler;
        return objPointer;
    }

    public static long _SetConnRestoreHandler(long objPointer, ClientConnRestoreHandler pHandler) {
        Server s = Handles.get(objPointer, Server.class);
        if (s == null) {
            return 0;
        }
        s.restore = pHandler;
        return objPointer;
    }

    public static void _DestroyHSDAObject(boolean isAggregation, long objPointer, long pConnErrHandler, long pConnRestoreHandler) {
        Server s = Handles.get(objPointer, Server.class);
        if (s != null) {
            for (Long session : s.sessions.values().toArray(new Long[0])) {
                session_destroy(session);
            }
            Handles.remove(objPointer);
        }
    }

    public static boolean _validState(long objPointer) {
        return Handles.get(objPointer, Server.class) != null;
    }

    // ---- sessions and group homes ------------------------------------------------------------

    public static long session_group_home(long sess_ptr) {
        return Handles.get(sess_ptr, Session.class) == null ? 0 : sess_ptr;
    }

    public static void session_destroy(long sess_ptr) {
        Session s = Handles.get(sess_ptr, Session.class);
        if (s == null) {
            return;
        }
        for (Group g : s.groups.values().toArray(new Group[0])) {
            groups.remove(g);
        }
        Server server = Handles.get(s.server, Server.class);
        if (server != null) {
            synchronized (server) {
                server.sessions.remove(s.name);
            }
        }
        Handles.remove(sess_ptr);
    }

    /** A group name is unique within its session; a clash gives no group. */
    public static long home_create_group(long home_ptr, State group_state, long revised_update_rate) {
        Session s = Handles.get(home_ptr, Session.class);
        if (s == null) {
            return 0;
        }
        synchronized (s) {
            if (s.groups.containsKey(group_state.getName())) {
                return 0;
            }
            Group g = new Group(s);
            g.name = group_state.getName();
            g.rate = group_state.getUpdate_rate();
            g.active = group_state.isActive();
            s.groups.put(g.name, g);
            groups.add(g);
            return Handles.add(g);
        }
    }

    public static void home_delete(long home_ptr) {
    }

    // ---- groups ------------------------------------------------------------------------------

    private static Group group(long mgr_ptr) {
        return Handles.get(mgr_ptr, Group.class);
    }

    public static void manager_destroy(long mgr_ptr) {
        Group g = group(mgr_ptr);
        if (g != null) {
            groups.remove(g);
            synchronized (g.session) {
                g.session.groups.remove(g.name);
            }
            Handles.remove(mgr_ptr);
        }
    }

    private static ItemError error(int err, long client, long server, String reason) {
        ItemError e = new ItemError();
        e.setErr(err);
        e.setClient_handle(client);
        e.setServer_handle(server);
        e.setReason(reason);
        return e;
    }

    /** Checks the entries and, when add is set, makes them items of the group. */
    private static Results entries(long mgr_ptr, Descriptions entries, ItemErrors errors, boolean add) {
        Group g = group(mgr_ptr);
        Results results = new Results();
        if (g == null) {
            return results;
        }
        Model m = Model.get();
        for (int i = 0; i < entries.size(); i++) {
            Description d = entries.get(i);
            ServerItemIdentification id = d.getServer_item_id();
            Entry e = new Entry();
            e.clientHandle = d.getClient_handle();
            e.active = d.isActive();
            if (id.getType() == ServerItemIdentificationType.ITEM_ID) {
                e.resource = m.find(id.getI().getItem().getResource());
                e.property = m.find(id.getI().getItem().getProperty());
            }
            if (e.resource == null || !m.isProperty(e.property)) {
                errors.add(error(ERR_UNKNOWN_ITEM, d.getClient_handle(), 0, id.getType() == ServerItemIdentificationType.ITEM_ID
                        ? "unknown item " + Model.key(id.getI().getItem().getResource()) + " / " + Model.key(id.getI().getItem().getProperty())
                        : "unknown item path " + id.getI().getPathName()));
                continue;
            }
            Result r = new Result();
            r.setClient_handle(d.getClient_handle());
            // Every known item is reported as readable and writable, whereas a real server reports
            // the rights each item actually has.
            r.setAccess_rights(AccessRights.READ_AND_WRITEABLE);
            SimpleValue v = m.value(e.resource, e.property);
            r.setCanonical_data_type(v == null ? SimpleValueType.NULL_TYPE : v.getType());
            if (add) {
                long h = Handles.add(e);
                synchronized (g) {
                    g.entries.put(h, e);
                }
                r.setServer_handle(h);
            }
            results.add(r);
        }
        return results;
    }

    public static Results manager_create_entries(long mgr_ptr, Descriptions entries, ItemErrors errors) {
        return entries(mgr_ptr, entries, errors, true);
    }

    public static Results manager_validate_entries(long mgr_ptr, Descriptions entries, ItemErrors errors) {
        return entries(mgr_ptr, entries, errors, false);
    }

    public static void manager_cllbck(long mgr_ptr, Callback cb) {
        Group g = group(mgr_ptr);
        if (g != null) {
            g.callback = cb;
        }
    }

    /**
     * Renames, reschedules or (de)activates the group and gives back the update rate in force. A
     * group that becomes active with a callback is sent the values of its active items.
     */
    public static long manager_set_state(long mgr_ptr, State group_state) throws DuplicateName {
        Group g = group(mgr_ptr);
        if (g == null) {
            return -1;
        }
        boolean activated;
        synchronized (g.session) {
            Group other = g.session.groups.get(group_state.getName());
            if (other != null && other != g) {
                throw new DuplicateName();
            }
            g.session.groups.remove(g.name);
            g.session.groups.put(group_state.getName(), g);
            synchronized (g) {
                g.name = group_state.getName();
                g.rate = group_state.getUpdate_rate();
                activated = !g.active && group_state.isActive();
                g.active = group_state.isActive();
            }
        }
        if (activated && g.callback != null) {
            onDataChange(g.callback, 0, states(g, DataSource.DS_CACHE, null, null, true));
        }
        return g.rate;
    }

    private static ItemState state(Entry e, int dataSource, Group g) {
        ItemState s = new ItemState();
        s.setClient_handle(e.clientHandle);
        SimpleValue v = Model.get().value(e.resource, e.property);
        Quality q = new Quality();
        if (v == null) {
            v = Model.value(SimpleValueType.NULL_TYPE);
            q.setOpc_quality(OPCQuality.OPC_QUALITY_BAD);
        } else if (dataSource == DataSource.DS_CACHE && (!g.active || !e.active)) {
            q.setOpc_quality(OPCQuality.OPC_QUALITY_OUT_OF_SERVICE);
        } else {
            q.setOpc_quality(OPCQuality.OPC_QUALITY_GOOD);
        }
        s.setValue(Model.copy(v));
        s.setDais_quality(q);
        TreeMap<Long, Model.Sample> past = Model.get().history(e.resource, e.property);
        s.setTime_stamp(new Date(past.isEmpty() ? Model.get().loaded : past.lastKey()));
        return s;
    }

    /** States of the items named (all active items when handles is null); unknown handles go to errors. */
    private static ItemStates states(Group g, int dataSource, long[] handles, ItemErrors errors, boolean activeOnly) {
        ItemStates states = new ItemStates();
        synchronized (g) {
            if (handles == null) {
                for (Entry e : g.entries.values()) {
                    if (!activeOnly || e.active) {
                        states.add(state(e, dataSource, g));
                    }
                }
                return states;
            }
            for (long h : handles) {
                Entry e = g.entries.get(h);
                if (e == null) {
                    errors.add(error(ERR_UNKNOWN_HANDLE, 0, h, "unknown server handle " + h));
                } else {
                    states.add(state(e, dataSource, g));
                }
            }
        }
        return states;
    }

    static boolean good(ItemStates states) {
        for (int i = 0; i < states.size(); i++) {
            if ((states.get(i).getDais_quality().getOpc_quality() & OPCQuality.OPC_QUALITY_MASK) != OPCQuality.OPC_QUALITY_GOOD) {
                return false;
            }
        }
        return true;
    }

    public static ItemStates manager_sync_read(long mgr_ptr, int data_source, long[] server_handles, ItemErrors errors) {
        Group g = group(mgr_ptr);
        return g == null ? null : states(g, data_source, server_handles, errors, false);
    }

    /** Tells the callback, on the callback thread, of the states. */
    private static void onDataChange(final Callback cb, final int transaction_id, final ItemStates states) {
        Handles.dispatch(new Runnable() {
            public void run() {
                cb.on_data_change(transaction_id, good(states), states);
            }
        });
    }

    /** Queues work for the callback thread; the id it returns can cancel it until it runs. */
    private static long later(final Group g, final Consumer<Callback> work) throws NotConnected {
        final Callback cb = g.callback;
        if (cb == null) {
            throw new NotConnected();
        }
        Runnable task = new Runnable() {
            public void run() {
                work.accept(cb);
            }
        };
        final long id = Handles.add(task);
        g.pending.put(id, task);
        Handles.dispatch(new Runnable() {
            public void run() {
                Runnable r = g.pending.remove(id);
                Handles.remove(id);
                if (r != null) {
                    r.run();
                }
            }
        });
        return id;
    }

    /** Reads from the cache need an active group; the result comes to on_read_complete. */
    public static long manager_async_read(long mgr_ptr, long[] server_handles, int data_source, int transaction_id)
            throws NotConnected, NotActive {
        Group g = group(mgr_ptr);
        if (g == null) {
            throw new NotConnected();
        }
        if (data_source == DataSource.DS_CACHE && !g.active) {
            throw new NotActive();
        }
        return later(g, new Consumer<Callback>() {
            public void accept(Callback cb) {
                ItemErrors errors = new ItemErrors();
                ItemStates states = states(g, data_source, server_handles, errors, false);
                cb.on_read_complete(transaction_id, good(states), states, errors);
            }
        });
    }

    public static void manager_cancel(long mgr_ptr, long cancel_id) throws InvalidCancelID {
        Group g = group(mgr_ptr);
        if (g == null || g.pending.remove(cancel_id) == null) {
            throw new InvalidCancelID();
        }
    }

    /** Sends every active item of an active group to on_data_change. */
    public static long manager_refresh(long mgr_ptr, int data_source, int transaction_id) throws NotConnected, NotActive {
        Group g = group(mgr_ptr);
        if (g == null) {
            throw new NotConnected();
        }
        if (!g.active) {
            throw new NotActive();
        }
        return later(g, new Consumer<Callback>() {
            public void accept(Callback cb) {
                ItemStates states = states(g, data_source, null, null, true);
                cb.on_data_change(transaction_id, good(states), states);
            }
        });
    }

    private static ItemErrors setActive(long mgr_ptr, long[] server_handles, Boolean active) {
        ItemErrors errors = new ItemErrors();
        Group g = group(mgr_ptr);
        if (g == null) {
            return errors;
        }
        synchronized (g) {
            for (long h : server_handles) {
                Entry e = g.entries.get(h);
                if (e == null) {
                    errors.add(error(ERR_UNKNOWN_HANDLE, 0, h, "unknown server handle " + h));
                } else if (active == null) {
                    g.entries.remove(h);
                    Handles.remove(h);
                } else {
                    e.active = active;
                }
            }
        }
        return errors;
    }

    public static ItemErrors manager_remove_entries(long mgr_ptr, long[] server_handles) {
        return setActive(mgr_ptr, server_handles, null);
    }

    public static ItemErrors manager_set_active_state(long mgr_ptr, long[] server_handles) {
        return setActive(mgr_ptr, server_handles, true);
    }

    public static ItemErrors manager_set_inactive_state(long mgr_ptr, long[] server_handles) {
        return setActive(mgr_ptr, server_handles, false);
    }

    /** Sets the item values; active groups holding the items hear of the change. */
    public static ItemErrors manager_sync_write(long mgr_ptr, ItemUpdates updates) {
        ItemErrors errors = new ItemErrors();
        Group g = group(mgr_ptr);
        if (g == null) {
            return errors;
        }
        long time = System.currentTimeMillis();
        for (int i = 0; i < updates.size(); i++) {
            Entry e;
            synchronized (g) {
                e = g.entries.get(updates.get(i).getServer_handle());
            }
            if (e == null) {
                errors.add(error(ERR_UNKNOWN_HANDLE, 0, updates.get(i).getServer_handle(), "unknown server handle " + updates.get(i).getServer_handle()));
            } else {
                Model.get().write(e.resource, e.property, updates.get(i).getValue(), time);
            }
        }
        return errors;
    }

    public static long manager_async_write(long mgr_ptr, ItemUpdates itemUpdates, int transaction_id) throws NotConnected {
        Group g = group(mgr_ptr);
        if (g == null) {
            throw new NotConnected();
        }
        return later(g, new Consumer<Callback>() {
            public void accept(Callback cb) {
                cb.on_write_complete(transaction_id, manager_sync_write(mgr_ptr, itemUpdates));
            }
        });
    }
}
