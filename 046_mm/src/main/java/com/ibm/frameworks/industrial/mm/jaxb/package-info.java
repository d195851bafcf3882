/**
 * Binds the JAXB classes of this package to the rsmDiff XML namespace.
 */
@XmlSchema(namespace = "http://iic.ibm.com/mm/rsmDiff")
package com.ibm.frameworks.industrial.mm.jaxb;

import javax.xml.bind.annotation.XmlSchema;
