/*
 * JAXB binding of the GetProperties reply: the GetPropertiesResult reply base followed by the
 * PropertyLists elements, in propOrder order. The reply base is set once through its setter.
 * Property lists are added to the list getPropertyLists creates empty on first call; an empty list
 * writes no PropertyLists elements.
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
 * Reply to a get properties request: one property list per item found.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getPropertiesResult",
    "propertyLists"
})
@XmlRootElement(name = "GetPropertiesResponse")
public class GetPropertiesResponse {

    @XmlElement(name = "GetPropertiesResult")
    protected ReplyBase getPropertiesResult;
    @XmlElement(name = "PropertyLists")
    protected List<PropertyReplyList> propertyLists;

    public void setGetPropertiesResult(ReplyBase value) {
        this.getPropertiesResult = value;
    }

    public List<PropertyReplyList> getPropertyLists() {
        if (propertyLists == null) {
            propertyLists = new ArrayList<PropertyReplyList>();
        }
        return this.propertyLists;
    }
}
