/*
 * JAXB binding of the values in a read reply, with each ItemValue written as one Items element in
 * list order.
 */
package com.ibm.iif.adapter.hsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Values of items in a reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplyItemList", propOrder = {
    "items"
})
public class ReplyItemList {

    @XmlElement(name = "Items")
    protected List<ItemValue> items;

    public List<ItemValue> getItems() {
        // Created on first call. The returned list is the field itself, so a caller fills the
        // reply by adding to it.
        if (items == null) {
            items = new ArrayList<ItemValue>();
        }
        return this.items;
    }
}
