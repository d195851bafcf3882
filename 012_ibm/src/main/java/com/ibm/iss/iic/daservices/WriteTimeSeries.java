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
 *         &lt;element name="writeTimeSeries" type="{http://iic.iss.ibm.com/DAServices/}WriteRequestType"/>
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
    "writeTimeSeries"
})
@XmlRootElement(name = "writeTimeSeries")
public class WriteTimeSeries
    implements Serializable
{

    // Wraps the request under the writeTimeSeries root element; it must be set before marshalling.
    @XmlElement(required = true)
    protected WriteRequestType writeTimeSeries;

    /**
     * Gets the value of the writeTimeSeries property.
     * 
     * @return
     *     possible object is
     *     {@link WriteRequestType }
     *     
     */
    public WriteRequestType getWriteTimeSeries() {
        return writeTimeSeries;
    }

    /**
     * Sets the value of the writeTimeSeries property.
     * 
     * @param value
     *     allowed object is
     *     {@link WriteRequestType }
     *     
     */
    public void setWriteTimeSeries(WriteRequestType value) {
        this.writeTimeSeries = value;
    }

}
