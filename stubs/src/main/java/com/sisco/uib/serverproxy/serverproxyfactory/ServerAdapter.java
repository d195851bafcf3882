// Stand-in for the data bus server proxy library's ServerAdapter: what a server proxy calls on the
// server adapter it was created for (client sessions and the requests and faults they send).
package com.sisco.uib.serverproxy.serverproxyfactory;

import java.rmi.RemoteException;

public interface ServerAdapter {

    void openSession(ServerProxy serverProxy, int sessionId, ClientInfo clientInfo) throws RemoteException;

    void closeSession(ServerProxy serverProxy, int sessionId) throws RemoteException;

    void processRequest(ServerProxy serverProxy, int sessionId, int requestId, byte[] request, String requestType)
            throws RemoteException;

    void processFault(ServerProxy serverProxy, int sessionId, byte[] faultMessage) throws RemoteException;
}
