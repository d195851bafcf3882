/*
 * JAXB binding read by field access; its only data is the qualified name written as the Name
 * attribute, set through the one setter and never read back here.
 */
package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An aggregate the history server offers, by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Aggregate")
public class Aggregate {

    @XmlAttribute(name = "Name")
    protected QName name;

    public void setName(QName value) {
        this.name = value;
    }
}
