/*
 * Checked exception that carries a ReadFault payload, which the @WebFault annotation binds to the
 * read_fault element in the DAServices namespace.
 */
package com.ibm.iss.iic.daservices;

import javax.xml.ws.WebFault;

@WebFault(name = "read_fault", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
public class ReadFaultMsg extends Exception {
    
    private ReadFault faultInfo;

    public ReadFaultMsg(String message, ReadFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ReadFaultMsg(String message, ReadFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * Returns the payload stored by the constructor, or null if null was passed in.
     */
    public ReadFault getFaultInfo() {
        return this.faultInfo;
    }
}
