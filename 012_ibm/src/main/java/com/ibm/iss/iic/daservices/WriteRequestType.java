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
 * Request parameter of the method Write operation
 * 
 * <p>Java class for WriteRequestType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WriteRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requestTimeOut" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="applicationId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instanceList" type="{http://iic.iss.ibm.com/DAServices/}InstanceValuesListType"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *       &lt;attribute name="async" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WriteRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "requestTimeOut",
    "applicationId",
    "instanceList",
    "any"
})
public class WriteRequestType
    implements Serializable
{

    // A null timeout means the element was absent; the converter treats null, zero and negative
    // values alike and falls back to its default.
    protected Integer requestTimeOut;
    protected String applicationId;
    // JAXB requires this element when marshalling, but the setter does not stop it being null in
    // memory.
    @XmlElement(required = true)
    protected InstanceValuesListType instanceList;
    // Lax mode unmarshals unknown elements into bound classes where JAXB knows them and leaves the
    // rest as DOM elements, so the list can hold both kinds.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Kept as a Boolean so an absent attribute can be told apart from an explicit false; isAsync
    // hides that difference.
    @XmlAttribute
    protected Boolean async;

    /**
     * Gets the value of the requestTimeOut property.
     * 
     * 
     */
    public Integer getRequestTimeOut() {
        return requestTimeOut;
    }

    /**
     * Sets the value of the requestTimeOut property.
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
     * Gets the value of the instanceList property.
     * 
     * @return
     *     possible object is
     *     {@link InstanceValuesListType }
     *     
     */
    public InstanceValuesListType getInstanceList() {
        return instanceList;
    }

    /**
     * Sets the value of the instanceList property.
     * 
     * @param value
     *     allowed object is
     *     {@link InstanceValuesListType }
     *     
     */
    public void setInstanceList(InstanceValuesListType value) {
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
     * {@link Element }
     * 
     * 
     */
    public List<Object> getAny() {
        // Created lazily, so a request that carried no extra elements yields an empty list rather
        // than null.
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
        // An absent attribute reads as false, so callers get synchronous behaviour unless async is
        // set explicitly.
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
