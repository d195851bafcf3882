/*
 * JAXB binding of the values of a write: ItemValue entries as Items elements, plus a list-wide
 * ItemPath attribute.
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
 * Values to write; the list's path applies to items that give none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WriteRequestItemList", propOrder = {
    "items"
})
public class WriteRequestItemList {

    @XmlElement(name = "Items")
    protected List<ItemValue> items;
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;

    public List<ItemValue> getItems() {
        // Lazily created, so a list without Items elements gives an empty list rather than null.
        if (items == null) {
            items = new ArrayList<ItemValue>();
        }
        return this.items;
    }

    // Null when the list gives no ItemPath.
    public String getItemPath() {
        return itemPath;
    }
}
