package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The annotations of one item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemAnnotation")
public class ItemAnnotation {

}
