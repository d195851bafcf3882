/*
 * Holds static metadata for one SOAP port, covering six operations and one XML-to-Java type
 * mapping used for their fault, and serves it through the ServiceInformation lookups. Class
 * initialization builds both tables once. Each create*Op method assembles one OperationDesc from a
 * single string input part, a single string return part and one RSMFault fault.
 * initOperationDescriptions files those descriptors under port "RSMWebServiceSOAP" by operation
 * name. The getters only read these static maps, so every instance shares the same data and no
 * call order is needed beyond class loading.
 */
package com.ibm.rsmws;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Provides JAX-RPC meta-information for the RSMWebService service.
 */
public class RSMWebService_ServiceInformation implements ServiceInformation {

    /** 
     * Static references to type mapping and operation description information.
     */

    private static Map operationDescriptions;
    /**
     * Maps an XML QName to the Java Class used for it. After initTypeMappings it holds exactly one
     * entry, the RSMFault QName in the service namespace, and the field points at a read-only
     * wrapper.
     */
    private static Map typeMappings;
    static {
        // Runs once when the class is initialized, before any getter can be reached. The JVM's
        // class-initialization locking means every thread sees both maps fully built. The two
        // calls do not depend on each other.
        initOperationDescriptions();
        initTypeMappings();
    }

