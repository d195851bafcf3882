/*
 * Maps the BrowseFilter attribute texts all, branch and item to constants; value() gives back the
 * exact text for each, which is what JAXB writes.
 */
package com.ibm.iif.adapter.hsda.binding;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Which elements a browse returns.
 */
@XmlType(name = "browseFilter")
@XmlEnum
public enum BrowseFilter {

    @XmlEnumValue("all")
    ALL("all"),
    @XmlEnumValue("branch")
    BRANCH("branch"),
    @XmlEnumValue("item")
    ITEM("item");

    private final String value;

    BrowseFilter(String v) {
        value = v;
    }

    public String value() {
        return value;
    }
}
