package com.ibm.frameworks.industrial.kpi.instance.vo.gen;

import com.ibm.frameworks.industrial.kpi.vo.gen.InputAggregateFunction;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for resolved-input complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resolved-input", namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/instance/1.0", propOrder = {
    "aggregationFunction"
})
public class ResolvedInput
    implements Serializable
{

    // This is the same serialVersionUID that the other classes in the package use.
    private final static long serialVersionUID = 12343L;
    // This has no annotation, so it is an element in the package namespace and the only child
    // element. Every other field is an attribute.
    protected InputAggregateFunction aggregationFunction;
    @XmlAttribute
    protected String uri;
    @XmlAttribute
    protected String operandName;
    @XmlAttribute
    protected String measurementValueUri;
    @XmlAttribute
    protected String measurementValueAlias;
    // The value is kept as text, not as a number. dataType is held alongside it as a BigInteger.
    @XmlAttribute
    protected String value;
    @XmlAttribute
    protected BigInteger dataType;
    // A boxed Long is used so that an absent attribute stays null, unlike the primitive quality in
    // ExecutionResult.
    @XmlAttribute
    protected Long quality;
    @XmlAttribute
    protected String timestamp;
    @XmlAttribute
    protected String uom;

    /**
     * Gets the value of the aggregationFunction property.
     * 
     * @return
     *     possible object is
     *     {@link InputAggregateFunction }
     *     
     */
    public InputAggregateFunction getAggregationFunction() {
        // This may be null when the element is absent.
        return aggregationFunction;
    }

    /**
     * Sets the value of the aggregationFunction property.
     * 
     * @param value
     *     allowed object is
     *     {@link InputAggregateFunction }
     *     
     */
    public void setAggregationFunction(InputAggregateFunction value) {
        this.aggregationFunction = value;
    }

    public boolean isSetAggregationFunction() {
        return (this.aggregationFunction!= null);
    }

    /**
     * Gets the value of the uri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUri(String value) {
        this.uri = value;
    }

    public boolean isSetUri() {
        return (this.uri!= null);
    }

    /**
     * Gets the value of the operandName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOperandName() {
        return operandName;
    }

    /**
     * Sets the value of the operandName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOperandName(String value) {
        this.operandName = value;
    }

    public boolean isSetOperandName() {
        return (this.operandName!= null);
    }

    /**
     * Gets the value of the measurementValueUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeasurementValueUri() {
        return measurementValueUri;
    }

    /**
     * Sets the value of the measurementValueUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeasurementValueUri(String value) {
        this.measurementValueUri = value;
    }

    public boolean isSetMeasurementValueUri() {
        return (this.measurementValueUri!= null);
    }

    /**
     * Gets the value of the measurementValueAlias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeasurementValueAlias() {
        return measurementValueAlias;
    }

    /**
     * Sets the value of the measurementValueAlias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeasurementValueAlias(String value) {
        this.measurementValueAlias = value;
    }

    public boolean isSetMeasurementValueAlias() {
        return (this.measurementValueAlias!= null);
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }

    /**
     * Gets the value of the dataType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setDataType(BigInteger value) {
        this.dataType = value;
    }

    // Unset means null. The range of the number is not checked here.
    public boolean isSetDataType() {
        return (this.dataType!= null);
    }

    /**
     * Gets the value of the quality property.
     * 
     */
    public long getQuality() {
        // This unboxes the Long, so it throws NullPointerException when quality is unset. Check
        // isSetQuality first.
        return quality;
    }

    /**
     * Sets the value of the quality property.
     * 
     */
    public void setQuality(long value) {
        // The long is autoboxed, so after any call isSetQuality returns true, including for 0.
        this.quality = value;
    }

    public boolean isSetQuality() {
        return (this.quality!= null);
    }

    // This restores the absent state, so the attribute is left out when marshalled.
    public void unsetQuality() {
        this.quality = null;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimestamp(String value) {
        this.timestamp = value;
    }

    public boolean isSetTimestamp() {
        return (this.timestamp!= null);
    }

    /**
     * Gets the value of the uom property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUom() {
        return uom;
    }

    /**
     * Sets the value of the uom property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUom(String value) {
        this.uom = value;
    }

    public boolean isSetUom() {
        return (this.uom!= null);
    }

}
