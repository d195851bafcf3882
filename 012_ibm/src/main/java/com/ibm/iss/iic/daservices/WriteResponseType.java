package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response parameter of the method Write/ Async response
 * 
 * <p>Java class for WriteResponseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WriteResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="results" type="{http://iic.iss.ibm.com/DAServices/}WriteResultListType" minOccurs="0"/>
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
@XmlType(name = "WriteResponseType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "results",
    "asyncResponse",
    "any"
})
public class WriteResponseType
    implements Serializable
{

    // Both results and asyncResponse are optional, so either or both may be null; callers must
    // check each one.
    protected WriteResultListType results;
    protected AsyncResponseType asyncResponse;
    // Holds any trailing extension elements; lax mode keeps unknown ones as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the results property.
     * 
     * @return
     *     possible object is
     *     {@link WriteResultListType }
     *     
     */
    public WriteResultListType getResults() {
        return results;
    }

    /**
     * Sets the value of the results property.
     * 
     * @param value
     *     allowed object is
     *     {@link WriteResultListType }
     *     
     */
    public void setResults(WriteResultListType value) {
        this.results = value;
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
     * {@link Element }
     * 
     * 
     */
    public List<Object> getAny() {
        // Lazily created, so the getter never returns null and additions land in the object
        // itself.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
