package com.ibm.frameworks.industrial.kpi.vo.gen;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="count" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="hasNext" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="hasPrevious" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"count",
		"hasNext",
		"hasPrevious"
})
@XmlRootElement(name = "paging")
public class Paging 
		implements Serializable
{

	private static final long serialVersionUID = 12343l;
	
	// The count is a BigInteger because xs:integer is unbounded, and null means absent even though
	// the element is required.
	@XmlElement(required = true)
	protected BigInteger count;
	// These are primitive fields, so a missing element unmarshals as false.
	protected boolean hasNext;
	protected boolean hasPrevious;

	/**
	 * Gets the value of the count property.
	 *
	 * @return
	 *     possible object is
	 *     {@link BigInteger}
	 */
	public BigInteger getCount() {
		return count;
	}

	/**
	 * Sets the value of the count property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger}
	 */
	public void setCount(BigInteger value) {
		this.count = value;
	}

	/**
	 * Returns true if count is set.
	 *
	 * @return 
	 *     returns true if count is not null
	 */
	public boolean isSetCount() {
		return this.count!= null;
	}

	/**
	 * Gets the value of the hasNext property.
	 */
	public boolean isHasNext() {
		return hasNext;
	}

	/**
	 * Sets the value of the hasNext property.
	 */
	public void setHasNext(boolean value) {
		this.hasNext = value;
	}

	/**
	 * Returns true if hasNext is set.
	 */
	public boolean isSetHasNext() {
		// A primitive boolean cannot be absent, so this always returns true.
		return true;
	}

	/**
	 * Gets the value of the hasPrevious property.
	 */
	public boolean isHasPrevious() {
		return hasPrevious;
	}

	/**
	 * Sets the value of the hasPrevious property.
	 */
	public void setHasPrevious(boolean value) {
		this.hasPrevious = value;
	}

	/**
	 * Returns true if hasPrevious is set.
	 */
	public boolean isSetHasPrevious() {
		// This always returns true for the same reason as isSetHasNext.
		return true;
	}

}
