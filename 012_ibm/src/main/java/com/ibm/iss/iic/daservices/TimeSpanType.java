package com.ibm.iss.iic.daservices;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TimeSpanType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="TimeSpanType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="range" type="{http://iic.iss.ibm.com/DAServices/}TimeRangeType" minOccurs="0"/>
 *         &lt;element name="limits" type="{http://iic.iss.ibm.com/DAServices/}TimeLimitsType" minOccurs="0"/>
 *         &lt;any processContents='lax' minOccurs="0"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeSpanType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "range",
    "limits",
    "any"
})
public class TimeSpanType
    implements Serializable
{

    // The schema is a choice, meant to hold one of range, limits or any, but this class does not
    // stop several being set and marshals every non-null one.
    protected TimeRangeType range;
    protected TimeLimitsType limits;
    // A single object and not a list, because the choice allows only one wildcard element; a type
    // it does not know stays a DOM node.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the range property.
     *
     * @return
     *     possible object is
     *     {@link TimeRangeType }
     *
     */
    public TimeRangeType getRange() {
        return range;
    }

    /**
     * Sets the value of the range property.
     *
     * @param value
     *     allowed object is
     *     {@link TimeRangeType }
     *
     */
    public void setRange(TimeRangeType value) {
        this.range = value;
    }

    /**
     * Gets the value of the limits property.
     *
     * @return
     *     possible object is
     *     {@link TimeLimitsType }
     *
     */
    public TimeLimitsType getLimits() {
        return limits;
    }

    /**
     * Sets the value of the limits property.
     *
     * @param value
     *     allowed object is
     *     {@link TimeLimitsType }
     *
     */
    public void setLimits(TimeLimitsType value) {
        this.limits = value;
    }

    /**
     * Gets the value of the any property.
     *
     * @return
     *     possible object is
     *     {@link Object }
     *
     */
    public Object getAny() {
        // Null unless the span arrived as an extension element.
        return any;
    }

    /**
     * Sets the value of the any property.
     *
     * @param value
     *     allowed object is
     *     {@link Object }
     *
     */
    public void setAny(Object value) {
        this.any = value;
    }

}
