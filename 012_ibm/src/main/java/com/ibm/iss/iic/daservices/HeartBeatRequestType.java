package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for HeartBeatRequestType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="HeartBeatRequestType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="sessionId" type="{http://www.w3.org/2001/XMLSchema}long"/>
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
@XmlType(name = "HeartBeatRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
		"sessionId", "any" })
public class HeartBeatRequestType implements Serializable{

	// A primitive long, so a missing sessionId unmarshals as 0.
	protected long sessionId;
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Gets the value of the sessionId property.
	 * 
	 */
	public long getSessionId() {
		return sessionId;
	}

	/**
	 * Sets the value of the sessionId property.
	 * 
	 */
	public void setSessionId(long value) {
		this.sessionId = value;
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
		// Lazily created, so callers always get a non-null live list.
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

}
