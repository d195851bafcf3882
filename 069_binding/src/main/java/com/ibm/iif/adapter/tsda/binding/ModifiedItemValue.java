package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ModifiedItemValue complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ModifiedItemValue">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Value" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="Quality" type="{http://www.sisconet.com/schemas/UIB/TSDA}OPCQuality" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attGroup ref="{http://www.sisconet.com/schemas/UIB/TSDA}TimeCommon"/>
 *       &lt;attribute name="ModificationTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="EditType" type="{http://www.sisconet.com/schemas/UIB/TSDA}EditType" />
 *       &lt;attribute name="User" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModifiedItemValue", namespace = "http://www.sisconet.com/schemas/UIB/TSDA", propOrder = {
    "value",
    "quality"
})
public class ModifiedItemValue {

    // Same anyType mapping as ItemValue: the actual Java type is only known at run time, so
    // callers should check it before casting.
    @XmlElement(name = "Value")
    protected Object value;
    @XmlElement(name = "Quality")
    protected OPCQuality quality;
    // The four attributes that follow are outside propOrder, since attributes carry no order; each
    // one is optional and is left out when null.
    @XmlAttribute(name = "Timestamp")
    protected XMLGregorianCalendar timestamp;
    // Kept apart from Timestamp: Timestamp belongs to the value itself, while ModificationTime
    // records when the edit was made.
    @XmlAttribute(name = "ModificationTime")
    protected XMLGregorianCalendar modificationTime;
    // If unmarshalled text matches no EditType constant, this field is left null rather than the
    // read failing.
    @XmlAttribute(name = "EditType")
    protected EditType editType;
    // Stored as a plain string with no check on its format.
    @XmlAttribute(name = "User")
    protected String user;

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

    /**
     * Gets the value of the modificationTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getModificationTime() {
        return modificationTime;
    }

    /**
     * Sets the value of the modificationTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setModificationTime(XMLGregorianCalendar value) {
        this.modificationTime = value;
    }

    /**
     * Gets the value of the editType property.
     * 
     * @return
     *     possible object is
     *     {@link EditType }
     *     
     */
    public EditType getEditType() {
        return editType;
    }

    /**
     * Sets the value of the editType property.
     * 
     * @param value
     *     allowed object is
     *     {@link EditType }
     *     
     */
    public void setEditType(EditType value) {
        this.editType = value;
    }

    /**
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUser(String value) {
        this.user = value;
    }

}
