/*
 * JAXB binding of a value's quality as two optional attributes, each bound to an enum. A field
 * never set stays null and its attribute is left out. The quality can be read back here, while the
 * limit can only be set.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Quality of a value: the quality and the limit.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OPCQuality")
public class OPCQuality {

    @XmlAttribute(name = "QualityField")
    protected QualityBits qualityField;
    @XmlAttribute(name = "LimitField")
    protected LimitBits limitField;

    public QualityBits getQualityField() {
        return qualityField;
    }

    public void setQualityField(QualityBits value) {
        this.qualityField = value;
    }

    public void setLimitField(LimitBits value) {
        this.limitField = value;
    }
}
