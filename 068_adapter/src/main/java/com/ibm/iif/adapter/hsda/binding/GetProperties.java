/*
 * JAXB binding of the GetProperties request. ItemIDs and PropertyNames are child-element lists, in
 * that order, and the client handle and request path are attributes. Both list getters create an
 * empty list when the elements were absent, so a request naming no items or properties gives empty
 * lists, not null. Only getters exist, so values arrive by unmarshalling.
 */
package com.ibm.iif.adapter.hsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Current data request: the properties named of each item identified (an item without a path takes
 * the request's path).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "itemIDs",
    "propertyNames"
})
@XmlRootElement(name = "GetProperties")
public class GetProperties {

    @XmlElement(name = "ItemIDs")
    protected List<ItemIdentifier> itemIDs;
    @XmlElement(name = "PropertyNames")
    protected List<QName> propertyNames;
    @XmlAttribute(name = "ClientRequestHandle")
    protected String clientRequestHandle;
    // Null when the attribute is absent.
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;

    public List<ItemIdentifier> getItemIDs() {
        if (itemIDs == null) {
            itemIDs = new ArrayList<ItemIdentifier>();
        }
        return this.itemIDs;
    }

    public List<QName> getPropertyNames() {
        if (propertyNames == null) {
            propertyNames = new ArrayList<QName>();
        }
        return this.propertyNames;
    }

    public String getClientRequestHandle() {
        return clientRequestHandle;
    }

    public String getItemPath() {
        return itemPath;
    }
}
