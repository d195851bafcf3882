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
 *         &lt;element name="readTimeSeriesResponse" type="{http://iic.iss.ibm.com/DAServices/}ReadResponseType"/>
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
    "readTimeSeriesResponse"
})
@XmlRootElement(name = "readTimeSeriesResponse")
public class ReadTimeSeriesResponse
    implements Serializable
{

    // The root element and its single child share the name readTimeSeriesResponse, so the XML
    // nests two elements with the same name.
    @XmlElement(required = true)
    protected ReadResponseType readTimeSeriesResponse;

    /**
     * Gets the value of the readTimeSeriesResponse property.
     *
     * @return
     *     possible object is
     *     {@link ReadResponseType }
     *
     */
    public ReadResponseType getReadTimeSeriesResponse() {
        // Can be null on an object that was built by hand or unmarshalled without validation,
        // despite the required flag.
        return readTimeSeriesResponse;
    }

    /**
     * Sets the value of the readTimeSeriesResponse property.
     *
     * @param value
     *     allowed object is
     *     {@link ReadResponseType }
     *
     */
    public void setReadTimeSeriesResponse(ReadResponseType value) {
        this.readTimeSeriesResponse = value;
    }

}
