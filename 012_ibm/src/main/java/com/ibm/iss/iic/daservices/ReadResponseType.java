package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReadResponseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReadResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="instanceList" type="{http://iic.iss.ibm.com/DAServices/}InstanceValuesListType" minOccurs="0"/>
 *         &lt;element name="asyncResponse" type="{http://iic.iss.ibm.com/DAServices/}AsyncResponseType" minOccurs="0"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadResponseType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "instanceList",
    "asyncResponse",
    "any"
})
public class ReadResponseType implements Serializable {


    // Both children are optional; which one is filled is not enforced here.
    protected InstanceValuesListType instanceList;
    // This stays null unless the response carries an asynchronous reply.
    protected AsyncResponseType asyncResponse;
    // Lax mode keeps unknown trailing elements as DOM nodes.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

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
     * Gets the value of the asyncResponse property.
     * 
     * @return
     *     possible object is
     *     {@link AsyncResponseType }
     *     
     */
    public AsyncResponseType getAsyncResponse() {
        return asyncResponse;
    }

    /**
     * Sets the value of the asyncResponse property.
     * 
     * @param value
     *     allowed object is
     *     {@link AsyncResponseType }
     *     
     */
    public void setAsyncResponse(AsyncResponseType value) {
        this.asyncResponse = value;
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
        // The list is created on first access; the same list is returned afterwards.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
