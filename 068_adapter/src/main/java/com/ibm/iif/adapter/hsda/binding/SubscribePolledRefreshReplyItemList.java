/*
 * JAXB binding of the values returned for one subscription in a polled refresh reply, tagged with
 * that subscription's handle as an attribute. SubscriptionPolledRefreshResponse holds a list of
 * these.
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
 * The values of one subscription.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribePolledRefreshReplyItemList", propOrder = {
    "items"
})
public class SubscribePolledRefreshReplyItemList {

    @XmlElement(name = "Items")
    protected List<ItemValue> items;
    @XmlAttribute(name = "SubscriptionHandle")
    protected String subscriptionHandle;

    public List<ItemValue> getItems() {
        // Created lazily. The caller adds ItemValue entries to the returned list, which is the
        // field itself.
        if (items == null) {
            items = new ArrayList<ItemValue>();
        }
        return this.items;
    }

    public void setSubscriptionHandle(String value) {
        this.subscriptionHandle = value;
    }
}
