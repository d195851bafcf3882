/**
 * Places this package's generated classes in the v1 exception namespace, with qualified element
 * names.
 */
@XmlSchema(namespace = "http://www.ibm.com/industry_solutions/schema/iic/rest/exception/v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.frameworks.industrial.rest.exception.vo.v1.gen;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
