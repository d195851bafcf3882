/*
 * JAXB binding of the Browse request element. Field access maps each annotated field straight to
 * XML: PropertyNames are child elements and the rest are attributes. An absent attribute leaves
 * its field null. Only getters exist, so values arrive by unmarshalling.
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
 * Current data request: browse the server's tree below an item (path and name), the elements that
 * pass the filter, at most MaxElementsReturned of them, each with the properties named.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "propertyNames"
})
@XmlRootElement(name = "Browse")
public class Browse {

    // QNames, so each name keeps its namespace as well as its local part.
    @XmlElement(name = "PropertyNames")
    protected List<QName> propertyNames;
    @XmlAttribute(name = "ClientRequestHandle")
    protected String clientRequestHandle;
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    @XmlAttribute(name = "ItemName")
    protected String itemName;
    @XmlAttribute(name = "ContinuationPoint")
    protected String continuationPoint;
    // Integer rather than int, so an absent attribute can stay null.
    @XmlAttribute(name = "MaxElementsReturned")
    protected Integer maxElementsReturned;
    // Null when the attribute is absent; no default filter is chosen here.
    @XmlAttribute(name = "BrowseFilter")
    protected BrowseFilter browseFilter;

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

    public String getItemName() {
        return itemName;
    }

    public String getContinuationPoint() {
        return continuationPoint;
    }

    // Maps an absent MaxElementsReturned to 0, so a request without the attribute and one that
    // sends 0 both give 0 here.
    public int getMaxElementsReturned() {
        if (maxElementsReturned == null) {
            return 0;
        }
        return maxElementsReturned;
    }

    public BrowseFilter getBrowseFilter() {
        return browseFilter;
    }
}
