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
 *         &lt;element name="subscribe" type="{http://iic.iss.ibm.com/DAServices/}SubscribeServiceRequestType"/>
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
    "subscribe"
})
@XmlRootElement(name = "subscribe")
public class Subscribe
    implements Serializable
{

    // The wrapper root element "subscribe" holds a child that is also named subscribe, of type
    // SubscribeServiceRequestType, and not SubscribeRequestType.
    @XmlElement(required = true)
    protected SubscribeServiceRequestType subscribe;

    /**
     * Gets the value of the subscribe property.
     *
     * @return
     *     possible object is
     *     {@link SubscribeServiceRequestType }
     *
     */
    public SubscribeServiceRequestType getSubscribe() {
        // Null unless it was set or unmarshalled; the required flag alone does not guarantee a
        // value.
        return subscribe;
    }

    /**
     * Sets the value of the subscribe property.
     *
     * @param value
     *     allowed object is
     *     {@link SubscribeServiceRequestType }
     *
     */
    public void setSubscribe(SubscribeServiceRequestType value) {
        this.subscribe = value;
    }

}
