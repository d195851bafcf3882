package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InstanceValueType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="InstanceValueType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mimeValue" type="{http://iic.iss.ibm.com/DAServices/}MIMEValueType" minOccurs="0"/>
 *         &lt;element name="opcValue" type="{http://iic.iss.ibm.com/DAServices/}OPCValueType" minOccurs="0"/>
 *         &lt;element name="genericValue" type="{http://iic.iss.ibm.com/DAServices/}GenericValueType" minOccurs="0"/>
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
@XmlType(name = "InstanceValueType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "mimeValue",
    "opcValue",
    "genericValue",
    "any"
})
public class InstanceValueType implements Serializable { 


    // With field access, JAXB binds these fields directly and writes them in propOrder sequence,
    // so renaming or reordering a field changes the XML unless the annotation is updated to match.
    protected MIMEValueType mimeValue;
    protected OPCValueType opcValue;
    protected GenericValueType genericValue;
    // Lax mode turns unknown elements into bound objects when their type is known to the context
    // and keeps them as DOM elements otherwise, so the list may hold either kind.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the mimeValue property.
     * 
     * @return
     *     possible object is
     *     {@link MIMEValueType }
     *     
     */
    public MIMEValueType getMimeValue() {
        return mimeValue;
    }

    /**
     * Sets the value of the mimeValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link MIMEValueType }
     *     
     */
    public void setMimeValue(MIMEValueType value) {
        this.mimeValue = value;
    }

    /**
     * Gets the value of the opcValue property.
     * 
     * @return
     *     possible object is
     *     {@link OPCValueType }
     *     
     */
    public OPCValueType getOpcValue() {
        return opcValue;
    }

    /**
     * Sets the value of the opcValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link OPCValueType }
     *     
     */
    public void setOpcValue(OPCValueType value) {
        this.opcValue = value;
    }

    /**
     * Gets the value of the genericValue property.
     * 
     * @return
     *     possible object is
     *     {@link GenericValueType }
     *     
     */
    public GenericValueType getGenericValue() {
        return genericValue;
    }

    /**
     * Sets the value of the genericValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link GenericValueType }
     *     
     */
    public void setGenericValue(GenericValueType value) {
        this.genericValue = value;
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
        // The list is created on first access, so callers never see null, but a list that was
        // never touched stays null and writes no elements.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
