/**
 * Puts this package's XML elements in the instance namespace, qualified, unless an annotation
 * names another namespace.
 */
@XmlSchema(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/instance/1.0", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.frameworks.industrial.kpi.instance.vo.gen;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
