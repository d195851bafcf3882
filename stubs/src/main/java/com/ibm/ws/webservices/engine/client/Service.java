// Stand-in for the server's web services engine (JAX-RPC client runtime): the plain service a
// generated stub runs on when it is given none: the engine and the connection to an address. It
// has no ports or dynamic calls of its own (the generated stubs make the calls).
package com.ibm.ws.webservices.engine.client;

import java.net.URL;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

import com.ibm.ws.webservices.engine.WebServicesEngine;

public class Service implements javax.xml.rpc.Service {

    private final WebServicesEngine engine = new WebServicesEngine();

    public WebServicesEngine getEngine() {
        return engine;
    }

    public Connection getConnection(URL endpoint) {
        return endpoint == null ? null : new Connection(endpoint);
    }

    public java.rmi.Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("This service has no port " + portName);
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("This service has no port of " + serviceEndpointInterface);
    }

    public Call[] getCalls(QName portName) throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported");
    }

    public Call createCall(QName portName) throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported");
    }

    public Call createCall(QName portName, QName operationName) throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported");
    }

    public Call createCall(QName portName, String operationName) throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported");
    }

    public Call createCall() throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported");
    }

    /**
     * Always null in this stub, unlike a JAX-RPC service, which gives its own service name.
     */
    public QName getServiceName() {
        return null;
    }

    public Iterator getPorts() throws ServiceException {
        return Collections.emptyList().iterator();
    }

    public URL getWSDLDocumentLocation() {
        return null;
    }

    public TypeMappingRegistry getTypeMappingRegistry() {
        return null;
    }

    public HandlerRegistry getHandlerRegistry() {
        return null;
    }
}
