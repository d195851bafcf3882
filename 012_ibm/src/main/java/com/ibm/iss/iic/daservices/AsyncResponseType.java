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
 * Java class for AsyncResponseType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="AsyncResponseType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="applicationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="asyncId" type="{http://www.w3.org/2001/XMLSchema}long"/>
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
@XmlType(name = "AsyncResponseType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
		"applicationId", "asyncId", "any" })
public class AsyncResponseType implements Serializable{

	// Marked required to match the schema; the setter itself still accepts null.
	@XmlElement(required = true)
	protected String applicationId;
	// A primitive long, so an absent element reads as 0.
	protected long asyncId;
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Gets the value of the applicationId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getApplicationId() {
		return applicationId;
	}

	/**
	 * Sets the value of the applicationId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setApplicationId(String value) {
		this.applicationId = value;
	}

	/**
	 * Gets the value of the asyncId property.
	 * 
	 */
	public long getAsyncId() {
		return asyncId;
	}

	/**
	 * Sets the value of the asyncId property.
	 * 
	 */
	public void setAsyncId(long value) {
		this.asyncId = value;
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
		// Lazily created, so callers always get a non-null list to add to.
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

}
