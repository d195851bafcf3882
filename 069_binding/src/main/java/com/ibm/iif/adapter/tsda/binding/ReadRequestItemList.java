/*
 * JAXB binding of a read's item list: the repeated Items elements, kept in document order, plus
 * one ItemPath attribute for the whole list.
 */
package com.ibm.iif.adapter.tsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Items of a history read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadRequestItemList", propOrder = {
    "items"
})
public class ReadRequestItemList {

    @XmlElement(name = "Items")
    protected List<ReadRequestItem> items;
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;

    // Creates the list on first call, so callers never see null even when the XML had no Items
    // elements. The returned list is the field itself, so changes to it change this object.
    public List<ReadRequestItem> getItems() {
        if (items == null) {
            items = new ArrayList<ReadRequestItem>();
        }
        return this.items;
    }

    public String getItemPath() {
        return itemPath;
    }
}
