package com.ibm.frameworks.industrial.kpi.vo.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for aggregate-function complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="aggregate-function">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0}description" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aggregate-function", namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", propOrder = {
		"description"
})
public class AggregateFunction 
		implements Serializable
{

	// Every class in this package uses the same serialVersionUID, so a change to the fields here
	// needs its own new value to keep serialized forms apart.
	private static final long serialVersionUID = 12343l;
	
	// There is no annotation here, so with FIELD access this maps to the optional description
	// child element, listed first and only in propOrder.
	protected Description description;
	// The required flag only affects schema generation and validation, so unmarshalling can still
	// leave id null when the attribute is absent.
	@XmlAttribute(required = true)
	protected String id;
	@XmlAttribute(required = true)
	protected String name;

	/**
	 * Gets the value of the description property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Description}
	 */
	public Description getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Description}
	 */
	public void setDescription(Description value) {
		this.description = value;
	}

	/**
	 * Returns true if description is set.
	 *
	 * @return 
	 *     returns true if description is not null
	 */
	public boolean isSetDescription() {
		// A null check is the only notion of set here, so an empty description object still counts
		// as set.
		return this.description!= null;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String}
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String}
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Returns true if id is set.
	 *
	 * @return 
	 *     returns true if id is not null
	 */
	public boolean isSetId() {
		// An empty string id counts as set, because only null means absent.
		return this.id!= null;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String}
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String}
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Returns true if name is set.
	 *
	 * @return 
	 *     returns true if name is not null
	 */
	public boolean isSetName() {
		return this.name!= null;
	}

}
