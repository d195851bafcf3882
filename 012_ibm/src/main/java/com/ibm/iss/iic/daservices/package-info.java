/**
 * Places every element of this package in the DAServices namespace, qualified.
 */
@XmlSchema(namespace = "http://iic.iss.ibm.com/DAServices/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.iss.iic.daservices;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
