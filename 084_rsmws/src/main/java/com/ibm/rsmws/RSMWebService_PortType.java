/*
 * Declares the eight remote operations of the RSM service, each taking one JSON request string and
 * returning one JSON response string. Failures are reported as RSMFault, and every method also
 * declares RemoteException, as required of a java.rmi.Remote subtype.
 */
package com.ibm.rsmws;

public interface RSMWebService_PortType extends java.rmi.Remote {
    public String query(String queryrequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault;
    public String insert(String insertRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault;
    public String delete(String deleteRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault;
    public String update(String updateRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault;
    public String retrieveHistorical(String retrieveRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault;
    public String retrieveCurrentData(String retrieveCurrentDataRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault;
    public String writeCurrentData(String writeCurrentDataRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault;
    public String writeHistoricalData(String writeHistoricalRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault;
}
