/*
 * JAXB root element Read, unmarshalled from a request. Options comes before ItemList, as propOrder
 * fixes, and either getter returns null when its element was absent.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Current data request: read the items of the list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "options",
    "itemList"
})
@XmlRootElement(name = "Read")
public class Read {

    @XmlElement(name = "Options")
    protected RequestOptions options;
    @XmlElement(name = "ItemList")
    protected ReadRequestItemList itemList;

    // Null when the request sent no Options, so a caller must check it before reading the client
    // request handle.
    public RequestOptions getOptions() {
        return options;
    }

    public ReadRequestItemList getItemList() {
        return itemList;
    }
}
