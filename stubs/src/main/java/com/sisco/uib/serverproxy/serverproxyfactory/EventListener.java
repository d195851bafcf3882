// Stand-in for the data bus server proxy library's EventListener: what a server proxy tells the
// server adapter's listener about its registration and its clients.
package com.sisco.uib.serverproxy.serverproxyfactory;

import java.rmi.RemoteException;

public interface EventListener {

    void onServerRegistrationSucceeded(ServerProxy serverProxy) throws RemoteException;

    void onServerRegistrationFailed(ServerProxy serverProxy, String reason) throws RemoteException;

    void onClientRegistrationSucceeded(ServerProxy serverProxy, ClientInfo clientInfo) throws RemoteException;

    void onClientRegistrationFailed(ServerProxy serverProxy, ClientInfo clientInfo, String reason)
            throws RemoteException;

    void onClientDeregistered(ServerProxy serverProxy, ClientInfo clientInfo) throws RemoteException;
}
