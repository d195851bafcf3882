/*
 * JAXB root element Write, unmarshalled from a request. Options and ItemList are child elements,
 * in that order, and ReturnValuesOnReply is an attribute.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Current data request: write the values of the list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "options",
    "itemList"
})
@XmlRootElement(name = "Write")
public class Write {

    @XmlElement(name = "Options")
    protected RequestOptions options;
    @XmlElement(name = "ItemList")
    protected WriteRequestItemList itemList;
    @XmlAttribute(name = "ReturnValuesOnReply")
    protected Boolean returnValuesOnReply;

    public RequestOptions getOptions() {
        return options;
    }

    // Null when the request has no ItemList element. Once the list exists, its getItems does not
    // return null.
    public WriteRequestItemList getItemList() {
        return itemList;
    }

    public boolean isReturnValuesOnReply() {
        // A missing attribute reads as false, so only ReturnValuesOnReply="true" gives true.
        if (returnValuesOnReply == null) {
            return false;
        }
        return returnValuesOnReply;
    }
}
