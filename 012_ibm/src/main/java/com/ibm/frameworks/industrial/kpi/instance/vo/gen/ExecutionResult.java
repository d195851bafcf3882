package com.ibm.frameworks.industrial.kpi.instance.vo.gen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value",
    "resolvedInput"
})
@XmlRootElement(name = "execution-result")
public class ExecutionResult
    implements Serializable
{

    private final static long serialVersionUID = 12343L;
    // The value is a primitive double, so it defaults to 0.0 and cannot tell "absent" apart from a
    // real zero.
    protected double value;
    // This list stays null until getResolvedInput is first called or the unmarshaller fills it.
    @XmlElement(name = "resolved-input")
    protected List<ResolvedInput> resolvedInput;
    // The required primitive attributes published and quality default to false and 0 when never
    // assigned. These defaults are written out as if they were real values.
    @XmlAttribute(required = true)
    protected boolean published;
    @XmlAttribute
    protected String publishScope;
    @XmlAttribute(required = true)
    protected long quality;
    @XmlAttribute(required = true)
    protected String uom;
    // The timestamp is kept as a plain String. Nothing here parses or checks its format.
    @XmlAttribute(required = true)
    protected String timestamp;
    @XmlAttribute(required = true)
    protected String instanceUri;
    @XmlAttribute(required = true)
    protected String measurementUri;
    @XmlAttribute(required = true)
    protected String measurementValueUri;
    @XmlAttribute(required = true)
    protected String measurementValueAlias;

    /**
     * Gets the value of the value property.
     * 
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(double value) {
        this.value = value;
    }

    // This always returns true because a primitive field has no unset state.
    public boolean isSetValue() {
        return true;
    }

    /**
     * Gets the value of the resolvedInput property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resolvedInput property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResolvedInput().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResolvedInput }
     * 
     * 
     */
    public List<ResolvedInput> getResolvedInput() {
        // The list is created lazily, so callers never get null back. The returned list is the
        // live field, and changes to it go into the marshalled output.
        if (resolvedInput == null) {
            resolvedInput = new ArrayList<ResolvedInput>();
        }
        return this.resolvedInput;
    }

    // An empty list counts as unset, the same as a null one. After getResolvedInput, this still
    // returns false until an item is added.
    public boolean isSetResolvedInput() {
        return ((this.resolvedInput!= null)&&(!this.resolvedInput.isEmpty()));
    }

    // This drops the list reference. Any list a caller got earlier from getResolvedInput is
    // detached and no longer marshalled.
    public void unsetResolvedInput() {
        this.resolvedInput = null;
    }

    /**
     * Gets the value of the published property.
     * 
     */
    public boolean isPublished() {
        return published;
    }

    /**
     * Sets the value of the published property.
     * 
     */
    public void setPublished(boolean value) {
        this.published = value;
    }

    // This is always true, because published is a primitive boolean.
    public boolean isSetPublished() {
        return true;
    }

    /**
     * Gets the value of the publishScope property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPublishScope() {
        return publishScope;
    }

    /**
     * Sets the value of the publishScope property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPublishScope(String value) {
        this.publishScope = value;
    }

    public boolean isSetPublishScope() {
        return (this.publishScope!= null);
    }

    /**
     * Gets the value of the quality property.
     * 
     */
    public long getQuality() {
        return quality;
    }

    /**
     * Sets the value of the quality property.
     * 
     */
    public void setQuality(long value) {
        this.quality = value;
    }

    // This is always true, because quality is a primitive long. The default value 0 cannot be told
    // apart from a real reading of 0.
    public boolean isSetQuality() {
        return true;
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
     * Gets the value of the instanceUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstanceUri() {
        return instanceUri;
    }

    /**
     * Sets the value of the instanceUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstanceUri(String value) {
        this.instanceUri = value;
    }

    public boolean isSetInstanceUri() {
        return (this.instanceUri!= null);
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
