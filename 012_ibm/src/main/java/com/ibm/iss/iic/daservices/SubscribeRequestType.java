package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubscribeRequestType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SubscribeRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request" type="{http://iic.iss.ibm.com/DAServices/}SubscriptionDataRequestType" minOccurs="0"/>
 *         &lt;element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="refreshInterval" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "request",
    "sessionId",
    "refreshInterval",
    "any"
})
public class SubscribeRequestType
    implements Serializable
{

    // Optional in the schema, so it can be null; sessionId and refreshInterval are primitives and
    // always marshal, with 0 when unset.
    protected SubscriptionDataRequestType request;
    protected long sessionId;
    // The unit is not stated by this class or its schema.
    protected long refreshInterval;
    // Holds extension elements that come after refreshInterval; lax binding keeps elements of
    // unknown type as DOM nodes.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the request property.
     *
     * @return
     *     possible object is
     *     {@link SubscriptionDataRequestType }
     *
     */
    public SubscriptionDataRequestType getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     *     allowed object is
     *     {@link SubscriptionDataRequestType }
     *
     */
    public void setRequest(SubscriptionDataRequestType value) {
        this.request = value;
    }

    /**
     * Gets the value of the sessionId property.
     *
     */
    public long getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     */
    public void setSessionId(long value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the refreshInterval property.
     *
     */
    public long getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Sets the value of the refreshInterval property.
     *
     */
    public void setRefreshInterval(long value) {
        this.refreshInterval = value;
    }

    /**
     * Gets the value of the any property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     *
     *
     */
    public List<Object> getAny() {
        // Lazily created, so an unmarshalled request without extensions still gets an empty,
        // modifiable list.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
