package com.ibm.iss.iic.model.sparql.result;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The registry of the SPARQL results bindings (needed by JAXBContext.newInstance on this package).
 */
@XmlRegistry
public class ObjectFactory {

	public Sparql createSparql() {
		return new Sparql();
	}

	public Results createResults() {
		return new Results();
	}

	public Result createResult() {
		return new Result();
	}

	public Binding createBinding() {
		return new Binding();
	}

	public Literal createLiteral() {
		return new Literal();
	}
}
