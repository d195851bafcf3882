package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Options of a request; the client's request handle is echoed in the reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestOptions")
public class RequestOptions {

    @XmlAttribute(name = "ClientRequestHandle")
    protected String clientRequestHandle;

    /**
     * Null when the request gives no handle. Passing it on as is leaves the reply's handle
     * attribute out.
     */
    public String getClientRequestHandle() {
        return clientRequestHandle;
    }
}
