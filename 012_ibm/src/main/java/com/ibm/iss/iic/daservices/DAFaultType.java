/*
 * A JAXB-bound fault record whose fields map straight to XML elements, in the order errorCode,
 * message, localizedMessage.
 */
package com.ibm.iss.iic.daservices;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One fault of a DAServices call: its error code, message and localized message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DAFaultType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
		"errorCode", "message", "localizedMessage" })
public class DAFaultType implements Serializable {

	// Marked required, so schemas derived from this binding demand an errorCode element, while
	// message and localizedMessage may be absent.
	@XmlElement(required = true)
	protected String errorCode;
	protected String message;
	protected String localizedMessage;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String value) {
		this.errorCode = value;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public String getLocalizedMessage() {
		return localizedMessage;
	}

	public void setLocalizedMessage(String value) {
		this.localizedMessage = value;
	}
}
