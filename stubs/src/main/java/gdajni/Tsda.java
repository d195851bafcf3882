/*
 * Each connect call yields a Server handle only when Handles.isLocal accepts its first string
 * argument, and 0 otherwise; its other connection arguments are not read. Sessions are registered
 * by name on their Server and items by server handle on their Session. The value home handle is
 * the session handle itself, and destroying a server destroys each of its sessions. Reads and
 * writes lock the Model singleton while they touch an item's history TreeMap. home_delete has an
 * empty body, so it changes nothing.
 */
package gdajni;

import com.ibm.DAFDescriptions.SimpleValue;
import com.ibm.DAFDescriptions.SimpleValueType;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HDA.Description;
import com.ibm.DAIS.HDA.Descriptions;
import com.ibm.DAIS.HDA.SetUp;
import com.ibm.DAIS.HDA.SetUps;
import com.ibm.DAIS.HDA.TimeInterval;
import com.ibm.DAIS.HDA.Value;
import com.ibm.DAIS.HDA.Values;
import com.ibm.DAIS.HDA.AggregateID;
import com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded;
import com.ibm.DAIS.HDA.ValueIO.ProcessedRef;
import com.ibm.DAIS.HDA.ValueIO.ProcessedRefs;
import com.ibm.DAIS.HDA.ValueIO.TimeSeries;
import com.ibm.DAIS.HDA.ValueIO.TimeSeriesItem;
import com.ibm.DAIS.HDA.ValueIO.Update;
import com.ibm.DAIS.HDA.ValueIO.Updates;
import com.ibm.DAIS.ItemError;
import com.ibm.DAIS.ItemErrors;
import com.ibm.DAIS.OPCQuality;
import com.ibm.DAIS.Quality;
import com.ibm.DAIS.ServerItemIdentificationType;
import com.ibm.UIB.ClientConnErrorHandler;
import com.ibm.UIB.ClientConnRestoreHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the GDAJNI native library's historical data access (TSDA) client: the native
 * methods of com.ibm.DAIS.TSDAObject, HDA.Session and HDA.ValueIO.Home. An item is one property of
 * one resource of the Model; its history holds the values loaded with the model, every value
 * written since, and the values inserted here. Raw reads return the samples of an interval,
 * processed reads one aggregate per sample interval.
 */
public final class Tsda {
    static final class Server {
        final Map<String, Long> sessions = new LinkedHashMap<String, Long>();
        ClientConnErrorHandler error;
        ClientConnRestoreHandler restore;
    }

    static final class Session {
        final long server;
        final String name;
        final Map<Long, Item> items = new LinkedHashMap<Long, Item>();

        Session(long server, String name) {
            this.server = server;
            this.name = name;
        }
    }

    static final class Item {
        long clientHandle;
        Model.Resource resource;
        Model.Resource property;
    }

    private static final Set<Integer> SUPPORTED = new HashSet<Integer>(Arrays.asList(AggregateID.OPCHDA_TOTAL,
            AggregateID.OPCHDA_AVERAGE, AggregateID.OPCHDA_COUNT, AggregateID.OPCHDA_MINIMUM, AggregateID.OPCHDA_MAXIMUM,
            AggregateID.OPCHDA_START, AggregateID.OPCHDA_END, AggregateID.OPCHDA_DELTA, AggregateID.OPCHDA_RANGE));

    private Tsda() {
    }

    private static long server(String host) {
        if (!Handles.isLocal(host)) {
            return 0;
        }
        Model.get();
        return Handles.add(new Server());
    }

    public static long _GetTSDAObject(String CTSWMQChannel, String CTSWDefaultQueueManager, String CTSWReplyQueueManager,
            String CTSWHDASesionServiceName, String CTSWHDAClientPathName) {
        return server(CTSWMQChannel);
    }

    public static long _GetJMSTSDAObject(String dllPath, long contextIdentifier, String connectionFactoryName,
            String messageServiceType, String contextLookupName, String[] propDir, String endpointName,
            String specificEndpoint, ClassLoader messageServiceClassLoader) {
        return server(dllPath);
    }

    public static long _GetXMSTSDAObject(String dllPath, String endpointName, String specificEndpoint, String cnxUserId,
            String cnxPassword, String clientId) {
        return server(dllPath);
    }

    public static long _GetAggregatedTSDAObject(String CTSWMQChannel, String CTSWDefaultQueueManager, String CTSWReplyQueueManager,
            String CTSWAggrModelName, String CTSWAggrSessionServiceName, String CTSWAggrClientPathName,
            String CTSWAggrHDAClientPathName) {
        return server(CTSWMQChannel);
    }

