/*
 * JAXB root element whose one child is the GetItemAttributesResult reply base; no item attributes
 * are carried here.
 */
package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to a get item attributes request: the reply base.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getItemAttributesResult"
})
@XmlRootElement(name = "GetItemAttributesResponse")
public class GetItemAttributesResponse {

    @XmlElement(name = "GetItemAttributesResult")
    protected ReplyBase getItemAttributesResult;

    // The only accessor; without it the reply is written with no GetItemAttributesResult element.
    public void setGetItemAttributesResult(ReplyBase value) {
        this.getItemAttributesResult = value;
    }
}
