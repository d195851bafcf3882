/*
 * Client-side locator for a SOAP web service with a single port, built on a multiprotocol agnostic
 * service base. The address comes from an override in the shared service context, or else from a
 * fixed default. Stub creation asks the base class's getStub for a stub, using the port name, the
 * binding namespace from a lazily built map and the stub class name, and then sets the stub's WSDD
 * port name. Both getPort variants route to that path, while getPorts and getCalls expose the
 * port's QName and ready-made Call objects for its six operations. A prefix set through
 * setPortNamePrefix affects only stubs created after it is set.
 */
package com.ibm.rsmws;

public class RSMWebService_ServiceLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, com.ibm.rsmws.RSMWebService_Service {

    public RSMWebService_ServiceLocator() {
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/", "RSMWebService"));
        // Both constructors register the same locator name on the inherited context. The
        // no-argument one builds the same service QName that getServiceName returns.
        context.setLocatorName("com.ibm.rsmws.RSMWebService_ServiceLocator");
    }

    public RSMWebService_ServiceLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext ctx) {
        super(ctx);
        context.setLocatorName("com.ibm.rsmws.RSMWebService_ServiceLocator");
    }

    // Default endpoint, used unless the service context overrides it
    private final String RSMWebServiceSOAP_address = "http://localhost:9083/RSMWebService/services/RSMWebServiceSOAP";

    public String getRSMWebServiceSOAPAddress() {
        // The default address is returned when there is no override map at all, or when the map
        // has no entry for "RSMWebServiceSOAP".
        if (context.getOverriddingEndpointURIs() == null) {
           return RSMWebServiceSOAP_address;
        }
        String overriddingEndpoint = (String)context.getOverriddingEndpointURIs().get("RSMWebServiceSOAP");
        if (overriddingEndpoint != null)
        {
            return overriddingEndpoint;
        }
        return RSMWebServiceSOAP_address;
    }

    // The WSDD port name.
    private String RSMWebServiceSOAPPortName = "RSMWebServiceSOAP";
    private String RSMWebServiceSOAPWSDDPortName = "RSMWebServiceSOAP";

    public String getRSMWebServiceSOAPWSDDPortName() {
        return RSMWebServiceSOAPWSDDPortName;
    }

    public void setRSMWebServiceSOAPWSDDPortName(String name) {
        RSMWebServiceSOAPWSDDPortName = name;
    }

    public com.ibm.rsmws.RSMWebService_PortType getRSMWebServiceSOAP() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            // The address from getRSMWebServiceSOAPAddress may be an override string, so it is
            // parsed here rather than assumed valid.
            endpoint = new java.net.URL(getRSMWebServiceSOAPAddress());
        }
        catch (java.net.MalformedURLException e) {
            // An unparsable address, such as one with no scheme, yields null instead of an
            // exception, so callers must check the result.
            return null;
        }
        return getRSMWebServiceSOAP(endpoint);
    }

    public com.ibm.rsmws.RSMWebService_PortType getRSMWebServiceSOAP(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        com.ibm.rsmws.RSMWebService_PortType _stub = null;
        // The namespace looked up here is the SOAP binding namespace from port2NamespaceMap, and
        // the stub class is named by string for the base class to load.
        _stub = (com.ibm.rsmws.RSMWebService_PortType) getStub(RSMWebServiceSOAPPortName, (java.lang.String)getPort2NamespaceMap().get(RSMWebServiceSOAPPortName), com.ibm.rsmws.RSMWebService_PortType.class, "com.ibm.rsmws.RSMWebServiceSOAPStub", portAddress.toString());

        // The WSDD port name, which may be prefixed, is applied only when the stub is an engine
        // Stub; any other result is returned unchanged.
        if (_stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) _stub).setPortName(RSMWebServiceSOAPWSDDPortName);
            return _stub;
        }
        return _stub;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Any interface that the port type is assignable from is served by this port, and any
            // Throwable raised while building the stub is wrapped in a ServiceException.
            if (com.ibm.rsmws.RSMWebService_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                return getRSMWebServiceSOAP();
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        String inputPortName = portName.getLocalPart();
        // Only the local part of the QName is compared, so the namespace is not checked.
        if ("RSMWebServiceSOAP".equals(inputPortName)) {
            return getRSMWebServiceSOAP();
        }
        else  {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    public void setPortNamePrefix(String prefix) {
        // For example, the prefix "app" gives "app/RSMWebServiceSOAP". Each call rebuilds the name
        // from the unprefixed port name, so prefixes do not accumulate.
        this.RSMWebServiceSOAPWSDDPortName = prefix+"/"+this.RSMWebServiceSOAPPortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://rsmws.ibm.com/RSMWebService/", "RSMWebService");
    }

    private java.util.Map port2NamespaceMap = null;

    /**
     * Synchronized so that the map is built once even when stubs are requested from several
     * threads.
     */
    protected synchronized java.util.Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();
            port2NamespaceMap.put("RSMWebServiceSOAP","http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            // Each port name in the map is qualified with the service namespace, so this yields
            // one QName, and the set is reused on later calls.
            ports = new java.util.HashSet();
            String serviceNamespace = getServiceName().getNamespaceURI();
            java.util.Iterator portNames = getPort2NamespaceMap().keySet().iterator();
            while (portNames.hasNext()) {
                ports.add(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(serviceNamespace,(String)portNames.next()));
            }
        }
        return ports.iterator();
    }

    public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName)
                                throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
        String inputPortName = portName.getLocalPart();
        if ("RSMWebServiceSOAP".equals(inputPortName)) {
            // Six Calls are created, one per operation, in fixed order.
            javax.xml.rpc.Call[] _calls = new javax.xml.rpc.Call[6];
            _calls[0] = createCall(portName, "query", "null");
            _calls[1] = createCall(portName, "insert", "null");
            _calls[2] = createCall(portName, "delete", "null");
            _calls[3] = createCall(portName, "update", "null");
            _calls[4] = createCall(portName, "retrieveHistorical", "null");
            _calls[5] = createCall(portName, "retrieveCurrentData", "null");
            return _calls;
        }
        else {
            // Any local part other than "RSMWebServiceSOAP" is rejected.
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
    }

}
