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
 *         &lt;element name="da_fault" type="{http://iic.iss.ibm.com/DAServices/}DAFaultListType"/>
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
    "daFault"
})
@XmlRootElement(name = "subscribe_fault")
public class SubscribeFault
    implements Serializable
{

    // The Java name daFault maps to the XML element da_fault; renaming the field does not change
    // the wire name, but changing the annotation does.
    @XmlElement(name = "da_fault", required = true)
    protected DAFaultListType daFault;

    /**
     * Gets the value of the daFault property.
     *
     * @return
     *     possible object is
     *     {@link DAFaultListType }
     *
     */
    public DAFaultListType getDaFault() {
        // Can return null when the fault was built without a fault list.
        return daFault;
    }

    /**
     * Sets the value of the daFault property.
     *
     * @param value
     *     allowed object is
     *     {@link DAFaultListType }
     *
     */
    public void setDaFault(DAFaultListType value) {
        this.daFault = value;
    }

}
