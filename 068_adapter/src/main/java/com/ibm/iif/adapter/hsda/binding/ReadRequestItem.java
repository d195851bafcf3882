/*
 * JAXB binding of one item to read, made of attributes only. Each getter returns the attribute as
 * sent, or null when it is missing, with no default taken from the enclosing list.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * One item to read: path, name, the client's handle, maximum age and requested type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReadRequestItem")
public class ReadRequestItem {

    @XmlAttribute(name = "ItemPath")
    protected String itemPath;
    /**
     * ReqType is a qualified name, so a prefix in it is resolved against the namespaces in scope
     * when the request is parsed.
     */
    @XmlAttribute(name = "ReqType")
    protected QName reqType;
    @XmlAttribute(name = "ItemName")
    protected String itemName;
    @XmlAttribute(name = "ClientItemHandle")
    protected String clientItemHandle;
    @XmlAttribute(name = "MaxAge")
    protected Integer maxAge;

    public String getItemPath() {
        return itemPath;
    }

    public QName getReqType() {
        return reqType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getClientItemHandle() {
        return clientItemHandle;
    }

    /**
     * Boxed, so a missing MaxAge stays null and can be told apart from an explicit 0, unlike the
     * list-level getMaxAge.
     */
    public Integer getMaxAge() {
        return maxAge;
    }
}
