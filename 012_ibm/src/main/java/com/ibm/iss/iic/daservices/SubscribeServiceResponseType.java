package com.ibm.iss.iic.daservices;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubscribeServiceResponseType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SubscribeServiceResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sessionId" type="{http://iic.iss.ibm.com/DAServices/}SessionIdType" minOccurs="0"/>
 *         &lt;element name="subscriptionId" type="{http://iic.iss.ibm.com/DAServices/}SubscriptionIdType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeServiceResponseType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "sessionId",
    "subscriptionId"
})
public class SubscribeServiceResponseType
    implements Serializable
{

    // Both fields are boxed because they are optional: null leaves the element out, while 0 would
    // be written as a value.
    protected Long sessionId;
    protected Long subscriptionId;

    /**
     * Gets the value of the sessionId property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getSessionId() {
        // Null when the response carried no sessionId, so unboxing into a long without a check
        // throws a NullPointerException.
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setSessionId(Long value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the subscriptionId property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getSubscriptionId() {
        // Null when no subscription id came back; check before unboxing.
        return subscriptionId;
    }

    /**
     * Sets the value of the subscriptionId property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setSubscriptionId(Long value) {
        this.subscriptionId = value;
    }

}
