/*
 * JAXB binding of one item's value. Value and Quality are child elements in that order, and the
 * path, name, client handle, time stamp and result id are attributes. Every field has a getter and
 * a setter, so the same class serves values read from requests and values built for replies.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * The value of an item with its quality and time stamp (read, written or refreshed).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemValue", propOrder = {
    "value",
    "quality"
})
public class ItemValue {

    // Typed Object, so any value type can be held.
    @XmlElement(name = "Value")
    protected Object value;
    // Null until set; an item with no quality writes no Quality element.
    @XmlElement(name = "Quality")
    protected OPCQuality quality;
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    @XmlAttribute(name = "ItemName")
    protected String itemName;
    @XmlAttribute(name = "ClientItemHandle")
    protected String clientItemHandle;
    // XMLGregorianCalendar, which keeps the time zone and fraction of a second as given.
    @XmlAttribute(name = "Timestamp")
    protected XMLGregorianCalendar timestamp;
    // QName, so a result code keeps its namespace; null when absent.
    @XmlAttribute(name = "ResultID")
    protected QName resultID;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public OPCQuality getQuality() {
        return quality;
    }

    public void setQuality(OPCQuality value) {
        this.quality = value;
    }

    public String getItemPath() {
        return itemPath;
    }

    public void setItemPath(String value) {
        this.itemPath = value;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }

    public String getClientItemHandle() {
        return clientItemHandle;
    }

    public void setClientItemHandle(String value) {
        this.clientItemHandle = value;
    }

    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    public QName getResultID() {
        return resultID;
    }

    public void setResultID(QName value) {
        this.resultID = value;
    }
}
