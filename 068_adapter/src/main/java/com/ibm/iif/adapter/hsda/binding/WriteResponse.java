/*
 * JAXB root element WriteResponse, carrying only the reply base, which is written as WriteResult.
 * It holds no item values.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to a write.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "writeResult"
})
@XmlRootElement(name = "WriteResponse")
public class WriteResponse {

    @XmlElement(name = "WriteResult")
    protected ReplyBase writeResult;

    // If this is never called, the WriteResponse element is written empty.
    public void setWriteResult(ReplyBase value) {
        this.writeResult = value;
    }
}
