/*
 * JAXB root element Subscribe, unmarshalled from a request. Options and ItemList are child
 * elements, while ReturnValuesOnReply and SubscriptionPingRate are attributes of Subscribe itself.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Current data request: subscribe to the items of the list, sampled at the rates asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "options",
    "itemList"
})
@XmlRootElement(name = "Subscribe")
public class Subscribe {

    @XmlElement(name = "Options")
    protected RequestOptions options;
    @XmlElement(name = "ItemList")
    protected SubscribeRequestItemList itemList;
    // Boxed, so an absent attribute stays null until the getters below map it to a default.
    @XmlAttribute(name = "ReturnValuesOnReply")
    protected Boolean returnValuesOnReply;
    @XmlAttribute(name = "SubscriptionPingRate")
    protected Integer subscriptionPingRate;

    public RequestOptions getOptions() {
        return options;
    }

    public SubscribeRequestItemList getItemList() {
        return itemList;
    }

    public boolean isReturnValuesOnReply() {
        // A missing attribute reads as false, so only ReturnValuesOnReply="true" gives true.
        if (returnValuesOnReply == null) {
            return false;
        }
        return returnValuesOnReply;
    }

    public int getSubscriptionPingRate() {
        // A missing rate reads as 0, the same as an explicit SubscriptionPingRate="0".
        if (subscriptionPingRate == null) {
            return 0;
        }
        return subscriptionPingRate;
    }
}
