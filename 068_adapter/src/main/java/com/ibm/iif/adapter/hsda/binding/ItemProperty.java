/*
 * JAXB binding of one property in a reply. The value is a child element, and the name,
 * description, path, item name and result id are attributes. Only setters exist, so instances are
 * built in code and marshalled.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * One property of an item: its name, description, value and whether it was found (result id).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemProperty", propOrder = {
    "value"
})
public class ItemProperty {

    // Typed Object, so any value type can be set.
    @XmlElement(name = "Value")
    protected Object value;
    // QName, like resultID, so a namespace is kept with the local name.
    @XmlAttribute(name = "Name")
    protected QName name;
    @XmlAttribute(name = "Description")
    protected String description;
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    @XmlAttribute(name = "ItemName")
    protected String itemName;
    @XmlAttribute(name = "ResultID")
    protected QName resultID;

    public void setValue(Object value) {
        this.value = value;
    }

    public void setName(QName value) {
        this.name = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setItemPath(String value) {
        this.itemPath = value;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }

    public void setResultID(QName value) {
        this.resultID = value;
    }
}
