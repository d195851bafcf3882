package com.ibm.frameworks.industrial.kpi.vo.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

/**
 * <p>Java class for input-aggregate-function complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="input-aggregate-function">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="function" type="{http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0}aggregate-function"/>
 *         &lt;element name="period" type="{http://www.w3.org/2001/XMLSchema}duration"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "input-aggregate-function", namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", propOrder = {
		"function",
		"period"
})
public class InputAggregateFunction 
		implements Serializable
{

	private static final long serialVersionUID = 12343l;
	
	// The function element must appear before period, in propOrder sequence.
	@XmlElement(required = true)
	protected AggregateFunction function;
	// The period is an xs:duration, such as P1D for one day, held as a javax.xml.datatype
	// Duration.
	@XmlElement(required = true)
	protected Duration period;

	/**
	 * Gets the value of the function property.
	 *
	 * @return
	 *     possible object is
	 *     {@link AggregateFunction }
	 */
	public AggregateFunction getFunction() {
		return function;
	}

	/**
	 * Sets the value of the function property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link AggregateFunction }
	 */
	public void setFunction(AggregateFunction value) {
		this.function = value;
	}

	/**
	 * Returns true if function is set.
	 *
	 * @return 
	 *     returns true if function is not null
	 */
	public boolean isSetFunction() {
		return this.function!= null;
	}

	/**
	 * Gets the value of the period property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Duration }
	 *
	 */
	public Duration getPeriod() {
		return period;
	}

	/**
	 * Sets the value of the period property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Duration }
	 *
	 */
	public void setPeriod(Duration value) {
		this.period = value;
	}

	/**
	 * Returns true if period is set.
	 *
	 * @return 
	 *     returns true if period is not null
	 */
	public boolean isSetPeriod() {
		// This checks for null only, so a zero-length duration still counts as set.
		return this.period!= null;
	}

}
