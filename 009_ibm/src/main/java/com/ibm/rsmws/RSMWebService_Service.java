package com.ibm.rsmws;

/**
 * The RSM web service (JAX-RPC service interface): its SOAP port and that port's address.
 */
public interface RSMWebService_Service extends javax.xml.rpc.Service {

    public String getRSMWebServiceSOAPAddress();

    /**
     * Either getter reports a failure to provide the port as a ServiceException.
     */
    public com.ibm.rsmws.RSMWebService_PortType getRSMWebServiceSOAP() throws javax.xml.rpc.ServiceException;

    public com.ibm.rsmws.RSMWebService_PortType getRSMWebServiceSOAP(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
