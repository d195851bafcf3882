/*
 * Declares the remote contract for six record operations, each taking a user name, a password and
 * a request string, returning a String and reporting failure as RemoteException or RSMFault.
 */
package com.ibm.rsmws;

/**
 * Extending java.rmi.Remote means every method must declare RemoteException, as the interface
 * does.
 */
public interface RSMWSWrapperSoap extends java.rmi.Remote {
    public String retrieveHistorical(String userName, String password, String retrieveHistoricalJSON) throws java.rmi.RemoteException, RSMFault;
    public String retrieveCurrentData(String userName, String password, String retrieveCurrentDataRequest) throws java.rmi.RemoteException, RSMFault;
    public String query(String userName, String password, String naturalQueryJSON) throws java.rmi.RemoteException, RSMFault;
    public String update(String userName, String password, String updateRequest) throws java.rmi.RemoteException, RSMFault;
    public String delete(String userName, String password, String deleteJSON) throws java.rmi.RemoteException, RSMFault;
    public String insert(String userName, String password, String insertJSON) throws java.rmi.RemoteException, RSMFault;
}
