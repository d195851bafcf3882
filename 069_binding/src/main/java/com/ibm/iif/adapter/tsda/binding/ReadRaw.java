/*
 * JAXB root element read only through getters, so its fields are filled by unmarshalling. Options
 * and ItemList are child elements in that order, and the times, count and bounds flag are
 * attributes.
 */
package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * History request: the raw values of the items of the list from StartTime to EndTime, at most
 * NumValues, with or without bounding values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "options",
    "itemList"
})
@XmlRootElement(name = "ReadRaw")
public class ReadRaw {

    @XmlElement(name = "Options")
    protected RequestOptions options;
    @XmlElement(name = "ItemList")
    protected ReadRequestItemList itemList;
    // Start and end times are null when their attributes are absent, so callers must check before
    // using them.
    @XmlAttribute(name = "StartTime")
    protected XMLGregorianCalendar startTime;
    @XmlAttribute(name = "EndTime")
    protected XMLGregorianCalendar endTime;
    // A primitive int, so getNumValues never returns null, unlike the Boolean bounds.
    @XmlAttribute(name = "NumValues", required = true)
    protected int numValues;
    // Boolean rather than boolean: null when Bounds is absent, so isBounds must be null-checked
    // before unboxing.
    @XmlAttribute(name = "Bounds")
    protected Boolean bounds;

    public RequestOptions getOptions() {
        return options;
    }

    public ReadRequestItemList getItemList() {
        return itemList;
    }

    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    public int getNumValues() {
        return numValues;
    }

    public Boolean isBounds() {
        return bounds;
    }
}
