package com.ibm.frameworks.industrial.kpi.vo.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for algorithm complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="algorithm">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="uom" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="uri" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "algorithm", namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", propOrder = {
		"value"
})
public class Algorithm 
		implements Serializable
{

	private static final long serialVersionUID = 12343l;
	
	// The value field is the element's text content, so the class can carry attributes but no
	// child elements.
	@XmlValue
	protected String value;
	// The uom attribute is declared required while uri is optional, but neither is checked when a
	// setter is called.
	@XmlAttribute(required = true)
	protected String uom;
	@XmlAttribute
	protected String uri;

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
		// Empty text content still counts as set, because only null means absent.
		return this.value!= null;
	}

	/**
	 * Gets the value of the uom property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String}
	 */
	public String getUom() {
		return uom;
	}

	/**
	 * Sets the value of the uom property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String}
	 */
	public void setUom(String value) {
		this.uom = value;
	}

	/**
	 * Returns true if uom is set.
	 *
	 * @return 
	 *     returns true if uom is not null
	 */
	public boolean isSetUom() {
		return this.uom!= null;
	}

	/**
	 * Gets the value of the uri property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String}
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * Sets the value of the uri property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String}
	 */
	public void setUri(String value) {
		this.uri = value;
	}

	/**
	 * Returns true if uri is set.
	 *
	 * @return 
	 *     returns true if uri is not null
	 */
	public boolean isSetUri() {
		return this.uri!= null;
	}

}
