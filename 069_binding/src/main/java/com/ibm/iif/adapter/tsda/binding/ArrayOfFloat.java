package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An array of floats.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFloat")
public class ArrayOfFloat {

}