    public static long _GetJMSAggregatedTSDAObject(String jmsProviderDLL, long contextIdentifier, String factoryName,
            String messageServiceType, String contextLookupName, String[] propDir, String endpointName,
            String CTSWAggrModelName, String CTSWAggrSessionServiceName, String CTSWAggrClientPathName,
            ClassLoader messageServiceClassLoader) {
        return server(jmsProviderDLL);
    }

    public static long _GetXMSAggregatedTSDAObject(String path, String endpointName, String CTSWAggrModelName,
            String CTSWAggrSessionServiceName, String CTSWAggrClientPathName, String cnxUserId, String cnxPassword,
            String clientId) {
        return server(path);
    }

    public static void _DestroyTSDAObject(boolean isAggregation, long obj_ptr, long errptr, long restptr) {
        Server s = Handles.get(obj_ptr, Server.class);
        if (s != null) {
            for (Long session : s.sessions.values().toArray(new Long[0])) {
                session_destroy(session);
            }
            Handles.remove(obj_ptr);
        }
    }

    public static long _create_historical_data_access_session(boolean isAggregation, long obj_ptr, String session_name)
            throws DuplicateName {
        Server s = Handles.get(obj_ptr, Server.class);
        if (s == null) {
            return 0;
        }
        synchronized (s) {
            String name = session_name == null || session_name.isEmpty() ? "session " + (s.sessions.size() + 1) : session_name;
            if (s.sessions.containsKey(name)) {
                throw new DuplicateName();
            }
            long h = Handles.add(new Session(obj_ptr, name));
            s.sessions.put(name, h);
            return h;
        }
    }

    public static long _SetConnErrorHandler(long pTSDAObject, ClientConnErrorHandler pHandler) {
        Server s = Handles.get(pTSDAObject, Server.class);
        if (s == null) {
            return 0;
        }
        s.error = pHandler;
        return pTSDAObject;
    }

    public static long _SetConnRestoreHandler(long pTSDAObject, ClientConnRestoreHandler pHandler) {
        Server s = Handles.get(pTSDAObject, Server.class);
        if (s == null) {
            return 0;
        }
        s.restore = pHandler;
        return pTSDAObject;
    }

    public static boolean _validState(long obj_ptr) {
        return Handles.get(obj_ptr, Server.class) != null;
    }

    // ---- sessions ----------------------------------------------------------------------------

    public static void session_destroy(long sessionPtr) {
        Session s = Handles.get(sessionPtr, Session.class);
        if (s == null) {
            return;
        }
        Server server = Handles.get(s.server, Server.class);
        if (server != null) {
            synchronized (server) {
                server.sessions.remove(s.name);
            }
        }
        Handles.remove(sessionPtr);
    }

    private static ItemError error(int err, long client, long server, String reason) {
        ItemError e = new ItemError();
        e.setErr(err);
        e.setClient_handle(client);
        e.setServer_handle(server);
        e.setReason(reason);
        return e;
    }

    public static Descriptions session_create(long sessionPtr, SetUps connection_setups, ItemErrors errors) {
        Session s = Handles.get(sessionPtr, Session.class);
        Descriptions descs = new Descriptions();
        if (s == null) {
            return descs;
        }
        Model m = Model.get();
        for (int i = 0; i < connection_setups.size(); i++) {
            SetUp su = connection_setups.get(i);
            Item item = new Item();
            item.clientHandle = su.getClient_handle();
            if (su.getServer_id().getType() == ServerItemIdentificationType.ITEM_ID) {
                item.resource = m.find(su.getServer_id().getI().getItem().getResource());
                item.property = m.find(su.getServer_id().getI().getItem().getProperty());
            }
            if (item.resource == null || !m.isProperty(item.property)) {
                errors.add(error(Hsda.ERR_UNKNOWN_ITEM, su.getClient_handle(), 0, "unknown item "
                        + Model.key(su.getServer_id().getI().getItem().getResource()) + " / "
                        + Model.key(su.getServer_id().getI().getItem().getProperty())));
                continue;
            }
            long h = Handles.add(item);
            synchronized (s) {
                s.items.put(h, item);
            }
            Description d = new Description();
            d.setServer_handle(h);
            d.setClient_handle(item.clientHandle);
            descs.add(d);
        }
        return descs;
    }

    public static long session_item_value_home(long sessionPtr) {
        return Handles.get(sessionPtr, Session.class) == null ? 0 : sessionPtr;
    }

    public static void session_remove(long sessionPtr, long[] server_handles, ItemErrors errors) {
        Session s = Handles.get(sessionPtr, Session.class);
        if (s == null) {
            return;
        }
        synchronized (s) {
            for (long h : server_handles) {
                if (s.items.remove(h) == null) {
                    errors.add(error(Hsda.ERR_UNKNOWN_HANDLE, 0, h, "unknown server handle " + h));
                } else {
                    Handles.remove(h);
                }
            }
        }
    }

    // ---- value home (its handle is the session's) -------------------------------------------