    /**
     * Builds a two-level table from port name to a map of operation name to a List of
     * OperationDesc. Each list holds one descriptor here, but the List shape lets one name carry
     * several descriptors, which is why the lookup by port and name returns a List.
     */
    private static void initOperationDescriptions() {

        // A plain HashMap is filled first and replaced by a read-only wrapper at the end. Until
        // then it is reachable only from the initializing thread.
        operationDescriptions = new HashMap();

        // Inner table for the single port, keyed by the operation names clients look up. For
        // example, "query" maps to a one-element list holding the descriptor from createQueryOp.
        Map operationsByName = new HashMap();
        // Each list is put into the map before its descriptor is added. Since the map holds the
        // list reference, the later add is still seen through the map.
        List deleteOps = new ArrayList();
        operationsByName.put("delete", deleteOps);
        OperationDesc deleteOp = createDeleteOp();
        deleteOps.add(deleteOp);
        List insertOps = new ArrayList();
        operationsByName.put("insert", insertOps);
        OperationDesc insertOp = createInsertOp();
        insertOps.add(insertOp);
        List queryOps = new ArrayList();
        operationsByName.put("query", queryOps);
        OperationDesc queryOp = createQueryOp();
        queryOps.add(queryOp);
        List retrieveCurrentDataOps = new ArrayList();
        operationsByName.put("retrieveCurrentData", retrieveCurrentDataOps);
        OperationDesc retrieveCurrentDataOp = createRetrieveCurrentDataOp();
        retrieveCurrentDataOps.add(retrieveCurrentDataOp);
        List retrieveHistoricalOps = new ArrayList();
        operationsByName.put("retrieveHistorical", retrieveHistoricalOps);
        OperationDesc retrieveHistoricalOp = createRetrieveHistoricalOp();
        retrieveHistoricalOps.add(retrieveHistoricalOp);
        List updateOps = new ArrayList();
        operationsByName.put("update", updateOps);
        OperationDesc updateOp = createUpdateOp();
        updateOps.add(updateOp);

        // Callers must pass this exact port key. Any other string gets null from both
        // getOperationDescriptions overloads.
        operationDescriptions.put("RSMWebServiceSOAP", operationsByName);
        // Only the outer map is wrapped. The inner HashMap and ArrayLists stay modifiable and are
        // handed out directly by the getters, so any change made through them is seen by every
        // later caller.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Builds the descriptor for "delete", with one IN parameter and one OUT return, both typed
     * xsd:string and mapped to String, plus one declared fault. The other five create methods
     * follow the same steps with only the operation-specific names changed.
     */
    private static OperationDesc createDeleteOp() {
        OperationDesc deleteOp = null;
        ParameterDesc [] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("","deleteRequest"), 
                                      ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, false, false, false, false, true, false)
                };
        // inputPosition "0" places this as the first and only input part. partQNameString repeats
        // the parameter's XML type in the {namespace}localPart form of the QName passed above, so
        // the two must stay in step.
        params[0].setOption("inputPosition", "0");
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // The return descriptor mirrors the input one with direction OUT. Of its six boolean
        // flags, only the first differs from the input parameter's flags.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("","deleteResponse"), 
                                      ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, true, false, false, false, true, false);
        returnDesc.setOption("outputPosition", "0");
        returnDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        returnDesc.setOption("partName", "string");
        // The fault ties its QName, message QName and element QName in the service namespace to
        // the Java class name com.ibm.rsmws.RSMFault. That class is the same one registered for
        // the RSMFault QName in initTypeMappings, so the two must change together.
        FaultDesc [] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"), 
                                      QNameTable.createQName("http://rsmws.example/RSMWebService/","delete_faultMsg"), "com.ibm.rsmws.RSMFault",  QNameTable.createQName("http://rsmws.example/RSMWebService/","delete_fault"), QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"))
                };
        // The Java name "delete" passed here is also the key under which initOperationDescriptions
        // files this descriptor. Renaming one without the other leaves the name lookup and the
        // descriptor out of step.
        deleteOp  = new OperationDesc("delete", QNameTable.createQName("http://rsmws.example/RSMWebService/","delete"), params, returnDesc, faults, null);
        // These options record the port type, service, namespaces and message QNames the operation
        // belongs to. ResponseNamespace plus ResponseLocalPart spell the same name as
        // outputMessageQName, deleteResponse in the service namespace.
        deleteOp.setOption("portTypeQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        deleteOp.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","deleteResponse"));
        deleteOp.setOption("ServiceQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        deleteOp.setOption("buildNum", "q0834.18");
        deleteOp.setOption("ResponseNamespace", "http://rsmws.example/RSMWebService/");
        deleteOp.setOption("targetNamespace", "http://rsmws.example/RSMWebService/");
        deleteOp.setOption("ResponseLocalPart", "deleteResponse");
                deleteOp.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","deleteRequest"));
                // The style is set on the finished descriptor after all its options. Each of the
                // six create methods ends with this same WRAPPED setting.
                deleteOp.setStyle(Style.WRAPPED);
        return deleteOp;
    }

    /**
     * Same construction as createDeleteOp for "insert", with insert_faultMsg and insert_fault as
     * its fault names and insertResponse as its output message.
     */
    private static OperationDesc createInsertOp() {
        OperationDesc insertOp = null;
        ParameterDesc [] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("","insertRequest"), 
                                      ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, false, false, false, false, true, false)
                };
        params[0].setOption("inputPosition", "0");
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("","insertResponse"), 
                                      ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, true, false, false, false, true, false);
        returnDesc.setOption("outputPosition", "0");
        returnDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        returnDesc.setOption("partName", "string");
        FaultDesc [] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"), 
                                      QNameTable.createQName("http://rsmws.example/RSMWebService/","insert_faultMsg"), "com.ibm.rsmws.RSMFault",  QNameTable.createQName("http://rsmws.example/RSMWebService/","insert_fault"), QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"))
                };
        insertOp  = new OperationDesc("insert", QNameTable.createQName("http://rsmws.example/RSMWebService/","insert"), params, returnDesc, faults, null);
        insertOp.setOption("portTypeQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        insertOp.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","insertResponse"));
        insertOp.setOption("ServiceQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        insertOp.setOption("buildNum", "q0834.18");
        insertOp.setOption("ResponseNamespace", "http://rsmws.example/RSMWebService/");
        insertOp.setOption("targetNamespace", "http://rsmws.example/RSMWebService/");
        insertOp.setOption("ResponseLocalPart", "insertResponse");
                insertOp.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","insertRequest"));
                insertOp.setStyle(Style.WRAPPED);
        return insertOp;
    }

    /**
     * Same construction as createDeleteOp for "query", with query_faultMsg and query_fault as its
     * fault names and queryResponse as its output message.
     */
    private static OperationDesc createQueryOp() {
        OperationDesc queryOp = null;
        ParameterDesc [] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("","queryrequest"), 
                                      ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, false, false, false, false, true, false)
                };
        params[0].setOption("inputPosition", "0");
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("","queryResponse"), 
                                      ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, true, false, false, false, true, false);
        returnDesc.setOption("outputPosition", "0");
        returnDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        returnDesc.setOption("partName", "string");
        FaultDesc [] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"), 
                                      QNameTable.createQName("http://rsmws.example/RSMWebService/","query_faultMsg"), "com.ibm.rsmws.RSMFault",  QNameTable.createQName("http://rsmws.example/RSMWebService/","query_fault"), QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"))
                };
        queryOp  = new OperationDesc("query", QNameTable.createQName("http://rsmws.example/RSMWebService/","query"), params, returnDesc, faults, null);
        queryOp.setOption("portTypeQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        queryOp.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","queryResponse"));
        queryOp.setOption("ServiceQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        queryOp.setOption("buildNum", "q0834.18");
        queryOp.setOption("ResponseNamespace", "http://rsmws.example/RSMWebService/");
        queryOp.setOption("targetNamespace", "http://rsmws.example/RSMWebService/");
        queryOp.setOption("ResponseLocalPart", "queryResponse");
                queryOp.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","queryRequest"));
                queryOp.setStyle(Style.WRAPPED);
        return queryOp;
    }

    /**
     * Same construction as createDeleteOp for "retrieveCurrentData". Its fault uses
     * retrieve_faultMsg and retrieve_fault, the same fault QNames that createRetrieveHistoricalOp
     * declares.
     */
    private static OperationDesc createRetrieveCurrentDataOp() {
        OperationDesc retrieveCurrentDataOp = null;
        ParameterDesc [] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("","retrieveCurrentDataRequest"), 
                                      ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, false, false, false, false, true, false)
                };
        params[0].setOption("inputPosition", "0");
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("","retrieveCurrentDataResponse"), 
                                      ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, true, false, false, false, true, false);
        returnDesc.setOption("outputPosition", "0");
        returnDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        returnDesc.setOption("partName", "string");
        FaultDesc [] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"), 
                                      QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieve_faultMsg"), "com.ibm.rsmws.RSMFault",  QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieve_fault"), QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"))
                };
        // The name "retrieveCurrentData" must equal its key in initOperationDescriptions, and
        // ResponseLocalPart below repeats the local part of outputMessageQName.
        retrieveCurrentDataOp  = new OperationDesc("retrieveCurrentData", QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieveCurrentData"), params, returnDesc, faults, null);
        retrieveCurrentDataOp.setOption("portTypeQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        retrieveCurrentDataOp.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieveCurrentDataResponse"));
        retrieveCurrentDataOp.setOption("ServiceQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        retrieveCurrentDataOp.setOption("buildNum", "q0834.18");
        retrieveCurrentDataOp.setOption("ResponseNamespace", "http://rsmws.example/RSMWebService/");
        retrieveCurrentDataOp.setOption("targetNamespace", "http://rsmws.example/RSMWebService/");
        retrieveCurrentDataOp.setOption("ResponseLocalPart", "retrieveCurrentDataResponse");
                retrieveCurrentDataOp.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieveCurrentDataRequest"));
                retrieveCurrentDataOp.setStyle(Style.WRAPPED);
        return retrieveCurrentDataOp;
    }

    /**
     * Same construction for "retrieveHistorical". It differs from createRetrieveCurrentDataOp only
     * in the operation, parameter and message names, and its fault descriptor is identical.
     */
    private static OperationDesc createRetrieveHistoricalOp() {
        OperationDesc retrieveHistoricalOp = null;
        ParameterDesc [] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("","retrieveHistoricalRequest"), 
                                      ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, false, false, false, false, true, false)
                };
        params[0].setOption("inputPosition", "0");
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("","retrieveHistoricalResponse"), 
                                      ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, true, false, false, false, true, false);
        returnDesc.setOption("outputPosition", "0");
        returnDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        returnDesc.setOption("partName", "string");
        FaultDesc [] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"), 
                                      QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieve_faultMsg"), "com.ibm.rsmws.RSMFault",  QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieve_fault"), QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"))
                };
        retrieveHistoricalOp  = new OperationDesc("retrieveHistorical", QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieveHistorical"), params, returnDesc, faults, null);
        retrieveHistoricalOp.setOption("portTypeQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        retrieveHistoricalOp.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieveHistoricalResponse"));
        retrieveHistoricalOp.setOption("ServiceQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        retrieveHistoricalOp.setOption("buildNum", "q0834.18");
        retrieveHistoricalOp.setOption("ResponseNamespace", "http://rsmws.example/RSMWebService/");
        retrieveHistoricalOp.setOption("targetNamespace", "http://rsmws.example/RSMWebService/");
        retrieveHistoricalOp.setOption("ResponseLocalPart", "retrieveHistoricalResponse");
                retrieveHistoricalOp.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","retrieveHistoricalRequest"));
                retrieveHistoricalOp.setStyle(Style.WRAPPED);
        return retrieveHistoricalOp;
    }

    /**
     * Same construction as createDeleteOp for "update", with update_faultMsg and update_fault as
     * its fault names and updateResponse as its output message.
     */
    private static OperationDesc createUpdateOp() {
        OperationDesc updateOp = null;
        ParameterDesc [] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("","updateRequest"), 
                                      ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, false, false, false, false, true, false)
                };
        params[0].setOption("inputPosition", "0");
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("","updateResponse"), 
                                      ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), String.class, true, false, false, false, true, false);
        returnDesc.setOption("outputPosition", "0");
        returnDesc.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        returnDesc.setOption("partName", "string");
        FaultDesc [] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"), 
                                      QNameTable.createQName("http://rsmws.example/RSMWebService/","update_faultMsg"), "com.ibm.rsmws.RSMFault",  QNameTable.createQName("http://rsmws.example/RSMWebService/","update_fault"), QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMFault"))
                };
        updateOp  = new OperationDesc("update", QNameTable.createQName("http://rsmws.example/RSMWebService/","update"), params, returnDesc, faults, null);
        updateOp.setOption("portTypeQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        updateOp.setOption("outputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","updateResponse"));
        updateOp.setOption("ServiceQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","RSMWebService"));
        updateOp.setOption("buildNum", "q0834.18");
        updateOp.setOption("ResponseNamespace", "http://rsmws.example/RSMWebService/");
        updateOp.setOption("targetNamespace", "http://rsmws.example/RSMWebService/");
        updateOp.setOption("ResponseLocalPart", "updateResponse");
                updateOp.setOption("inputMessageQName", QNameTable.createQName("http://rsmws.example/RSMWebService/","updateRequest"));
                updateOp.setStyle(Style.WRAPPED);
        return updateOp;
    }

    /**
     * Registers the RSMFault element type, the one XML type this service maps to a custom Java
     * class. It then swaps in a read-only wrapper, so the map handed out by getTypeMappings cannot
     * be altered.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();

        typeMappings.put(
          QNameTable.createQName("http://rsmws.example/RSMWebService/", "RSMFault"),
          RSMFault.class);

        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Returns the shared read-only map itself, not a copy. Calls such as put on it throw
     * UnsupportedOperationException.
     */
    public Map getTypeMappings() {
        return (typeMappings);
    }

    /**
     * Looks up one QName. Any name not in the table yields null, including xsd:string used by
     * every parameter here, while the RSMFault QName in the service namespace yields
     * RSMFault.class. QName equality compares namespace URI and local part, so a QName built
     * elsewhere with the same two values matches the key.
     */
    public Class getJavaType(QName xmlName) {
        return (Class) (typeMappings.get(xmlName));
    }

    /**
     * Returns the per-port operation map, or null for any port other than "RSMWebServiceSOAP". The
     * result is the modifiable inner HashMap, not a copy.
     */
    public Map getOperationDescriptions(String portName) {
        return (Map) operationDescriptions.get(portName);
    }

    /**
     * Two-step lookup that returns null, rather than throwing, when either the port or the
     * operation is unknown. For example, ("RSMWebServiceSOAP", "update") returns the one-element
     * list from createUpdateOp, while ("RSMWebServiceSOAP", "remove") returns null from the inner
     * map.
     */
    public List getOperationDescriptions(String portName, String operationName) {
        Map map = (Map) operationDescriptions.get(portName);
        // Covers an unknown port, where the outer get returns null and calling get on it would
        // throw NullPointerException.
        if (map != null) {
            return (List) map.get(operationName);
        }
        return null;
    }

}
