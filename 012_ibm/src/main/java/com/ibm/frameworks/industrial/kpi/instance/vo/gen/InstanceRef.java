package com.ibm.frameworks.industrial.kpi.instance.vo.gen;

import com.ibm.frameworks.industrial.kpi.vo.gen.Description;

import java.io.Serializable;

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
    "description"
})
@XmlRootElement(name = "instance-ref")
public class InstanceRef
    implements Serializable
{

    // This is the same serialVersionUID that the other classes in the package use.
    private final static long serialVersionUID = 12343L;
    // The description comes from the base kpi namespace, not this package's namespace.
    @XmlElement(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0")
    protected Description description;
    // Both name and uri are required here, unlike in Instance, where uri is optional. Nothing in
    // the setters enforces this.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String uri;

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link Description }
     *     
     */
    public Description getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link Description }
     *     
     */
    public void setDescription(Description value) {
        this.description = value;
    }

    // Unset means null. The description is optional.
    public boolean isSetDescription() {
        return (this.description!= null);
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    // Unset means null. An empty string still counts as set.
    public boolean isSetName() {
        return (this.name!= null);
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

}
