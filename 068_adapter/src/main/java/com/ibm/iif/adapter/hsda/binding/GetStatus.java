/*
 * JAXB binding of the GetStatus request, whose only content is the ClientRequestHandle attribute;
 * getClientRequestHandle returns null when the attribute is absent.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Current data request: the server's status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GetStatus")
public class GetStatus {

    @XmlAttribute(name = "ClientRequestHandle")
    protected String clientRequestHandle;

    public String getClientRequestHandle() {
        return clientRequestHandle;
    }
}
