/*
 * JAXB root element for the reply; propOrder writes GetAggregatesResult before the Aggregates
 * elements, and the aggregates are filled by adding to the live list.
 */
package com.ibm.iif.adapter.tsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to a get aggregates request: the reply base and the aggregates offered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getAggregatesResult",
    "aggregates"
})
@XmlRootElement(name = "GetAggregatesResponse")
public class GetAggregatesResponse {

    @XmlElement(name = "GetAggregatesResult")
    protected ReplyBase getAggregatesResult;
    @XmlElement(name = "Aggregates")
    protected List<Aggregate> aggregates;

    public void setGetAggregatesResult(ReplyBase value) {
        this.getAggregatesResult = value;
    }

    // Creates the list on first call and returns it live, with no setter; if never called the
    // field stays null and no Aggregates elements are written.
    public List<Aggregate> getAggregates() {
        if (aggregates == null) {
            aggregates = new ArrayList<Aggregate>();
        }
        return this.aggregates;
    }
}
