package com.ibm.frameworks.industrial.kpi.vo.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for description complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="description">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="lang" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"value"
})
@XmlRootElement(name = "description")
public class Description
		implements Serializable
{

	// The shared serialVersionUID should be changed together with the fields of this class.
	private static final long serialVersionUID = 12343l;
	
	// The description text maps here as the element's simple content.
	@XmlValue
	protected String value;
	// The lang attribute is required by the schema, but it is not checked when marshalling unless
	// a schema is attached.
	@XmlAttribute(required = true)
	protected String lang;

	/**
	 * Gets the value of the value property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String}
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String}
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Returns true if value is set.
	 *
	 * @return 
	 *     returns true if value is not null
	 */
	public boolean isSetValue() {
		// Whitespace-only or empty text still reports as set.
		return this.value!= null;
	}

	/**
	 * Gets the value of the lang property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String}
	 */
	public String getLang() {
		return lang;
	}

	/**
	 * Sets the value of the lang property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String}
	 */
	public void setLang(String value) {
		this.lang = value;
	}

	/**
	 * Returns true if lang is set.
	 *
	 * @return 
	 *     returns true if lang is not null
	 */
	public boolean isSetLang() {
		return this.lang!= null;
	}

}
