// Stand-in for the data bus server proxy of one server adapter: it opens and closes the sessions of
// bus clients, passes each request of a session to the server adapter (as "hsda" or "tsda" by the
// server's interface type) and returns the response or fault the adapter sent back.
package com.sisco.uib.serverproxy.serverproxyfactory;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerProxy {

    private final ServerProxyFactory factory;
    private final ServerInfo serverInfo;
    private final ServerAdapter serverAdapter;
    private final EventListener eventListener;
    private final boolean registered;
    private final Map<Integer, ClientInfo> sessions = new ConcurrentHashMap<Integer, ClientInfo>();

    ServerProxy(ServerProxyFactory factory, ServerInfo serverInfo, ServerAdapter serverAdapter,
            EventListener eventListener, boolean registered) {
        this.factory = factory;
        this.serverInfo = serverInfo;
        this.serverAdapter = serverAdapter;
        this.eventListener = eventListener;
        this.registered = registered;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public boolean isRegistered() {
        return registered;
    }

    /** A client's new session with the server adapter; refused while the server is not registered. */
    public int openSession(ClientInfo clientInfo) throws RemoteException {
        if (!registered) {
            eventListener.onClientRegistrationFailed(this, clientInfo, "server " + serverInfo.getName() + " is not registered");
            throw new RemoteException("server " + serverInfo.getName() + " is not registered");
        }
        int sessionId = factory.nextId();
        sessions.put(sessionId, clientInfo);
        serverAdapter.openSession(this, sessionId, clientInfo);
        eventListener.onClientRegistrationSucceeded(this, clientInfo);
        return sessionId;
    }

    public void closeSession(int sessionId) throws RemoteException {
        ClientInfo clientInfo = sessions.remove(sessionId);
        if (clientInfo != null) {
            serverAdapter.closeSession(this, sessionId);
            eventListener.onClientDeregistered(this, clientInfo);
        }
    }

    void closeSessions() throws RemoteException {
        for (Integer sessionId : new ArrayList<Integer>(sessions.keySet())) {
            closeSession(sessionId);
        }
    }

    /** Sends a request of the session to the server adapter and returns its response. */
    public byte[] request(int sessionId, byte[] message) throws RemoteException, FaultException {
        if (!sessions.containsKey(sessionId)) {
            throw new RemoteException("no open session " + sessionId + " on server " + serverInfo.getName());
        }
        int requestId = factory.nextId();
        String type = serverInfo.getInterfaceType() == InterfaceType.HSDA ? "hsda" : "tsda";
        serverAdapter.processRequest(this, sessionId, requestId, message, type);
        Object reply = factory.takeReply(sessionId, requestId);
        if (reply instanceof FaultException) {
            throw (FaultException) reply;
        }
        if (reply == null) {
            throw new RemoteException("server " + serverInfo.getName() + " sent no response to request " + requestId);
        }
        return (byte[]) reply;
    }
}
