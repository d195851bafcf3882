// Stand-in for the server's web services client runtime: the base of generated service locators.
// getStub makes the generated stub class of a port for an endpoint address, on the engine's plain
// client service; dynamic calls are not supported.
package com.ibm.ws.webservices.multiprotocol;

import java.net.URL;
import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public abstract class AgnosticService extends com.ibm.ws.webservices.engine.client.Service {

    protected ServiceContext context;

    public AgnosticService(QName serviceName) {
        this(new ServiceContext());
    }

    public AgnosticService(ServiceContext context) {
        this.context = context;
    }

    /** A new stub of the class stubClassName (constructor (URL, javax.xml.rpc.Service)) for the address. */
    protected Remote getStub(String portName, String bindingNamespace, Class serviceEndpointInterface,
            String stubClassName, String address) throws ServiceException {
        try {
            Class stubClass = Class.forName(stubClassName, true, serviceEndpointInterface.getClassLoader());
            return (Remote) stubClass.getConstructor(URL.class, javax.xml.rpc.Service.class).newInstance(new URL(address), null);
        } catch (Exception e) {
            throw new ServiceException("No stub " + stubClassName + " for port " + portName, e);
        }
    }

    public Call createCall(QName portName, String operationName, String namespace) throws ServiceException {
        throw new ServiceException("Dynamic calls are not supported");
    }
}
