/**
 * Sets the default XML namespace for this package's JAXB classes, and QUALIFIED puts nested
 * elements, not just root elements, in that namespace.
 */
@XmlSchema(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.frameworks.industrial.kpi.vo.gen;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
