/*
 * Checked exception that pairs a message, and optionally a cause, with a ReadTimeSeriesFault
 * payload, bound by @WebFault to the readTimeSeries_fault element.
 */
package com.ibm.iss.iic.daservices;

import javax.xml.ws.WebFault;

@WebFault(name = "readTimeSeries_fault", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
public class ReadTimeSeriesFaultMsg extends Exception {
    
    private ReadTimeSeriesFault faultInfo;

    public ReadTimeSeriesFaultMsg(String message, ReadTimeSeriesFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Passes the cause to Exception so the underlying error stays in the stack trace.
     */
    public ReadTimeSeriesFaultMsg(String message, ReadTimeSeriesFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public ReadTimeSeriesFault getFaultInfo() {
        return this.faultInfo;
    }
}
