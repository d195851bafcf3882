package com.ibm.iss.iic.daservices;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="subscribeResponse" type="{http://iic.iss.ibm.com/DAServices/}SubscribeServiceResponseType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "subscribeResponse"
})
@XmlRootElement(name = "subscribeResponse")
public class SubscribeResponse
    implements Serializable
{

    // The root element and its child share the name subscribeResponse; the child is the
    // service-level response type.
    @XmlElement(required = true)
    protected SubscribeServiceResponseType subscribeResponse;

    /**
     * Gets the value of the subscribeResponse property.
     *
     * @return
     *     possible object is
     *     {@link SubscribeServiceResponseType }
     *
     */
    public SubscribeServiceResponseType getSubscribeResponse() {
        // Can be null if it was never set; the required flag is enforced only by schema
        // validation.
        return subscribeResponse;
    }

    /**
     * Sets the value of the subscribeResponse property.
     *
     * @param value
     *     allowed object is
     *     {@link SubscribeServiceResponseType }
     *
     */
    public void setSubscribeResponse(SubscribeServiceResponseType value) {
        this.subscribeResponse = value;
    }

}
