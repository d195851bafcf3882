// Stand-in for the data bus's management web services (appserver/sca.properties: the imports
// CoreEnvironmentPartner, UibRegistrarPartner and OpcServerAdapterEnvironmentPartner): the status
// of the bus components, the registrar's servers by interface, and the server adapter
// environment's operations (load the common model from a server, load or auto-map OPC models,
// reset an adapter type). Operations finish at once: Completed, or Failed when their model source
// is not a registered server or when fail() named them; every operation is logged with the endpoint
// it was called at (calls()). At the start the registrar knows the GDA server for SMS and the
// components are Stopped.
package appserver.sca;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import appserver.sdo.DataObjects;
import commonj.sdo.DataObject;

public class UibManagement {

    private static final String NS = "http://bus.management.stand-in/";
    private static final Map<String, String[]> COMPONENTS = new ConcurrentHashMap<String, String[]>();
    private static final Map<String, List<String>> SERVERS = new LinkedHashMap<String, List<String>>();
    private static final Map<Integer, String> OPERATIONS = new ConcurrentHashMap<Integer, String>();
    private static final java.util.concurrent.atomic.AtomicInteger IDS = new java.util.concurrent.atomic.AtomicInteger();
    private static final Set<String> FAILING = ConcurrentHashMap.newKeySet();
    private static final List<String> CALLS = new ArrayList<String>();

    static {
        register("SISCO UIB GDA Server for SMS", "Gda");
    }

    /** Sets a component's state and the state of its service (Operational/Running when it runs). */
    public static void setComponentState(String component, String componentState, String serviceState) {
        COMPONENTS.put(component, new String[] { componentState, serviceState });
    }

    /** Registers a server with the interfaces it offers. */
    public static void register(String server, String... interfaces) {
        List<String> l = new ArrayList<String>();
        for (String i : interfaces) {
            l.add(i);
        }
        synchronized (SERVERS) {
            SERVERS.put(server, l);
        }
    }

    public static void unregister(String server) {
        synchronized (SERVERS) {
            SERVERS.remove(server);
        }
    }

    /** Makes an operation fail: "Operation" or "Operation:argument" (an adapter type). */
    public static void fail(String operation, boolean failing) {
        if (failing) {
            FAILING.add(operation);
        } else {
            FAILING.remove(operation);
        }
    }

    /** The operations called so far, "Operation(argument) at endpoint", oldest first. */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<String>(CALLS);
        }
    }

    // the core environment

    public DataObject GetUibComponentStatus(String component) {
        log("GetUibComponentStatus", component);
        String[] s = COMPONENTS.get(component);
        DataObject status = DataObjects.create(NS, "UibComponentStatus");
        status.setString("ComponentState", s == null ? "Stopped" : s[0]);
        status.setString("ServiceState", s == null ? "Stopped" : s[1]);
        status.setString("ErrorMessage", s == null && !"ModelChangeMonitor".equals(component) ? "no component " + component : "");
        return result("GetUibComponentStatus", status);
    }

    // the registrar

    public DataObject GetUibServersByInterface(String iface) {
        log("GetUibServersByInterface", iface);
        DataObject r = operation("GetUibServersByInterface:" + iface, null);
        List<DataObject> servers = new ArrayList<DataObject>();
        synchronized (SERVERS) {
            for (Map.Entry<String, List<String>> e : SERVERS.entrySet()) {
                if (e.getValue().contains(iface)) {
                    DataObject server = DataObjects.create(NS, "UibServer");
                    server.setString("name", e.getKey());
                    servers.add(server);
                }
            }
        }
        DataObject list = DataObjects.create(NS, "ArrayOfUibServer");
        list.setList("UibServer", servers);
        r.setDataObject("UibServers", list);
        return result("GetUibServersByInterface", r);
    }

    public DataObject CheckGetUibServersOperationResult(int operationId) {
        log("CheckGetUibServersOperationResult", "" + operationId);
        return result("CheckGetUibServersOperationResult", state(operationId));
    }

    // the server adapter environment

    public DataObject LoadCommonModelInstances(DataObject in) {
        String type = in.getString("opcServerAdapterType");
        DataObject source = in.getDataObject("modelSource");
        log("LoadCommonModelInstances", type);
        String problem;
        synchronized (SERVERS) {
            problem = source == null || !SERVERS.containsKey(source.getString("name")) ? "no registered model source" : null;
        }
        return result("LoadCommonModelInstances", operation("LoadCommonModelInstances:" + type, problem));
    }

    public DataObject LoadOpcModels(Object none) {
        log("LoadOpcModels", null);
        return result("LoadOpcModels", operation("LoadOpcModels", null));
    }

    public DataObject AutoMapModels(String adapterType) {
        log("AutoMapModels", adapterType);
        return result("AutoMapModels", operation("AutoMapModels:" + adapterType, null));
    }

    public DataObject ResetUibComponent(String adapterType) {
        log("ResetUibComponent", adapterType);
        return result("ResetUibComponent", operation("ResetUibComponent:" + adapterType, null));
    }

    public DataObject CheckOperationResult(int operationId) {
        log("CheckOperationResult", "" + operationId);
        return result("CheckOperationResult", state(operationId));
    }

    /** Runs an operation: its result (OperationId, OperationState), Failed for a problem or fail(). */
    private static DataObject operation(String name, String problem) {
        boolean failed = problem != null || FAILING.contains(name) || FAILING.contains(name.replaceFirst(":.*", ""));
        int id = IDS.incrementAndGet();
        OPERATIONS.put(id, failed ? "Failed" : "Completed");
        return state(id);
    }

    private static DataObject state(int id) {
        DataObject r = DataObjects.create(NS, "OperationResult");
        r.setInt("OperationId", id);
        String state = OPERATIONS.get(id);
        r.setString("OperationState", state == null ? "Failed" : state);
        return r;
    }

    private static DataObject result(String operation, DataObject value) {
        DataObject out = DataObjects.create(NS, operation + "Response");
        out.setDataObject(operation + "Result", value);
        return out;
    }

    private static void log(String operation, String argument) {
        synchronized (CALLS) {
            String at = Components.currentEndpoint();
            CALLS.add(operation + "(" + (argument == null ? "" : argument) + ")" + (at == null ? "" : " at " + at));
        }
    }
}
