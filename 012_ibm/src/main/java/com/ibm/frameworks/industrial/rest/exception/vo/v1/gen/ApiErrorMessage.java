package com.ibm.frameworks.industrial.rest.exception.vo.v1.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * Java class for api-error-message complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="api-error-message">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="key" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="parameter" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="unlocalisedMessage" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "api-error-message", namespace = "http://www.ibm.com/industry_solutions/schema/iic/rest/exception/v1", propOrder = {"key",
        "parameter", "unlocalisedMessage"})
public class ApiErrorMessage implements Serializable {
    private static final long serialVersionUID = 12343L;

    @XmlElement(required = true)
    protected String key;
    // Stays null until getParameter is called, so unsetParameter and isSetParameter can tell
    // "never set" apart from set.
    protected List<String> parameter;
    protected String unlocalisedMessage;

    /**
     * Gets the value of the key property.
     * 
     * @return possible object is {@link String }
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Returns whether key is set.
     */
    public boolean isSetKey() {
        return (this.key != null);
    }

    /**
     * Gets the value of the parameter property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the parameter property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getParameter().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getParameter() {
        // Created on first access so callers can add to the list without a setter.
        if (parameter == null) {
            parameter = new ArrayList<String>();
        }
        return this.parameter;
    }

    /**
     * Returns whether parameter is set.
     */
    public boolean isSetParameter() {
        // An empty list counts as unset, the same as null.
        return ((this.parameter != null) && (!this.parameter.isEmpty()));
    }

    /**
     * Unsets the parameter property.
     */
    public void unsetParameter() {
        this.parameter = null;
    }

    /**
     * Gets the value of the unlocalisedMessage property.
     * 
     * @return possible object is {@link String }
     */
    public String getUnlocalisedMessage() {
        return unlocalisedMessage;
    }

    /**
     * Sets the value of the unlocalisedMessage property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUnlocalisedMessage(String value) {
        this.unlocalisedMessage = value;
    }

    /**
     * Returns whether unlocalisedMessage is set.
     */
    public boolean isSetUnlocalisedMessage() {
        return (this.unlocalisedMessage != null);
    }

}