    private static Item item(Session s, long h, ItemErrors errs) {
        Item item;
        synchronized (s) {
            item = s.items.get(h);
        }
        if (item == null) {
            errs.add(error(Hsda.ERR_UNKNOWN_HANDLE, 0, h, "unknown server handle " + h));
        }
        return item;
    }

    private static Value value(SimpleValue v, long time, long quality) {
        Value val = new Value();
        val.setSimple_value(v == null ? Model.value(SimpleValueType.NULL_TYPE) : Model.copy(v));
        val.setTime_stamp(new Date(time));
        Quality q = new Quality();
        q.setOpc_quality(quality);
        val.setQuality(q);
        return val;
    }

    /**
     * The samples from start to end, both included, in that order (descending when start is
     * later), at most max of them unless max is 0; with bounds, the samples just outside the
     * interval too, or a NOBOUND value where there is none.
     */
    public static TimeSeries home_sync_read_raw(long iterator, TimeInterval read_interval, long max_number_of_values,
            boolean bounds, long[] ids, ItemErrors errs) throws MaximumNumberOfValuesExceeded {
        Session s = Handles.get(iterator, Session.class);
        TimeSeries ts = new TimeSeries();
        if (s == null) {
            return ts;
        }
        long start = read_interval.getStart().getTimeInMillis(), end = read_interval.getEnd().getTimeInMillis();
        boolean up = start <= end;
        for (long h : ids) {
            Item item = item(s, h, errs);
            if (item == null) {
                continue;
            }
            Values values = new Values();
            synchronized (Model.get()) {
                TreeMap<Long, Model.Sample> past = Model.get().history(item.resource, item.property);
                NavigableMap<Long, Model.Sample> range = up ? past.subMap(start, true, end, true)
                        : past.subMap(end, true, start, true).descendingMap();
                if (bounds) {
                    Map.Entry<Long, Model.Sample> before = up ? past.lowerEntry(start) : past.higherEntry(start);
                    values.add(before == null ? value(null, start, OPCQuality.OPCHDA_NOBOUND)
                            : value(before.getValue().value, before.getKey(), before.getValue().quality));
                }
                for (Map.Entry<Long, Model.Sample> e : range.entrySet()) {
                    if (max_number_of_values > 0 && values.size() >= max_number_of_values + (bounds ? 1 : 0)) {
                        break;
                    }
                    values.add(value(e.getValue().value, e.getKey(), e.getValue().quality));
                }
                if (bounds) {
                    Map.Entry<Long, Model.Sample> after = up ? past.higherEntry(end) : past.lowerEntry(end);
                    values.add(after == null ? value(null, end, OPCQuality.OPCHDA_NOBOUND)
                            : value(after.getValue().value, after.getKey(), after.getValue().quality));
                }
            }
            TimeSeriesItem tsi = new TimeSeriesItem();
            tsi.setClient_handle(item.clientHandle);
            tsi.setAggregate_id(AggregateID.OPCHDA_NOAGGREGATE);
            tsi.setItem_values(values);
            ts.add(tsi);
        }
        return ts;
    }

    /**
     * One value per sample interval (in seconds) from start towards end, computed from the
     * samples of that interval by the aggregate asked for: count, minimum, maximum, average,
     * total, start, end, delta or range. An interval without samples gives a NODATA value (count
     * gives 0); other aggregates are refused with an item error.
     */
    public static TimeSeries home_sync_read_processed(long iterator, TimeInterval read_interval, long sample_interval,
            ProcessedRefs item_refs, ItemErrors errs) throws MaximumNumberOfValuesExceeded {
        Session s = Handles.get(iterator, Session.class);
        TimeSeries ts = new TimeSeries();
        if (s == null) {
            return ts;
        }
        long start = read_interval.getStart().getTimeInMillis(), end = read_interval.getEnd().getTimeInMillis();
        long step = sample_interval * 1000, dir = start <= end ? 1 : -1;
        for (int r = 0; r < item_refs.size(); r++) {
            ProcessedRef ref = item_refs.get(r);
            Item item = item(s, ref.getServer_handle(), errs);
            if (item == null) {
                continue;
            }
            int agg = (int) ref.getAggregate_id();
            if (!SUPPORTED.contains(agg)) {
                errs.add(error(Hsda.ERR_UNKNOWN_ITEM, item.clientHandle, ref.getServer_handle(), "aggregate " + agg + " is not supported"));
                continue;
            }
            Values values = new Values();
            for (long t = start; dir > 0 ? t < end : t > end; t += dir * step) {
                long lo = dir > 0 ? t : Math.max(t - step, end) + 1, hi = dir > 0 ? Math.min(t + step, end) : t + 1;
                List<Model.Sample> in = new ArrayList<Model.Sample>();
                synchronized (Model.get()) {
                    NavigableMap<Long, Model.Sample> range = Model.get().history(item.resource, item.property).subMap(lo, true, hi, false);
                    in.addAll(range.values());
                }
                values.add(aggregate(agg, in, t));
            }
            TimeSeriesItem tsi = new TimeSeriesItem();
            tsi.setClient_handle(item.clientHandle);
            tsi.setAggregate_id(agg);
            tsi.setItem_values(values);
            ts.add(tsi);
        }
        return ts;
    }

