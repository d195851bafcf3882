package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type ArrayOfUnsignedLong (no member is used here).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfUnsignedLong")
public class ArrayOfUnsignedLong {

}
