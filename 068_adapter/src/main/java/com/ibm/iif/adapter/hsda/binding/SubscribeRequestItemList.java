/*
 * JAXB binding of the item list of a subscribe request: the Items elements plus the list-wide
 * ItemPath, ReqType and RequestedSamplingRate attributes, read through getters after
 * unmarshalling.
 */
package com.ibm.iif.adapter.hsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Items to subscribe to; the list's path, type and sampling rate apply to items that give none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeRequestItemList", propOrder = {
    "items"
})
public class SubscribeRequestItemList {

    @XmlElement(name = "Items")
    protected List<SubscribeRequestItem> items;
    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    // A qualified name, resolved against the in-scope namespaces when the attribute is parsed, and
    // null when absent.
    @XmlAttribute(name = "ReqType")
    protected QName reqType;
    @XmlAttribute(name = "RequestedSamplingRate")
    protected Integer requestedSamplingRate;

    public List<SubscribeRequestItem> getItems() {
        // Lazily created, so an item list without Items elements gives an empty list rather than
        // null.
        if (items == null) {
            items = new ArrayList<SubscribeRequestItem>();
        }
        return this.items;
    }

    public String getItemPath() {
        return itemPath;
    }

    public QName getReqType() {
        return reqType;
    }

    public int getRequestedSamplingRate() {
        // A missing list-wide rate reads as 0, the same as RequestedSamplingRate="0".
        if (requestedSamplingRate == null) {
            return 0;
        }
        return requestedSamplingRate;
    }
}
