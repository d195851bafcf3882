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
 * Java class for InstanceReadListType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="InstanceReadListType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="instance" type="{http://iic.iss.ibm.com/DAServices/}InstanceReadType" maxOccurs="unbounded"/>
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
@XmlType(name = "InstanceReadListType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
		"instance", "any" })
public class InstanceReadListType implements Serializable {

	// The schema requires one or more instances; Java does not enforce this.
	@XmlElement(required = true)
	protected List<InstanceReadType> instance;
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Gets the value of the instance property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the instance property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getInstance().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link InstanceReadType }
	 * 
	 * 
	 */
	public List<InstanceReadType> getInstance() {
		// Lazily created, so the getter never returns null and items are added through it.
		if (instance == null) {
			instance = new ArrayList<InstanceReadType>();
		}
		return this.instance;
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
		// Lazily created; the returned list is live.
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

}
