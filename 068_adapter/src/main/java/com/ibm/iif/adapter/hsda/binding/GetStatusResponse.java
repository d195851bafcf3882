/*
 * JAXB binding of the status reply, with a GetStatusResult reply base written before the Status
 * element. Both are set only through setters, and one that is never set stays null and is left out
 * of the XML.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to a status request: the reply base and the server's status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getStatusResult",
    "status"
})
@XmlRootElement(name = "GetStatusResponse")
public class GetStatusResponse {

    @XmlElement(name = "GetStatusResult")
    protected ReplyBase getStatusResult;
    @XmlElement(name = "Status")
    protected ServerStatus status;

    public void setGetStatusResult(ReplyBase value) {
        this.getStatusResult = value;
    }

    public void setStatus(ServerStatus value) {
        this.status = value;
    }
}
