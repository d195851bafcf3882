/*
 * JAXB root element SubscriptionCancelResponse, with no reply base and only the
 * ClientRequestHandle attribute, which is set before marshalling.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to a subscription cancel.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SubscriptionCancelResponse")
public class SubscriptionCancelResponse {

    @XmlAttribute(name = "ClientRequestHandle")
    protected String clientRequestHandle;

    /**
     * Null leaves the attribute out, giving an empty SubscriptionCancelResponse element.
     */
    public void setClientRequestHandle(String value) {
        this.clientRequestHandle = value;
    }
}
