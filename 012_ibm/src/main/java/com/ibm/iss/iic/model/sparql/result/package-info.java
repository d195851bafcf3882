/**
 * Bindings of the SPARQL query results XML format (namespace
 * http://www.w3.org/2005/sparql-results#), the answers of the model server.
 */
@XmlSchema(namespace = "http://www.w3.org/2005/sparql-results#", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.iss.iic.model.sparql.result;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
