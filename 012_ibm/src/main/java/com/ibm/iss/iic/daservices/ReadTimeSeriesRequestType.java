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
 * <p>Java class for ReadTimeSeriesRequestType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ReadTimeSeriesRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requestTimeOut" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="applicationId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="timeSpan" type="{http://iic.iss.ibm.com/DAServices/}TimeSpanType"/>
 *         &lt;element name="aggregate" type="{http://iic.iss.ibm.com/DAServices/}AggregateEnumType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="interval" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="noOfRecords" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="boundValues" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="instanceList" type="{http://iic.iss.ibm.com/DAServices/}InstanceReadListType"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="async" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="returnAttributes" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadTimeSeriesRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "requestTimeOut",
    "applicationId",
    "timeSpan",
    "aggregate",
    "interval",
    "noOfRecords",
    "boundValues",
    "instanceList",
    "any"
})
public class ReadTimeSeriesRequestType
    implements Serializable
{

    // Optional in the schema, so it is boxed: null means the element is left out when marshalled,
    // while a primitive would always write a value.
    protected Integer requestTimeOut;
    protected String applicationId;
    // Marked required for schema validation only; JAXB does not reject a null value here when
    // marshalling unless a schema is set.
    @XmlElement(required = true)
    protected TimeSpanType timeSpan;
    // Holds the enum values as integers, since the element type is forced to Integer; an empty
    // list writes no aggregate elements.
    @XmlElement(type = Integer.class)
    protected List<Integer> aggregate;
    // The interval, noOfRecords and boundValues fields are primitives because the schema makes
    // them mandatory, so an unset field marshals as 0 or false, never as absent.
    protected int interval;
    protected int noOfRecords;
    protected boolean boundValues;
    // Required by the schema like timeSpan, but nothing in this class stops a null value.
    @XmlElement(required = true)
    protected InstanceReadListType instanceList;
    // With lax processing, trailing elements whose type is known to the JAXBContext are bound to
    // objects, and the rest are kept as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Boxed so that a missing attribute can be told apart from an explicit false; isAsync maps
    // null onto the schema default.
    @XmlAttribute
    protected Boolean async;
    @XmlAttribute
    protected Boolean returnAttributes;

    /**
     * Gets the value of the requestTimeOut property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRequestTimeOut() {
        return requestTimeOut;
    }

    /**
     * Sets the value of the requestTimeOut property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRequestTimeOut(Integer value) {
        this.requestTimeOut = value;
    }

    /**
     * Gets the value of the applicationId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Sets the value of the applicationId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setApplicationId(String value) {
        this.applicationId = value;
    }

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
        // Created lazily, so a request that is unmarshalled without aggregate elements still
        // returns an empty list here, not null.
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
     * Gets the value of the instanceList property.
     *
     * @return
     *     possible object is
     *     {@link InstanceReadListType }
     *
     */
    public InstanceReadListType getInstanceList() {
        return instanceList;
    }

    /**
     * Sets the value of the instanceList property.
     *
     * @param value
     *     allowed object is
     *     {@link InstanceReadListType }
     *
     */
    public void setInstanceList(InstanceReadListType value) {
        this.instanceList = value;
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
        // Lazily created, like aggregate; callers add to the returned live list rather than
        // replacing it.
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
        // Null means the attribute was absent, so the schema default of false is returned, and
        // unboxing a null never throws here.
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

    /**
     * Gets the value of the returnAttributes property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isReturnAttributes() {
        // An absent attribute falls back to the schema default of false, the same as isAsync.
        if (returnAttributes == null) {
            return false;
        } else {
            return returnAttributes;
        }
    }

    /**
     * Sets the value of the returnAttributes property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setReturnAttributes(Boolean value) {
        this.returnAttributes = value;
    }

}
