/*
 * JAXB root element SubscriptionPolledRefresh, unmarshalled from a request. It holds an optional
 * Options element, then zero or more ServerSubHandles elements, plus a ReturnAllItems attribute.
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

/**
 * Current data request: the latest values of subscriptions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "options",
    "serverSubHandles"
})
@XmlRootElement(name = "SubscriptionPolledRefresh")
public class SubscriptionPolledRefresh {

    @XmlElement(name = "Options")
    protected RequestOptions options;
    // Each ServerSubHandles element holds one handle's text, so a refresh of two subscriptions
    // carries two such elements.
    @XmlElement(name = "ServerSubHandles")
    protected List<String> serverSubHandles;
    @XmlAttribute(name = "ReturnAllItems")
    protected Boolean returnAllItems;

    public RequestOptions getOptions() {
        return options;
    }

    public List<String> getServerSubHandles() {
        // Created lazily, so a request naming no handles yields an empty list.
        if (serverSubHandles == null) {
            serverSubHandles = new ArrayList<String>();
        }
        return this.serverSubHandles;
    }

    public boolean isReturnAllItems() {
        // A missing attribute reads as false, so only ReturnAllItems="true" gives true.
        if (returnAllItems == null) {
            return false;
        }
        return returnAllItems;
    }
}
