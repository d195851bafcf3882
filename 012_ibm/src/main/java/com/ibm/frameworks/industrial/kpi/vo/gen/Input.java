package com.ibm.frameworks.industrial.kpi.vo.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for input complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="input">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="aggregationFunction" type="{http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0}input-aggregate-function" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="operandName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="uom" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="uri" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "input", namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", propOrder = {
		"aggregationFunction"
})
public class Input 
		implements Serializable
{

	private static final long serialVersionUID = 12343l;
	
	// This maps to the optional aggregationFunction child element, the only entry in propOrder.
	protected InputAggregateFunction aggregationFunction;
	// The operand name is required by the schema, so a null value yields invalid XML only if a
	// schema check is enabled.
	@XmlAttribute(required = true)
	protected String operandName;
	// The unit of measure is required by the schema, and nothing in this class converts or checks
	// units.
	@XmlAttribute(required = true)
	protected String uom;
	// The uri attribute is optional and is left out on output when null.
	@XmlAttribute
	protected String uri;

	/**
	 * Gets the value of the aggregationFunction property.
	 *
	 * @return
	 *     possible object is
	 *     {@link InputAggregateFunction }
	 */
	public InputAggregateFunction getAggregationFunction() {
		return aggregationFunction;
	}

	/**
	 * Sets the value of the aggregationFunction property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link InputAggregateFunction }
	 */
	public void setAggregationFunction(InputAggregateFunction value) {
		this.aggregationFunction = value;
	}

	/**
	 * Returns true if aggregationFunction is set.
	 *
	 * @return 
	 *     returns true if aggregationFunction is not null
	 */
	public boolean isSetAggregationFunction() {
		// When this returns false, the input is used without any aggregation wrapper.
		return this.aggregationFunction!= null;
	}

	/**
	 * Gets the value of the operandName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String}
	 */
	public String getOperandName() {
		return operandName;
	}

	/**
	 * Sets the value of the operandName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String}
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
		// This checks for null only, so an empty name counts as set.
		return this.operandName!= null;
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
