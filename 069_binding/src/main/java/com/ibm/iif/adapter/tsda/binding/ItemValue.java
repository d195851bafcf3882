package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ItemValue complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ItemValue">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Value" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="Quality" type="{http://www.sisconet.com/schemas/UIB/TSDA}OPCQuality" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attGroup ref="{http://www.sisconet.com/schemas/UIB/TSDA}TimeCommon"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemValue", namespace = "http://www.sisconet.com/schemas/UIB/TSDA", propOrder = {
    "value",
    "quality"
})
public class ItemValue {

    // Typed as Object because the schema declares anyType; the runtime class depends on what the
    // unmarshaller builds from the xsi:type, so callers must check the type before casting.
    @XmlElement(name = "Value")
    protected Object value;
    // Value and Quality are child elements, written in propOrder order; either may be null and is
    // then left out.
    @XmlElement(name = "Quality")
    protected OPCQuality quality;
    // Timestamp is an attribute and is not listed in propOrder, which covers child elements only.
    @XmlAttribute(name = "Timestamp")
    protected XMLGregorianCalendar timestamp;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Gets the value of the quality property.
     * 
     * @return
     *     possible object is
     *     {@link OPCQuality }
     *     
     */
    public OPCQuality getQuality() {
        return quality;
    }

    /**
     * Sets the value of the quality property.
     * 
     * @param value
     *     allowed object is
     *     {@link OPCQuality }
     *     
     */
    public void setQuality(OPCQuality value) {
        this.quality = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

}
