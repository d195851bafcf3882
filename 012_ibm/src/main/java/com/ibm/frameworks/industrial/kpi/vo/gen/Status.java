package com.ibm.frameworks.industrial.kpi.vo.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *         &lt;element name="disabled-reason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"disabledReason"
})
@XmlRootElement(name = "status")
public class Status implements Serializable
{

	private static final long serialVersionUID = 12343l;
	
	@XmlElement(name = "disabled-reason")
	protected String disabledReason;
	// The Boolean wrapper lets the optional enabled attribute be absent, which is different from
	// false.
	@XmlAttribute
	protected Boolean enabled;

	/**
	 * Gets the value of the disabledReason property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String}
	 */
	public String getDisabledReason() {
		return disabledReason;
	}

	/**
	 * Sets the value of the disabledReason property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String}
	 */
	public void setDisabledReason(String value) {
		this.disabledReason = value;
	}

	/**
	 * Returns true if disabledReason is set.
	 *
	 * @return 
	 *     returns true if disabledReason is not null
	 */
	public boolean isSetDisabledReason() {
		return this.disabledReason!= null;
	}

	/**
	 * Gets the value of the enabled property.
	 *
	 * @return
	 *     the enabled flag
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the value of the enabled property.
	 *
	 * @param value
	 *     the enabled flag
	 */
	public void setEnabled(boolean value) {
		this.enabled = value;
	}

	/**
	 * Returns true if enabled is set.
	 *
	 * @return 
	 *     returns true if enabled is not null
	 */
	public boolean isSetEnabled() {
		// This is false until setEnabled is called or the attribute is read, and after
		// unsetEnabled.
		return this.enabled!= null;
	}

	/**
	 * Unsets the enabled property.
	 *
	 */
	public void unsetEnabled() {
		// Setting the field to null leaves the enabled attribute out when marshalling.
		this.enabled = null;
	}

}
