package com.ibm.iif.adapter.tsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Options" type="{http://www.sisconet.com/schemas/UIB/TSDA}RequestOptions" minOccurs="0"/>
 *         &lt;element name="Timestamps" type="{http://www.w3.org/2001/XMLSchema}dateTime" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="ItemList" type="{http://www.sisconet.com/schemas/UIB/TSDA}UpdateRequestItemList" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "options",
    "timestamps",
    "itemList"
})
@XmlRootElement(name = "DeleteAtTime")
public class DeleteAtTime {

    // With field access, JAXB reads and writes these fields directly, and propOrder fixes the
    // element order on output as Options, Timestamps, ItemList; renaming a field without updating
    // propOrder breaks the binding.
    @XmlElement(name = "Options")
    protected RequestOptions options;
    // Each entry is written as its own repeated Timestamps element; an empty or null list produces
    // no Timestamps elements at all.
    @XmlElement(name = "Timestamps")
    protected List<XMLGregorianCalendar> timestamps;
    @XmlElement(name = "ItemList")
    protected UpdateRequestItemList itemList;

    /**
     * Gets the value of the options property.
     * 
     * @return
     *     possible object is
     *     {@link RequestOptions }
     *     
     */
    public RequestOptions getOptions() {
        return options;
    }

    /**
     * Sets the value of the options property.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestOptions }
     *     
     */
    public void setOptions(RequestOptions value) {
        this.options = value;
    }

    /**
     * Gets the value of the timestamps property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the timestamps property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTimestamps().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link XMLGregorianCalendar }
     * 
     * 
     */
    public List<XMLGregorianCalendar> getTimestamps() {
        // The list is created lazily, so callers never get null and can add to it directly; there
        // is no setter, and replacing the list means clearing and refilling this one.
        if (timestamps == null) {
            timestamps = new ArrayList<XMLGregorianCalendar>();
        }
        // This is the live list, not a copy, so changes made by the caller appear in the
        // marshalled request.
        return this.timestamps;
    }

    /**
     * Gets the value of the itemList property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateRequestItemList }
     *     
     */
    public UpdateRequestItemList getItemList() {
        return itemList;
    }

    /**
     * Sets the value of the itemList property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateRequestItemList }
     *     
     */
    public void setItemList(UpdateRequestItemList value) {
        this.itemList = value;
    }

}
