/*
 * Binds one variable of a SPARQL result row: the name attribute identifies the variable, and the
 * child elements hold its value.
 */
package com.ibm.iss.iic.model.sparql.result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The value of one variable in a row: a URI, a blank node or a literal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "uri", "bnode", "literal" })
public class Binding {

	// Of uri, bnode and literal, the results format fills one per binding and the others stay
	// null, so callers test each in turn.
	protected String uri;
	protected String bnode;
	protected Literal literal;
	// A required attribute holding the variable name as the query gives it.
	@XmlAttribute(name = "name", required = true)
	protected String name;

	public String getUri() {
		return uri;
	}

	public void setUri(String value) {
		this.uri = value;
	}

	public String getBnode() {
		return bnode;
	}

	public void setBnode(String value) {
		this.bnode = value;
	}

	public Literal getLiteral() {
		return literal;
	}

	public void setLiteral(Literal value) {
		this.literal = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
