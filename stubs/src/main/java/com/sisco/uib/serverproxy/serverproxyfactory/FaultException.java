// Stand-in for the fault a bus client receives instead of a response: the fault code and text the
// server adapter sent through its ResponseHandler.
package com.sisco.uib.serverproxy.serverproxyfactory;

public class FaultException extends Exception {

    private static final long serialVersionUID = 1L;

    private final FaultCode faultCode;

    public FaultException(FaultCode faultCode, String faultString) {
        super(faultCode + ": " + faultString);
        this.faultCode = faultCode;
    }

    public FaultCode getFaultCode() {
        return faultCode;
    }
}
