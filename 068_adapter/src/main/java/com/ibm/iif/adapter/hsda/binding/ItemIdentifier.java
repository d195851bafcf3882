/*
 * JAXB binding of an item reference from its ItemPath and ItemName attributes. Either reads null
 * when absent, and only getters exist, so values arrive by unmarshalling.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An item by path and name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemIdentifier")
public class ItemIdentifier {

    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    @XmlAttribute(name = "ItemName")
    protected String itemName;

    public String getItemPath() {
        return itemPath;
    }

    public String getItemName() {
        return itemName;
    }
}
