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
 *         &lt;element name="writeTimeSeriesResponse" type="{http://iic.iss.ibm.com/DAServices/}WriteResponseType"/>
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
    "writeTimeSeriesResponse"
})
@XmlRootElement(name = "writeTimeSeriesResponse")
public class WriteTimeSeriesResponse
    implements Serializable
{

    // Required wrapper for the response body; its results and asyncResponse may still be empty.
    @XmlElement(required = true)
    protected WriteResponseType writeTimeSeriesResponse;

    /**
     * Gets the value of the writeTimeSeriesResponse property.
     * 
     * @return
     *     possible object is
     *     {@link WriteResponseType }
     *     
     */
    public WriteResponseType getWriteTimeSeriesResponse() {
        return writeTimeSeriesResponse;
    }

    /**
     * Sets the value of the writeTimeSeriesResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link WriteResponseType }
     *     
     */
    public void setWriteTimeSeriesResponse(WriteResponseType value) {
        this.writeTimeSeriesResponse = value;
    }

}
