/*
 * JAXB binding of one item of a history read request. With field access, each field is filled
 * straight from its XML attribute, and getters are the only accessors, so values come from
 * unmarshalling alone.
 */
package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * One item of a history read: path, name, the client's handle and the aggregate asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadRequestItem")
public class ReadRequestItem {

    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    @XmlAttribute(name = "ItemName")
    protected String itemName;
    @XmlAttribute(name = "ClientItemHandle")
    protected String clientItemHandle;
    /**
     * A QName attribute is written as a prefixed name and resolved against the namespaces in scope
     * on the element. An absent attribute leaves this field null, like the other three.
     */
    @XmlAttribute(name = "Aggregate")
    protected QName aggregate;

    public String getItemPath() {
        return itemPath;
    }

    public String getItemName() {
        return itemName;
    }

    public String getClientItemHandle() {
        return clientItemHandle;
    }

    public QName getAggregate() {
        return aggregate;
    }
}
