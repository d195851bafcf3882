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
 * <p>Java class for ReadRequestType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReadRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requestTimeOut" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="applicationId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instanceList" type="{http://iic.iss.ibm.com/DAServices/}InstanceReadListType"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *       &lt;attribute name="async" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="returnAttributes" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "requestTimeOut",
    "applicationId",
    "instanceList",
    "any"
})
public class ReadRequestType implements Serializable {


    // The wrapper type Integer lets an absent timeout stay null instead of becoming 0.
    protected Integer requestTimeOut;
    protected String applicationId;
    // Required in the schema, but nothing here checks that it is non-null.
    @XmlElement(required = true)
    protected InstanceReadListType instanceList;
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // These Boolean attributes stay null when absent; the is-getters turn null into false.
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
        // A missing async attribute reads as false, so isAsync cannot tell an absent attribute
        // from an explicit false.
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
        // A missing attribute reads as false, so the result alone does not show whether it was
        // sent.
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
