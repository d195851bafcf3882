/*
 * JAXB binding of the Browse reply, in which the BrowseResult reply base is written before the
 * Elements list, as propOrder fixes. The reply base is set once through its setter. Elements are
 * added to the list that getElements creates empty on first call.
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
 * Reply to a browse: the reply base and the elements found.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "browseResult",
    "elements"
})
@XmlRootElement(name = "BrowseResponse")
public class BrowseResponse {

    @XmlElement(name = "BrowseResult")
    protected ReplyBase browseResult;
    @XmlElement(name = "Elements")
    protected List<BrowseElement> elements;

    public void setBrowseResult(ReplyBase value) {
        this.browseResult = value;
    }

    public List<BrowseElement> getElements() {
        if (elements == null) {
            elements = new ArrayList<BrowseElement>();
        }
        return this.elements;
    }
}
