package com.ibm.iss.iic.daservices;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for InstanceReadType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="InstanceReadType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="idType" type="{http://iic.iss.ibm.com/DAServices/}InstanceIdTypeValues"/>
 *         <element name="propertyList" type="{http://iic.iss.ibm.com/DAServices/}PropertyListType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceReadType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
		"id", "idType", "propertyList" })
public class InstanceReadType implements Serializable {

	// Required by the schema; how it is read depends on idType.
	@XmlElement(required = true)
	protected String id;
	// Not marked required here, so it may be null after unmarshalling.
	protected InstanceIdTypeValues idType;
	// Optional (minOccurs 0); null when the element is absent.
	protected PropertyListType propertyList;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the idType property.
	 * 
	 * @return possible object is {@link InstanceIdTypeValues }
	 * 
	 */
	public InstanceIdTypeValues getIdType() {
		return idType;
	}

	/**
	 * Sets the value of the idType property.
	 * 
	 * @param value
	 *            allowed object is {@link InstanceIdTypeValues }
	 * 
	 */
	public void setIdType(InstanceIdTypeValues value) {
		this.idType = value;
	}

	/**
	 * Gets the value of the propertyList property.
	 * 
	 * @return possible object is {@link PropertyListType }
	 * 
	 */
	public PropertyListType getPropertyList() {
		return propertyList;
	}

	/**
	 * Sets the value of the propertyList property.
	 * 
	 * @param value
	 *            allowed object is {@link PropertyListType }
	 * 
	 */
	public void setPropertyList(PropertyListType value) {
		this.propertyList = value;
	}

}
