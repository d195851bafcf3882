// Stand-in for the server's web services engine (JAX-RPC client runtime): a failed call. A SOAP
// fault whose detail is a declared fault of the operation carries that fault as its user exception.
package com.ibm.ws.webservices.engine;

import java.rmi.RemoteException;

public class WebServicesFault extends RemoteException {

    private static final long serialVersionUID = 1L;

    private Exception userException;

    public WebServicesFault(String message) {
        super(message);
    }

    public WebServicesFault(String message, Throwable cause) {
        super(message, cause);
    }

    public Exception getUserException() {
        return userException;
    }

    public void setUserException(Exception userException) {
        this.userException = userException;
    }

    public static WebServicesFault makeFault(Exception e) {
        if (e instanceof WebServicesFault) {
            return (WebServicesFault) e;
        }
        return new WebServicesFault(e.toString(), e);
    }
}
