package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An error the history server reports.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OPCError")
public class OPCError {

}
