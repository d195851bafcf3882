/*
 * JAXB root element SubscriptionCancel, unmarshalled from a request and made of attributes only:
 * the server's subscription handle and the client's request handle.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Current data request: cancel a subscription.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SubscriptionCancel")
public class SubscriptionCancel {

    @XmlAttribute(name = "ServerSubHandle")
    protected String serverSubHandle;
    /**
     * Carried directly as an attribute here, not inside an Options element as in the other
     * requests. It is null when absent.
     */
    @XmlAttribute(name = "ClientRequestHandle")
    protected String clientRequestHandle;

    public String getServerSubHandle() {
        return serverSubHandle;
    }

    public String getClientRequestHandle() {
        return clientRequestHandle;
    }
}
