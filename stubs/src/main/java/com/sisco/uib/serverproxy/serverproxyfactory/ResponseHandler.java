// Stand-in for the data bus response handler service: a server adapter answers each request through
// it, with a response or a fault, which the server proxy hands back to the requesting client
// session.
package com.sisco.uib.serverproxy.serverproxyfactory;

import java.rmi.RemoteException;

public class ResponseHandler {

    public void onResponse(int sessionId, int requestId, byte[] response, String requestType) throws RemoteException {
        ServerProxyFactory.getDefault().reply(sessionId, requestId, response);
    }

    public void onFault(int sessionId, int requestId, FaultCode faultCode, String faultString, byte[] detail,
            String requestType) throws RemoteException {
        ServerProxyFactory.getDefault().reply(sessionId, requestId, new FaultException(faultCode, faultString));
    }
}
