/*
 * Parses SPARQL results XML into Sparql objects through one shared JAXB context.
 */
package com.ibm.iss.iic.model.sparql.result;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Reads a SPARQL results document.
 */
public class SparqlUtility {

	private static JAXBContext context;

	/**
	 * Synchronized so that the context is built once, on first use, and each thread sees it whole.
	 */
	private static synchronized JAXBContext context() throws JAXBException {
		if (context == null) {
			context = JAXBContext.newInstance(Sparql.class);
		}
		return context;
	}

	/**
	 * Unmarshallers are not thread-safe, so each call makes its own.
	 */
	public static Sparql parseSparql(String resultString) throws JAXBException {
		return (Sparql) context().createUnmarshaller().unmarshal(new StringReader(resultString));
	}
}
