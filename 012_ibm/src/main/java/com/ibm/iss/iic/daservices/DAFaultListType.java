package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DAFaultListType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="DAFaultListType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="fault" type="{http://iic.iss.ibm.com/DAServices/}DAFaultType" maxOccurs="unbounded"/>
 *         <any/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DAFaultListType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
		"fault", "any" })
public class DAFaultListType implements Serializable {

	// The schema requires at least one fault, but the Java list may still be empty or unset.
	@XmlElement(required = true)
	protected List<DAFaultType> fault;
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Gets the value of the fault property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the fault property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFault().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DAFaultType }
	 * 
	 * 
	 */
	public List<DAFaultType> getFault() {
		// Lazily created, so getFault never returns null even when no fault was unmarshalled.
		if (fault == null) {
			fault = new ArrayList<DAFaultType>();
		}
		return this.fault;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the any property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAny().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Object }{@link Element } {@link Element }
	 * 
	 * 
	 */
	public List<Object> getAny() {
		// Lazily created; extra elements are added through this live list.
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

}
