/*
 * JAXB binding of one element in a browse reply. Its properties are child elements, while the
 * name, path, item name and two flags are attributes. Only setters and the list getter exist, so
 * instances are built in code and marshalled.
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
 * One element found by a browse: a branch or an item, whether it has children, and its properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BrowseElement", propOrder = {
    "properties"
})
public class BrowseElement {

    @XmlElement(name = "Properties")
    protected List<ItemProperty> properties;
    @XmlAttribute(name = "Name")
    protected String name;
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    @XmlAttribute(name = "ItemName")
    protected String itemName;
    // Primitive boolean, so IsItem is always written and is false unless setIsItem is called;
    // HasChildren works the same way.
    @XmlAttribute(name = "IsItem")
    protected boolean isItem;
    @XmlAttribute(name = "HasChildren")
    protected boolean hasChildren;

    // Created empty on first call; properties are added through the returned list.
    public List<ItemProperty> getProperties() {
        if (properties == null) {
            properties = new ArrayList<ItemProperty>();
        }
        return this.properties;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setItemPath(String value) {
        this.itemPath = value;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }

    public void setIsItem(boolean value) {
        this.isItem = value;
    }

    public void setHasChildren(boolean value) {
        this.hasChildren = value;
    }
}
