package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ModifySubscriptionRequestType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ModifySubscriptionRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request" type="{http://iic.iss.ibm.com/DAServices/}SubscriptionDataRequestType" minOccurs="0"/>
 *         &lt;element name="subscriptionId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModifySubscriptionRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "request",
    "subscriptionId",
    "any"
})
public class ModifySubscriptionRequestType implements Serializable{ 

    // A null request is allowed because the element is optional; it is left out of the output when
    // null.
    protected SubscriptionDataRequestType request;
    // A primitive long cannot tell an absent value from zero; it defaults to 0 when the element is
    // missing, and 0 is then always written.
    protected long subscriptionId;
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
     * Gets the value of the subscriptionId property.
     * 
     */
    public long getSubscriptionId() {
        // This returns 0 if the element was never set or read.
        return subscriptionId;
    }

    /**
     * Sets the value of the subscriptionId property.
     * 
     */
    public void setSubscriptionId(long value) {
        this.subscriptionId = value;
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
        // The list is created on first access, so callers can add to it without a null check.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
