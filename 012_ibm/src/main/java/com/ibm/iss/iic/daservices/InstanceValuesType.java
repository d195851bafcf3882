package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstanceValuesType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InstanceValuesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="idType" type="{http://iic.iss.ibm.com/DAServices/}InstanceIdTypeValues" minOccurs="0"/>
 *         &lt;element name="instanceData" type="{http://iic.iss.ibm.com/DAServices/}InstanceValueType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="instanceAttributes" type="{http://iic.iss.ibm.com/DAServices/}InstanceAttributeType" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "InstanceValuesType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "id",
    "idType",
    "instanceData",
    "instanceAttributes",
    "any"
})
public class InstanceValuesType implements Serializable { 


    // The id is a token in the schema, so whitespace may be collapsed when it is read, but nothing
    // here enforces that or rejects a null id before marshalling.
    @XmlElement(required = true)
    protected String id;
    // This field is optional and stays null when the element is absent.
    protected InstanceIdTypeValues idType;
    // This list is optional in the schema and may repeat; it stays null until its getter is first
    // called.
    protected List<InstanceValueType> instanceData;
    protected List<InstanceAttributeType> instanceAttributes;
    // Lax mode keeps unrecognised trailing elements as DOM nodes, so they survive a
    // read-then-write round trip.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the idType property.
     * 
     * @return
     *     possible object is
     *     {@link InstanceIdTypeValues }
     *     
     */
    public InstanceIdTypeValues getIdType() {
        return idType;
    }

    /**
     * Sets the value of the idType property.
     * 
     * @param value
     *     allowed object is
     *     {@link InstanceIdTypeValues }
     *     
     */
    public void setIdType(InstanceIdTypeValues value) {
        this.idType = value;
    }

    /**
     * Gets the value of the instanceData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instanceData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstanceData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstanceValueType }
     * 
     * 
     */
    public List<InstanceValueType> getInstanceData() {
        // The list is created on first access, so an empty result can mean the element was either
        // absent or given with no entries.
        if (instanceData == null) {
            instanceData = new ArrayList<InstanceValueType>();
        }
        return this.instanceData;
    }

    /**
     * Gets the value of the instanceAttributes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instanceAttributes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstanceAttributes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstanceAttributeType }
     * 
     * 
     */
    public List<InstanceAttributeType> getInstanceAttributes() {
        // Same lazy creation as instanceData; the caller mutates the returned list directly.
        if (instanceAttributes == null) {
            instanceAttributes = new ArrayList<InstanceAttributeType>();
        }
        return this.instanceAttributes;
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
        // The list is created on first access and the same live list is returned afterwards.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
