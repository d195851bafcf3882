// Stand-in for the data bus server proxy factory service: it creates one server proxy per server
// adapter, registers it with the bus registrar named in its configuration (registration fails
// without one), drops it when the adapter is taken off the bus, and carries the responses of the
// adapters back to the requesting clients. One factory serves the JVM; clients find a server's
// proxy by its GUID.
package com.sisco.uib.serverproxy.serverproxyfactory;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ServerProxyFactory {

    private static final ServerProxyFactory DEFAULT = new ServerProxyFactory();

    private volatile UIBConfiguration uibConfiguration;
    private final Map<String, ServerProxy> proxies = new ConcurrentHashMap<String, ServerProxy>();
    private final Map<String, Object> replies = new ConcurrentHashMap<String, Object>();
    private final AtomicInteger ids = new AtomicInteger();

    public static ServerProxyFactory getDefault() {
        return DEFAULT;
    }

    public void setUibConfiguration(UIBConfiguration uibConfiguration) {
        this.uibConfiguration = uibConfiguration;
    }

    public ServerProxy createServerProxy(ServerInfo serverInfo, ServerAdapter serverAdapter,
            EventListener eventListener) throws RemoteException {
        UIBConfiguration c = uibConfiguration;
        String reason = c == null ? "no UIB configuration"
                : c.getUibRegistrarQueueName() == null ? "no UIB registrar queue" : null;
        ServerProxy proxy = new ServerProxy(this, serverInfo, serverAdapter, eventListener, reason == null);
        proxies.put(serverInfo.getUibGUID(), proxy);
        if (reason == null) {
            eventListener.onServerRegistrationSucceeded(proxy);
        } else {
            eventListener.onServerRegistrationFailed(proxy, reason);
        }
        return proxy;
    }

    /** The proxy of the server adapter registered under this GUID, or null. */
    public ServerProxy getServerProxy(String uibGUID) {
        return proxies.get(uibGUID);
    }

    /**
     * Takes the server adapter registered under this GUID off the bus: its proxy is dropped and its
     * client sessions closed. False when no proxy has this GUID.
     */
    public boolean removeServerProxy(String uibGUID) throws RemoteException {
        ServerProxy proxy = proxies.remove(uibGUID);
        if (proxy == null) {
            return false;
        }
        proxy.closeSessions();
        return true;
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    void reply(int sessionId, int requestId, Object reply) {
        replies.put(sessionId + ":" + requestId, reply);
    }

    Object takeReply(int sessionId, int requestId) {
        return replies.remove(sessionId + ":" + requestId);
    }
}
