package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;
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
 *         &lt;element name="ItemList" type="{http://www.sisconet.com/schemas/UIB/TSDA}ReadRequestItemList" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="StartTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="EndTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="ResampleInterval" type="{http://www.w3.org/2001/XMLSchema}duration" />
 *       &lt;attribute name="NumValues" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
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
    "itemList"
})
@XmlRootElement(name = "ReadProcessed")
public class ReadProcessed {

    // With field access, these fields are bound directly, and propOrder sets the element order on
    // output to Options, then ItemList.
    @XmlElement(name = "Options")
    protected RequestOptions options;
    @XmlElement(name = "ItemList")
    protected ReadRequestItemList itemList;
    // StartTime, EndTime and ResampleInterval are optional attributes and stay null when absent;
    // nothing here checks that StartTime comes before EndTime.
    @XmlAttribute(name = "StartTime")
    protected XMLGregorianCalendar startTime;
    @XmlAttribute(name = "EndTime")
    protected XMLGregorianCalendar endTime;
    // Held as javax.xml.datatype.Duration, parsed from xs:duration text such as PT1H, which is one
    // hour.
    @XmlAttribute(name = "ResampleInterval")
    protected Duration resampleInterval;
    // This is a primitive int, so when the attribute is missing on unmarshal it reads as 0 rather
    // than null, and 0 cannot be told apart from an explicit zero. The required flag affects
    // schema generation, not run-time checks.
    @XmlAttribute(name = "NumValues", required = true)
    protected int numValues;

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
     * Gets the value of the itemList property.
     * 
     * @return
     *     possible object is
     *     {@link ReadRequestItemList }
     *     
     */
    public ReadRequestItemList getItemList() {
        return itemList;
    }

    /**
     * Sets the value of the itemList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReadRequestItemList }
     *     
     */
    public void setItemList(ReadRequestItemList value) {
        this.itemList = value;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the endTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEndTime(XMLGregorianCalendar value) {
        this.endTime = value;
    }

    /**
     * Gets the value of the resampleInterval property.
     * 
     * @return
     *     possible object is
     *     {@link Duration }
     *     
     */
    public Duration getResampleInterval() {
        return resampleInterval;
    }

    /**
     * Sets the value of the resampleInterval property.
     * 
     * @param value
     *     allowed object is
     *     {@link Duration }
     *     
     */
    public void setResampleInterval(Duration value) {
        this.resampleInterval = value;
    }

    /**
     * Gets the value of the numValues property.
     * 
     */
    public int getNumValues() {
        // Returns 0 if the value was never set or never received.
        return numValues;
    }

    /**
     * Sets the value of the numValues property.
     * 
     */
    public void setNumValues(int value) {
        // The value is stored as given; negative values are not rejected.
        this.numValues = value;
    }

}
