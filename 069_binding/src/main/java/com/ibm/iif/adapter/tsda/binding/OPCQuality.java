/*
 * JAXB binding for a value's quality: the history quality flags are repeated child elements, while
 * the quality and limit are single attributes. Flags are added through the live list and the two
 * attributes through setters.
 */
package com.ibm.iif.adapter.tsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Quality of a history value: the quality, the limit and the history qualities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OPCQuality", propOrder = {
    "hDAQualityField"
})
public class OPCQuality {

    // A list because a value can carry several flags at once, for example RAW and PARTIAL, each
    // written as its own HDAQualityField element.
    @XmlElement(name = "HDAQualityField")
    protected List<HdaQualityBits> hDAQualityField;
    @XmlAttribute(name = "QualityField")
    protected QualityBits qualityField;
    @XmlAttribute(name = "LimitField")
    protected LimitBits limitField;

    // Created on first call and returned live; never called, the field stays null and no
    // HDAQualityField elements are written.
    public List<HdaQualityBits> getHDAQualityField() {
        if (hDAQualityField == null) {
            hDAQualityField = new ArrayList<HdaQualityBits>();
        }
        return this.hDAQualityField;
    }

    public void setQualityField(QualityBits value) {
        this.qualityField = value;
    }

    public void setLimitField(LimitBits value) {
        this.limitField = value;
    }
}
