/*
 * JAXB root element SubscribeResponse, filled on the server side through its two setters. The
 * reply base is written as the SubscribeResult element and the subscription handle as the
 * ServerSubHandle attribute.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to a subscribe: the reply base and the server's handle of the subscription.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "subscribeResult"
})
@XmlRootElement(name = "SubscribeResponse")
public class SubscribeResponse {

    @XmlElement(name = "SubscribeResult")
    protected ReplyBase subscribeResult;
    // Uses the same attribute name, ServerSubHandle, that SubscriptionCancel reads back. Null
    // omits the attribute.
    @XmlAttribute(name = "ServerSubHandle")
    protected String serverSubHandle;

    public void setSubscribeResult(ReplyBase value) {
        this.subscribeResult = value;
    }

    public void setServerSubHandle(String value) {
        this.serverSubHandle = value;
    }
}
