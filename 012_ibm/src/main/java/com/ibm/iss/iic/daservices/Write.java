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
 *         &lt;element name="write" type="{http://iic.iss.ibm.com/DAServices/}WriteRequestType"/>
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
    "write"
})
@XmlRootElement(name = "write")
public class Write
    implements Serializable
{

    // The root element "write" wraps a child that is also called write, of type WriteRequestType.
    @XmlElement(required = true)
    protected WriteRequestType write;

    /**
     * Gets the value of the write property.
     *
     * @return
     *     possible object is
     *     {@link WriteRequestType }
     *
     */
    public WriteRequestType getWrite() {
        // Null unless it was set, since the required flag is not enforced here.
        return write;
    }

    /**
     * Sets the value of the write property.
     *
     * @param value
     *     allowed object is
     *     {@link WriteRequestType }
     *
     */
    public void setWrite(WriteRequestType value) {
        this.write = value;
    }

}
