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
 * Java class for AddOrRemoveSubscriptionRequestType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType name="AddOrRemoveSubscriptionRequestType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="request" type="{http://iic.iss.ibm.com/DAServices/}SubscriptionDataRequestType"/>
 *         <element name="subscriptionId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="subscribe" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
@XmlType(name = "AddOrRemoveSubscriptionRequestType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
		"request", "subscriptionId", "subscribe", "any" })
public class AddOrRemoveSubscriptionRequestType implements Serializable{

	// With FIELD access, JAXB binds these fields directly, and propOrder fixes the XML element
	// order.
	protected SubscriptionDataRequestType request;
	protected long subscriptionId;
	protected boolean subscribe;
	// Lax any collects extra elements after subscribe, which lets the message carry content beyond
	// the declared schema.
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Gets the value of the request property.
	 * 
	 * @return possible object is {@link SubscriptionDataRequestType }
	 * 
	 */
	public SubscriptionDataRequestType getRequest() {
		return request;
	}

	/**
	 * Sets the value of the request property.
	 * 
	 * @param value
	 *            allowed object is {@link SubscriptionDataRequestType }
	 * 
	 */
	public void setRequest(SubscriptionDataRequestType value) {
		this.request = value;
	}

	/**
	 * Gets the value of the subscriptionId property.
	 * 
	 */
	public long getSubscriptionId() {
		return subscriptionId;
	}

	/**
	 * Sets the value of the subscriptionId property.
	 * 
	 */
	public void setSubscriptionId(long value) {
		this.subscriptionId = value;
	}

	/**
	 * Gets the value of the subscribe property.
	 * 
	 */
	public boolean isSubscribe() {
		return subscribe;
	}

	/**
	 * Sets the value of the subscribe property.
	 * 
	 */
	public void setSubscribe(boolean value) {
		this.subscribe = value;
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
		// Created lazily, so a message without extra elements still gives an empty list rather
		// than null.
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

}
