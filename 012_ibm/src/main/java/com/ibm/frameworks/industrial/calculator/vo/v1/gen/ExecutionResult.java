/*
 * Serializable JAXB bean for an algorithm's execution result, mapped to the root element
 * executionResult. It carries the result type, a message and an optional numeric value, and each
 * has an isSet test.
 */
package com.ibm.frameworks.industrial.calculator.vo.v1.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The outcome of executing an algorithm: the result type, a message and, on success, the value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "type", "message", "value" })
@XmlRootElement(name = "executionResult")
public class ExecutionResult implements Serializable {

    // A fixed version id keeps serialized forms compatible while the field list stays the same.
    private static final long serialVersionUID = 12344L;
    // Required in the schema mapping, together with message. The element order is fixed by
    // propOrder as type, message, value.
    @XmlElement(required = true)
    protected ResultType type;
    @XmlElement(required = true)
    protected Message message;
    // Not marked required and boxed, so null stands for a result that carries no value.
    protected Double value;

    public ResultType getType() {
        return type;
    }

    public void setType(ResultType value) {
        this.type = value;
    }

    // Tests for null, so setType(null) makes this false again.
    public boolean isSetType() {
        return (this.type != null);
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message value) {
        this.message = value;
    }

    public boolean isSetMessage() {
        return (this.message != null);
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    // Only true when setValue was given a non-null Double; 0.0 still counts as set.
    public boolean isSetValue() {
        return (this.value != null);
    }

}
