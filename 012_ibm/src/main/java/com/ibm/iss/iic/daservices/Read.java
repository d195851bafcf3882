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
 *         &lt;element name="read" type="{http://iic.iss.ibm.com/DAServices/}ReadRequestType"/>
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
    "read"
})
@XmlRootElement(name = "read")
public class Read implements Serializable {


    // The wrapper element and this child are both named "read"; the required child stays null
    // until it is set.
    @XmlElement(required = true)
    protected ReadRequestType read;

    /**
     * Gets the value of the read property.
     * 
     * @return
     *     possible object is
     *     {@link ReadRequestType }
     *     
     */
    public ReadRequestType getRead() {
        // This returns null until it is set or read in.
        return read;
    }

    /**
     * Sets the value of the read property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReadRequestType }
     *     
     */
    public void setRead(ReadRequestType value) {
        this.read = value;
    }

}
