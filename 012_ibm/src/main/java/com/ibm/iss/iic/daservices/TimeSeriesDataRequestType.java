package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TimeSeriesDataRequestType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="TimeSeriesDataRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="timeSpan" type="{http://iic.iss.ibm.com/DAServices/}TimeSpanType"/>
 *         &lt;element name="aggregate" type="{http://iic.iss.ibm.com/DAServices/}AggregateEnumType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="interval" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="noOfRecords" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="boundValues" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="async" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeSeriesDataRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "timeSpan",
    "aggregate",
    "interval",
    "noOfRecords",
    "boundValues",
    "any"
})
public class TimeSeriesDataRequestType
    implements Serializable
{

    // The same data fields as ReadTimeSeriesRequestType without the timeout, application id and
    // instance list; interval, noOfRecords and boundValues marshal as 0 or false when unset.
    @XmlElement(required = true)
    protected TimeSpanType timeSpan;
    // Enum values are carried as integers; an empty list sends no aggregate elements.
    @XmlElement(type = Integer.class)
    protected List<Integer> aggregate;
    protected int interval;
    protected int noOfRecords;
    protected boolean boundValues;
    // Extension elements after boundValues, bound laxly.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Boxed so that an absent attribute can be detected; isAsync maps null to the schema default,
    // false.
    @XmlAttribute
    protected Boolean async;

    /**
     * Gets the value of the timeSpan property.
     *
     * @return
     *     possible object is
     *     {@link TimeSpanType }
     *
     */
    public TimeSpanType getTimeSpan() {
        return timeSpan;
    }

    /**
     * Sets the value of the timeSpan property.
     *
     * @param value
     *     allowed object is
     *     {@link TimeSpanType }
     *
     */
    public void setTimeSpan(TimeSpanType value) {
        this.timeSpan = value;
    }

    /**
     * Gets the value of the aggregate property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aggregate property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAggregate().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     *
     *
     */
    public List<Integer> getAggregate() {
        // Lazily created, so this never returns null.
        if (aggregate == null) {
            aggregate = new ArrayList<Integer>();
        }
        return this.aggregate;
    }

    /**
     * Gets the value of the interval property.
     *
     */
    public int getInterval() {
        return interval;
    }

    /**
     * Sets the value of the interval property.
     *
     */
    public void setInterval(int value) {
        this.interval = value;
    }

    /**
     * Gets the value of the noOfRecords property.
     *
     */
    public int getNoOfRecords() {
        return noOfRecords;
    }

    /**
     * Sets the value of the noOfRecords property.
     *
     */
    public void setNoOfRecords(int value) {
        this.noOfRecords = value;
    }

    /**
     * Gets the value of the boundValues property.
     *
     */
    public boolean isBoundValues() {
        return boundValues;
    }

    /**
     * Sets the value of the boundValues property.
     *
     */
    public void setBoundValues(boolean value) {
        this.boundValues = value;
    }

    /**
     * Gets the value of the any property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     *
     *
     */
    public List<Object> getAny() {
        // Created on first use; callers add to it directly.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    /**
     * Gets the value of the async property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isAsync() {
        // Null means the attribute was absent, so false, the schema default, is returned.
        if (async == null) {
            return false;
        } else {
            return async;
        }
    }

    /**
     * Sets the value of the async property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAsync(Boolean value) {
        this.async = value;
    }

}
