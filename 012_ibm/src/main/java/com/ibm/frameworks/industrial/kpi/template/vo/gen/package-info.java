/**
 * Places this package's elements in the template/1.0 namespace and writes local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/template/1.0", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.frameworks.industrial.kpi.template.vo.gen;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
