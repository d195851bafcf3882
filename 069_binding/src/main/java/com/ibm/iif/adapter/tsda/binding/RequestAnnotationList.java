package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The annotations of the items of a request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestAnnotationList")
public class RequestAnnotationList {

}
