/*
 * JAXB binding shared by the read, subscribe, polled refresh and write replies in this package. It
 * is filled through setters and written as attributes only.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * What every reply carries: when the request was received and answered, the client's request
 * handle and the server's state.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplyBase")
public class ReplyBase {

    /**
     * RcvTime, ReplyTime and ServerState are marked required, but marshalling a null field just
     * omits the attribute. A caller must set all three, or the reply lacks them.
     */
    @XmlAttribute(name = "RcvTime", required = true)
    protected XMLGregorianCalendar rcvTime;
    @XmlAttribute(name = "ReplyTime", required = true)
    protected XMLGregorianCalendar replyTime;
    @XmlAttribute(name = "ClientRequestHandle")
    protected String clientRequestHandle;
    @XmlAttribute(name = "ServerState", required = true)
    protected ServerState serverState;

    public void setRcvTime(XMLGregorianCalendar value) {
        this.rcvTime = value;
    }

    public void setReplyTime(XMLGregorianCalendar value) {
        this.replyTime = value;
    }

    /**
     * Null leaves the ClientRequestHandle attribute out of the reply.
     */
    public void setClientRequestHandle(String value) {
        this.clientRequestHandle = value;
    }

    public void setServerState(ServerState value) {
        this.serverState = value;
    }
}
