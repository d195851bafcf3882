package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type for the root element validationResult, with type written before message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "type", "message" })
@XmlRootElement(name = "validationResult")
public class ValidationResult implements Serializable {

    private static final long serialVersionUID = 12343L;
    // Both type and message are required in the schema, but setters accept null and marshalling
    // does not check.
    @XmlElement(required = true)
    protected ResultType type;
    @XmlElement(required = true)
    protected Message message;


    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link ResultType }
     *     
     */
    public ResultType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultType }
     *     
     */
    public void setType(ResultType value) {
        this.type = value;
    }

    /**
     * Returns <CODE>true</CODE> if the <CODE>type</CODE> property is set.
     *         
     */
    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link Message }
     *     
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link Message }
     *     
     */
    public void setMessage(Message value) {
        this.message = value;
    }

    /**
     * Returns <CODE>true</CODE> if the <CODE>message</CODE> property is set.
     *         
     */
    public boolean isSetMessage() {
        // The message is set once it is non-null, even if it has no key and no parameters.
        return (this.message!= null);
    }

}
