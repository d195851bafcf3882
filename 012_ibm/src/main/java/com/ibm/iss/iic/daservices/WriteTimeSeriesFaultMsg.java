/*
 * Checked exception that carries a WriteTimeSeriesFault bean as the SOAP fault detail; the
 * @WebFault annotation ties it to the writeTimeSeries_fault element. Callers read that detail
 * through getFaultInfo.
 */
package com.ibm.iss.iic.daservices;

import javax.xml.ws.WebFault;

/**
 * Standard fault
 * 
 */
@WebFault(name = "writeTimeSeries_fault", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
public class WriteTimeSeriesFaultMsg
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private WriteTimeSeriesFault faultInfo;

    public WriteTimeSeriesFaultMsg(String message, WriteTimeSeriesFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * This works like the two-argument form but also keeps the underlying cause, which getCause()
     * returns.
     */
    public WriteTimeSeriesFaultMsg(String message, WriteTimeSeriesFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.ibm.iss.iic.daservices.WriteTimeSeriesFault
     */
    public WriteTimeSeriesFault getFaultInfo() {
        return faultInfo;
    }

}
