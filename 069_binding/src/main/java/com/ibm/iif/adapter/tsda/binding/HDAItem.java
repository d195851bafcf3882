/*
 * JAXB binding for one item's history in a reply: the values are the only child elements, and
 * path, name, client handle, result ID and aggregate are all attributes. Values are added through
 * the live list, the attributes through setters, and no getters are shown for the attributes.
 */
package com.ibm.iif.adapter.tsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The history of one item in a reply: its values, the client's handle, the aggregate and the
 * result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HDAItem", propOrder = {
    "itemValues"
})
public class HDAItem {

    // Each entry becomes one ItemValues element, in list order.
    @XmlElement(name = "ItemValues")
    protected List<ItemValue> itemValues;
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    @XmlAttribute(name = "ItemName")
    protected String itemName;
    @XmlAttribute(name = "ClientItemHandle")
    protected String clientItemHandle;
    // Result ID and aggregate are qualified names, so they are written with a namespace prefix
    // rather than as plain text.
    @XmlAttribute(name = "ResultID")
    protected QName resultID;
    @XmlAttribute(name = "Aggregate")
    protected QName aggregate;

    // Creates the list on first call and returns it live, so values added by the caller are
    // marshalled with the item.
    public List<ItemValue> getItemValues() {
        if (itemValues == null) {
            itemValues = new ArrayList<ItemValue>();
        }
        return this.itemValues;
    }

    public void setItemPath(String value) {
        this.itemPath = value;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }

    public void setClientItemHandle(String value) {
        this.clientItemHandle = value;
    }

    public void setResultID(QName value) {
        this.resultID = value;
    }

    public void setAggregate(QName value) {
        this.aggregate = value;
    }
}
