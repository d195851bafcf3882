/*
 * Wraps a remote web-service port behind the same interface, forwarding each operation to a cached
 * JAX-RPC stub. The stub is resolved by a JNDI lookup when enabled, falling back to a service
 * locator. The endpoint address is kept in step between the `_endpoint` field and the stub's
 * endpoint property. Any call that finds no cached stub re-runs the resolution first, so calling
 * `useJNDI` or a failed start simply defers the lookup to the next use.
 */
package com.ibm.rsmws;

public class RSMWebService_PortTypeProxy implements com.ibm.rsmws.RSMWebService_PortType {
  /**
   * Chooses whether initialization tries the JNDI lookup before the locator; defaults to true.
   */
  private boolean _useJNDI = true;
  /**
   * Stays null until a caller sets it or it is copied from the first successfully created stub.
   */
  private String _endpoint = null;
  /**
   * Cached stub shared by every delegating method; null means the next call must initialize.
   */
  private com.ibm.rsmws.RSMWebService_PortType __rSMWebService_PortType = null;
  
  public RSMWebService_PortTypeProxy() {
    _initRSMWebService_PortTypeProxy();
  }
  
  
  /**
   * Builds the stub in order: JNDI lookup, then locator fallback, then endpoint synchronization.
   */
  private void _initRSMWebService_PortTypeProxy() {
    if (_useJNDI) {
      try {
        javax.naming.InitialContext ctx = new javax.naming.InitialContext();
        com.ibm.rsmws.RSMWebService_Service service = (com.ibm.rsmws.RSMWebService_Service) ctx.lookup("java:comp/env/service/RSMWebService");
        __rSMWebService_PortType = service.getRSMWebServiceSOAP();
      }
      catch (javax.naming.NamingException ne) {
        // Lookup errors are swallowed and printed only when the `DEBUG_PROXY` system property
        // equals "true", ignoring case.
        if ("true".equalsIgnoreCase(System.getProperty("DEBUG_PROXY"))) {
          System.out.println("javax.naming.NamingException: " + ne.getMessage() + "");
          ne.printStackTrace(System.out);
        }
      }
      catch (javax.xml.rpc.ServiceException se) {
        if ("true".equalsIgnoreCase(System.getProperty("DEBUG_PROXY"))) {
          System.out.println("javax.xml.rpc.ServiceException: " + se.getMessage() + "");
          se.printStackTrace(System.out);
        }
      }
    }
    // Reached with a null stub either when JNDI is disabled or when the lookup failed.
    if (__rSMWebService_PortType == null) {
      try {
        __rSMWebService_PortType = (new com.ibm.rsmws.RSMWebService_ServiceLocator()).getRSMWebServiceSOAP();
      }
      catch (javax.xml.rpc.ServiceException se) {
        if ("true".equalsIgnoreCase(System.getProperty("DEBUG_PROXY"))) {
          System.out.println("javax.xml.rpc.ServiceException: " + se.getMessage() + "");
          se.printStackTrace(System.out);
        }
      }
    }
    if (__rSMWebService_PortType != null) {
      // A caller-set endpoint overrides the stub's default address; otherwise the stub's address
      // is adopted so `getEndpoint` reports it.
      if (_endpoint != null)
        ((javax.xml.rpc.Stub)__rSMWebService_PortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
      else
        _endpoint = (String)((javax.xml.rpc.Stub)__rSMWebService_PortType)._getProperty("javax.xml.rpc.service.endpoint.address");
    }
    
  }
  
  
  /**
   * Clearing the stub forces re-resolution on the next call. An address already held in
   * `_endpoint` is then pushed onto the new stub.
   */
  public void useJNDI(boolean useJNDI) {
    _useJNDI = useJNDI;
    __rSMWebService_PortType = null;
    
  }
  
  /**
   * Returns null only if no endpoint was set and no stub has been obtained yet.
   */
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    // With no stub yet, the value is only stored and is applied when initialization next succeeds.
    _endpoint = endpoint;
    if (__rSMWebService_PortType != null)
      ((javax.xml.rpc.Stub)__rSMWebService_PortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  
  public java.lang.String query(java.lang.String queryrequest) throws java.rmi.RemoteException, com.ibm.rsmws.RSMFault{
    // Each operation method follows this pattern: initialize lazily if needed, then delegate
    // unchanged.
    if (__rSMWebService_PortType == null)
      _initRSMWebService_PortTypeProxy();
    return __rSMWebService_PortType.query(queryrequest);
  }
  
  public java.lang.String insert(java.lang.String insertRequest) throws java.rmi.RemoteException, com.ibm.rsmws.RSMFault{
    if (__rSMWebService_PortType == null)
      _initRSMWebService_PortTypeProxy();
    return __rSMWebService_PortType.insert(insertRequest);
  }
  
  public java.lang.String delete(java.lang.String deleteRequest) throws java.rmi.RemoteException, com.ibm.rsmws.RSMFault{
    if (__rSMWebService_PortType == null)
      _initRSMWebService_PortTypeProxy();
    return __rSMWebService_PortType.delete(deleteRequest);
  }
  
  public java.lang.String update(java.lang.String updateRequest) throws java.rmi.RemoteException, com.ibm.rsmws.RSMFault{
    if (__rSMWebService_PortType == null)
      _initRSMWebService_PortTypeProxy();
    return __rSMWebService_PortType.update(updateRequest);
  }
  
  public java.lang.String retrieveHistorical(java.lang.String retrieveHistoricalRequest) throws java.rmi.RemoteException, com.ibm.rsmws.RSMFault{
    if (__rSMWebService_PortType == null)
      _initRSMWebService_PortTypeProxy();
    return __rSMWebService_PortType.retrieveHistorical(retrieveHistoricalRequest);
  }
  
  public java.lang.String retrieveCurrentData(java.lang.String retrieveCurrentDataRequest) throws java.rmi.RemoteException, com.ibm.rsmws.RSMFault{
    if (__rSMWebService_PortType == null)
      _initRSMWebService_PortTypeProxy();
    return __rSMWebService_PortType.retrieveCurrentData(retrieveCurrentDataRequest);
  }
  
  public java.lang.String writeCurrentData(java.lang.String writeCurrentDataRequest) throws java.rmi.RemoteException, com.ibm.rsmws.RSMFault{
    if (__rSMWebService_PortType == null)
      _initRSMWebService_PortTypeProxy();
    return __rSMWebService_PortType.writeCurrentData(writeCurrentDataRequest);
  }
  
  public java.lang.String writeHistoricalData(java.lang.String writeHistoricalRequest) throws java.rmi.RemoteException, com.ibm.rsmws.RSMFault{
    if (__rSMWebService_PortType == null)
      _initRSMWebService_PortTypeProxy();
    return __rSMWebService_PortType.writeHistoricalData(writeHistoricalRequest);
  }
    
  /**
   * Exposes the underlying stub, initializing it first if none is cached.
   */
  public com.ibm.rsmws.RSMWebService_PortType getRSMWebService_PortType() {
    if (__rSMWebService_PortType == null)
      _initRSMWebService_PortTypeProxy();
    return __rSMWebService_PortType;
  }
  
}
