package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The values of one attribute of an item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemAttribute")
public class ItemAttribute {

}
