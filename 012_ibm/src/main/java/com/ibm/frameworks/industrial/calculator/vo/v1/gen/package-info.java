/**
 * Sets this package's default XML namespace and makes its local elements namespace-qualified.
 */
@XmlSchema(namespace = "http://www.ibm.com/industry_solutions/schema/iic/calculator/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
