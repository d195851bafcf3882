package com.ibm.iss.iic.model.sparql.result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The sparql document: the rows of a query (results) or the outcome of an ask or update (boolean).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "results", "_boolean" })
@XmlRootElement(name = "sparql")
public class Sparql {

	protected Results results;
	// Named _boolean because boolean is a Java keyword. The element name stays boolean.
	@XmlElement(name = "boolean")
	protected Boolean _boolean;

	public Results getResults() {
		return results;
	}

	public void setResults(Results value) {
		this.results = value;
	}

	// Boxed: null when the document has no boolean element, so unboxing it directly can throw.
	public Boolean isBoolean() {
		return _boolean;
	}

	public void setBoolean(Boolean value) {
		this._boolean = value;
	}
}
