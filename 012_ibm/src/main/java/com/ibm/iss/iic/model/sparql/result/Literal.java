/*
 * Maps a literal element: the element's own text goes to content through XmlValue, and its two
 * attributes go to the other fields.
 */
package com.ibm.iss.iic.model.sparql.result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A literal value: its text, and its datatype URI or language when it has one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "content" })
public class Literal {

	// Holds the element's text content, not a child element.
	@XmlValue
	protected String content;
	@XmlAttribute(name = "datatype")
	@XmlSchemaType(name = "anyURI")
	protected String datatype;
	// Bound to xml:lang in the XML namespace, not to an unqualified lang attribute; in the results
	// format a literal carries a language or a datatype, not both.
	@XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
	protected String lang;

	public String getContent() {
		return content;
	}

	public void setContent(String value) {
		this.content = value;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String value) {
		this.datatype = value;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String value) {
		this.lang = value;
	}
}
