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
 * <p>Java class for WriteResultListType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WriteResultListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="writeResult" type="{http://iic.iss.ibm.com/DAServices/}WriteResultType" maxOccurs="unbounded"/>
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
@XmlType(name = "WriteResultListType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "writeResult",
    "any"
})
public class WriteResultListType
    implements Serializable
{

    // The schema needs at least one writeResult, but nothing here enforces a non-empty list.
    @XmlElement(required = true)
    protected List<WriteResultType> writeResult;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the writeResult property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the writeResult property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWriteResult().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WriteResultType }
     * 
     * 
     */
    public List<WriteResultType> getWriteResult() {
        // Returns the live list, created empty on first use, so callers add results through it.
        if (writeResult == null) {
            writeResult = new ArrayList<WriteResultType>();
        }
        return this.writeResult;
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
        // Same lazy creation as writeResult; an empty list marshals to no extra elements.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
