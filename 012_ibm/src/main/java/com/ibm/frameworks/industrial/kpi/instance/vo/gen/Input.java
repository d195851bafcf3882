package com.ibm.frameworks.industrial.kpi.instance.vo.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for input complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "input", namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/instance/1.0")
public class Input
    extends com.ibm.frameworks.industrial.kpi.vo.gen.Input
    implements Serializable
{

    /**
     * This is the same serialVersionUID that the other classes in the package use.
     */
    private final static long serialVersionUID = 12343L;
    @XmlAttribute
    protected String equipmentUri;
    @XmlAttribute
    protected String measurementUri;
    /**
     * Only measurementValueUri is required. The other attributes may be null after unmarshalling.
     */
    @XmlAttribute(required = true)
    protected String measurementValueUri;
    @XmlAttribute
    protected String measurementValueAlias;

    /**
     * Gets the value of the equipmentUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEquipmentUri() {
        return equipmentUri;
    }

    /**
     * Sets the value of the equipmentUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEquipmentUri(String value) {
        this.equipmentUri = value;
    }

    /**
     * Unset means null. An empty string still counts as set.
     */
    public boolean isSetEquipmentUri() {
        return (this.equipmentUri!= null);
    }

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

    /**
     * Required in the schema, but nothing in this class stops it from being null. The isSet check
     * is the only guard.
     */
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
