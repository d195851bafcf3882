/*
 * JAXB binding for the ItemProperty list of one item, written as Properties elements, with the
 * item's path and name as attributes. A caller fills it through the live list from getProperties
 * and the two setters.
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
 * The properties of one item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropertyReplyList", propOrder = {
    "properties"
})
public class PropertyReplyList {

    @XmlElement(name = "Properties")
    protected List<ItemProperty> properties;
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    @XmlAttribute(name = "ItemName")
    protected String itemName;

    public List<ItemProperty> getProperties() {
        // The list is created on first use and the same instance is returned on every later call.
        // Adding to the returned list therefore changes what gets marshalled.
        if (properties == null) {
            properties = new ArrayList<ItemProperty>();
        }
        return this.properties;
    }

    public void setItemPath(String value) {
        this.itemPath = value;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }
}
