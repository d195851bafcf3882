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
 *         &lt;element name="readTimeSeries" type="{http://iic.iss.ibm.com/DAServices/}ReadTimeSeriesRequestType"/>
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
    "readTimeSeries"
})
@XmlRootElement(name = "readTimeSeries")
public class ReadTimeSeries implements Serializable {


    // This required child is null until it is set; the wrapper adds no other content.
    @XmlElement(required = true)
    protected ReadTimeSeriesRequestType readTimeSeries;

    /**
     * Gets the value of the readTimeSeries property.
     * 
     * @return
     *     possible object is
     *     {@link ReadTimeSeriesRequestType }
     *     
     */
    public ReadTimeSeriesRequestType getReadTimeSeries() {
        return readTimeSeries;
    }

    /**
     * Sets the value of the readTimeSeries property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReadTimeSeriesRequestType }
     *     
     */
    public void setReadTimeSeries(ReadTimeSeriesRequestType value) {
        this.readTimeSeries = value;
    }

}
