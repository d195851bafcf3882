package com.ibm.frameworks.industrial.kpi.instance.vo.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds by field, so JAXB reads and writes the protected fields directly and skips these
 * accessors. The three attributes below are added to those inherited from the base Algorithm type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "algorithm", namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/instance/1.0")
public class Algorithm
    extends com.ibm.frameworks.industrial.kpi.vo.gen.Algorithm
    implements Serializable
{

    /**
     * All classes in this package share this serialVersionUID. A change to the fields that breaks
     * serialized compatibility needs a new value here.
     */
    private final static long serialVersionUID = 12343L;
    /**
     * This attribute is optional, so it stays null when the XML omits it, and isSetMeasurementUri
     * then reports false.
     */
    @XmlAttribute
    protected String measurementUri;
    @XmlAttribute
    protected String measurementValueUri;
    @XmlAttribute
    protected String measurementValueAlias;

    /**
     * Gets the value of the measurementUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeasurementUri() {
        return measurementUri;
    }

    /**
     * Sets the value of the measurementUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeasurementUri(String value) {
        this.measurementUri = value;
    }

    /**
     * Unset means null. An empty string still counts as set.
     */
    public boolean isSetMeasurementUri() {
        return (this.measurementUri!= null);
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

}
