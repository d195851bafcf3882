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
 * <p>Java class for InstanceValuesListType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InstanceValuesListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="instance" type="{http://iic.iss.ibm.com/DAServices/}InstanceValuesType" maxOccurs="unbounded"/>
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
@XmlType(name = "InstanceValuesListType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "instance",
    "any"
})
public class InstanceValuesListType implements Serializable { 


    // Marking the field required does not stop an empty list here; the getter hands back an empty
    // list, and marshalling that writes no instance elements even though the schema needs at least
    // one.
    @XmlElement(required = true)
    protected List<InstanceValuesType> instance;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the instance property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instance property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstance().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstanceValuesType }
     * 
     * 
     */
    public List<InstanceValuesType> getInstance() {
        // The list is created on first access, so callers can add items without a null check.
        if (instance == null) {
            instance = new ArrayList<InstanceValuesType>();
        }
        return this.instance;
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
        // The list is created on first access; the same list instance is returned on every later
        // call.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
