/*
 * JAXB root element ReadResponse, built on the server side through the two setters and marshalled
 * with ReadResult before RItemList.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to a read: the reply base and the values read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "readResult",
    "rItemList"
})
@XmlRootElement(name = "ReadResponse")
public class ReadResponse {

    @XmlElement(name = "ReadResult")
    protected ReplyBase readResult;
    @XmlElement(name = "RItemList")
    protected ReplyItemList rItemList;

    // A part left null is omitted from the output, since JAXB writes no element for a null field.
    public void setReadResult(ReplyBase value) {
        this.readResult = value;
    }

    public void setRItemList(ReplyItemList value) {
        this.rItemList = value;
    }
}
