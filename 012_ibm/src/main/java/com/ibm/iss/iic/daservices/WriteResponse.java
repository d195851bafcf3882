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
 *         &lt;element name="writeResponse" type="{http://iic.iss.ibm.com/DAServices/}WriteResponseType"/>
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
    "writeResponse"
})
@XmlRootElement(name = "writeResponse")
public class WriteResponse
    implements Serializable
{

    // Required on the wire; a null here fails schema validation but not the setter.
    @XmlElement(required = true)
    protected WriteResponseType writeResponse;

    /**
     * Gets the value of the writeResponse property.
     * 
     * @return
     *     possible object is
     *     {@link WriteResponseType }
     *     
     */
    public WriteResponseType getWriteResponse() {
        return writeResponse;
    }

    /**
     * Sets the value of the writeResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link WriteResponseType }
     *     
     */
    public void setWriteResponse(WriteResponseType value) {
        this.writeResponse = value;
    }

}
