// Stand-in for the home of the data bus response handler service (bound in JNDI by the start).
package com.sisco.uib.serverproxy.serverproxyfactory;

public class ResponseHandlerHome {

    public ResponseHandler create() {
        return new ResponseHandler();
    }
}
