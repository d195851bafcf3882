/*
 * JAXB root element SubscriptionPolledRefreshResponse, built on the server side. The reply base is
 * set directly, while invalid handles and per-subscription value lists are added to the live lists
 * the getters return. Marshalling writes the result, then InvalidServerSubHandles, then RItemList,
 * following propOrder.
 */
package com.ibm.iif.adapter.hsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to a polled refresh: the values per subscription and the handles not found.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "subscriptionPolledRefreshResult",
    "invalidServerSubHandles",
    "rItemList"
})
@XmlRootElement(name = "SubscriptionPolledRefreshResponse")
public class SubscriptionPolledRefreshResponse {

    @XmlElement(name = "SubscriptionPolledRefreshResult")
    protected ReplyBase subscriptionPolledRefreshResult;
    // Written as one element per handle's text; an empty list writes none.
    @XmlElement(name = "InvalidServerSubHandles")
    protected List<String> invalidServerSubHandles;
    // Written as one RItemList element per SubscribePolledRefreshReplyItemList, each tagged with
    // its own subscription handle.
    @XmlElement(name = "RItemList")
    protected List<SubscribePolledRefreshReplyItemList> rItemList;

    public void setSubscriptionPolledRefreshResult(ReplyBase value) {
        this.subscriptionPolledRefreshResult = value;
    }

    public List<String> getInvalidServerSubHandles() {
        // Both lists are created on first access, so these getters never return null, and neither
        // list has a setter.
        if (invalidServerSubHandles == null) {
            invalidServerSubHandles = new ArrayList<String>();
        }
        return this.invalidServerSubHandles;
    }

    public List<SubscribePolledRefreshReplyItemList> getRItemList() {
        if (rItemList == null) {
            rItemList = new ArrayList<SubscribePolledRefreshReplyItemList>();
        }
        return this.rItemList;
    }
}
