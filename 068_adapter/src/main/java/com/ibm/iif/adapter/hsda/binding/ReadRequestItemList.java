/*
 * JAXB binding of the item list of a read: the Items elements plus the list-wide ItemPath and
 * MaxAge attributes, read through getters after unmarshalling.
 */
package com.ibm.iif.adapter.hsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Items to read; the list's path and maximum age apply to items that give none.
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
    @XmlAttribute(name = "MaxAge")
    protected Integer maxAge;

    public List<ReadRequestItem> getItems() {
        // Created lazily, so an item list without Items elements yields an empty, modifiable list
        // rather than null.
        if (items == null) {
            items = new ArrayList<ReadRequestItem>();
        }
        return this.items;
    }

    public String getItemPath() {
        return itemPath;
    }

    // Unboxes the attribute and turns a missing MaxAge into 0. A caller therefore can't tell an
    // absent value from MaxAge="0".
    public int getMaxAge() {
        if (maxAge == null) {
            return 0;
        }
        return maxAge;
    }
}