    private static Value aggregate(int agg, List<Model.Sample> in, long time) {
        long calculated = OPCQuality.OPC_QUALITY_GOOD | OPCQuality.OPCHDA_CALCULATED;
        if (agg == AggregateID.OPCHDA_COUNT) {
            SimpleValue v = Model.value(SimpleValueType.INT_TYPE);
            v.getV().setInt_value(in.size());
            return value(v, time, calculated);
        }
        if (in.isEmpty()) {
            return value(null, time, OPCQuality.OPC_QUALITY_BAD | OPCQuality.OPCHDA_NODATA);
        }
        if (agg == AggregateID.OPCHDA_START || agg == AggregateID.OPCHDA_END) {
            return value(in.get(agg == AggregateID.OPCHDA_START ? 0 : in.size() - 1).value, time, calculated);
        }
        Model.Sample min = null, max = null;
        double total = 0;
        int n = 0;
        for (Model.Sample smp : in) {
            Object c = Filters.comparable(smp.value);
            if (!(c instanceof Double)) {
                continue;
            }
            double d = (Double) c;
            total += d;
            n++;
            min = min == null || d < (Double) Filters.comparable(min.value) ? smp : min;
            max = max == null || d > (Double) Filters.comparable(max.value) ? smp : max;
        }
        if (n == 0) {
            return value(null, time, OPCQuality.OPC_QUALITY_BAD | OPCQuality.OPCHDA_NODATA);
        }
        if (agg == AggregateID.OPCHDA_MINIMUM || agg == AggregateID.OPCHDA_MAXIMUM) {
            return value((agg == AggregateID.OPCHDA_MINIMUM ? min : max).value, time, calculated);
        }
        double first = (Double) Filters.comparable(in.get(0).value), last = (Double) Filters.comparable(in.get(in.size() - 1).value);
        SimpleValue v = Model.value(SimpleValueType.DOUBLE_TYPE);
        v.getV().setDouble_value(agg == AggregateID.OPCHDA_TOTAL ? total : agg == AggregateID.OPCHDA_AVERAGE ? total / n
                : agg == AggregateID.OPCHDA_DELTA ? last - first
                : (Double) Filters.comparable(max.value) - (Double) Filters.comparable(min.value));
        return value(v, time, calculated);
    }

    /** Inserts (when insert) and/or replaces (when replace) samples at their time stamps. */
    private static ItemErrors update(long iterator, Updates item_values, boolean insert, boolean replace) {
        ItemErrors errs = new ItemErrors();
        Session s = Handles.get(iterator, Session.class);
        if (s == null) {
            return errs;
        }
        for (int i = 0; i < item_values.size(); i++) {
            Update u = item_values.get(i);
            Item item = item(s, u.getServer_handle(), errs);
            if (item == null) {
                continue;
            }
            Value v = u.getItem_value();
            if (v == null || v.getTime_stamp() == null) {
                errs.add(error(Hsda.ERR_UNKNOWN_ITEM, item.clientHandle, u.getServer_handle(), "value without time stamp"));
                continue;
            }
            long q = v.getQuality() == null ? OPCQuality.OPC_QUALITY_GOOD | OPCQuality.OPCHDA_RAW : v.getQuality().getOpc_quality();
            synchronized (Model.get()) {
                TreeMap<Long, Model.Sample> past = Model.get().history(item.resource, item.property);
                boolean exists = past.containsKey(v.getTime_stamp().getTime());
                if (exists ? !replace : !insert) {
                    errs.add(error(Hsda.ERR_UNKNOWN_ITEM, item.clientHandle, u.getServer_handle(),
                            (exists ? "a value exists at " : "no value to replace at ") + v.getTime_stamp()));
                    continue;
                }
                past.put(v.getTime_stamp().getTime(), new Model.Sample(Model.copy(v.getSimple_value()), q));
            }
        }
        return errs;
    }

    public static ItemErrors home_sync_insert(long iterator, Updates item_values) {
        return update(iterator, item_values, true, false);
    }

    public static ItemErrors home_sync_insert_replace(long iterator, Updates item_values) {
        return update(iterator, item_values, true, true);
    }

    public static ItemErrors home_sync_replace(long iterator, Updates item_values) {
        return update(iterator, item_values, false, true);
    }

    public static void home_delete(long iterator) {
    }
}
