package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubscriptionDataRequestType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SubscriptionDataRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dataRequestList" type="{http://iic.iss.ibm.com/DAServices/}SubscriptionDataRequestListType"/>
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
@XmlType(name = "SubscriptionDataRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "dataRequestList",
    "any"
})
public class SubscriptionDataRequestType
    implements Serializable
{

    // Required, but it can still be null on an object built by hand.
    @XmlElement(required = true)
    protected SubscriptionDataRequestListType dataRequestList;
    // Collects extension elements that follow dataRequestList in lax mode.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the dataRequestList property.
     *
     * @return
     *     possible object is
     *     {@link SubscriptionDataRequestListType }
     *
     */
    public SubscriptionDataRequestListType getDataRequestList() {
        return dataRequestList;
    }

    /**
     * Sets the value of the dataRequestList property.
     *
     * @param value
     *     allowed object is
     *     {@link SubscriptionDataRequestListType }
     *
     */
    public void setDataRequestList(SubscriptionDataRequestListType value) {
        this.dataRequestList = value;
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
        // Created on first use, so this never returns null.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
