package com.ibm.frameworks.industrial.kpi.vo.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for constant complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;string">
 *       &lt;attribute name="operandName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="uom" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="uri" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "constant")
public class Constant 
	implements Serializable
{

	private static final long serialVersionUID = 12343l;

	// The text body of the constant element maps here, next to three attributes.
	@XmlValue
	protected String value;
	// The operand name is required by the schema, but setOperandName accepts null without
	// complaint.
	@XmlAttribute(required = true)
	protected String operandName;
	// Like Input, a constant carries its own unit of measure as a required attribute.
	@XmlAttribute(required = true)
	protected String uom;
	// The uri attribute is optional, so it is left out on output when null.
	@XmlAttribute
	protected String uri;

	/**
	 * Gets the value of the value property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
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
		// An empty string counts as set, because only null means absent.
		return (this.value!= null);
	}

	/**
	 * Gets the value of the operandName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getOperandName() {
		return operandName;
	}

	/**
	 * Sets the value of the operandName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setOperandName(String value) {
		this.operandName = value;
	}

	/**
	 * Returns true if operandName is set.
	 *
	 * @return
	 *     returns true if operandName is not null
	 */
	public boolean isSetOperandName() {
		// This checks for null only and does not test for an empty name.
		return (this.operandName!= null);
	}

	/**
	 * Gets the value of the uom property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getUom() {
		return uom;
	}

	/**
	 * Sets the value of the uom property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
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
		return (this.uom!= null);
	}

	/**
	 * Gets the value of the uri property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * Sets the value of the uri property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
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
		return (this.uri!= null);
	}

}
