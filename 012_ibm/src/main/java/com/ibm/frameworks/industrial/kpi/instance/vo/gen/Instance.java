package com.ibm.frameworks.industrial.kpi.instance.vo.gen;

import com.ibm.frameworks.industrial.kpi.vo.gen.Constant;
import com.ibm.frameworks.industrial.kpi.vo.gen.Description;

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
    "description",
    "algorithm",
    "input",
    "constant",
    "linkType",
    "templateUri",
    "ownerUri"
})
@XmlRootElement(name = "instance")
public class Instance
    implements Serializable
{

    // This is the same serialVersionUID that the other classes in the package use.
    private final static long serialVersionUID = 12343L;
    // The description, constant and link-type elements use the base kpi namespace, not this
    // package's instance namespace. A namespace mismatch would make those elements fail to bind.
    @XmlElement(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0")
    protected Description description;
    // This Algorithm is the instance-package subclass, so it carries the measurement URI and alias
    // attributes.
    @XmlElement(required = true)
    protected Algorithm algorithm;
    // No annotation here, so the element is named input in the package default namespace from
    // package-info.
    protected List<Input> input;
    @XmlElement(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0")
    protected List<Constant> constant;
    // The element is named link-type in XML while the field is linkType. The name and namespace
    // must match the link-type declaration in ObjectFactory.
    @XmlElement(name = "link-type", namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", required = true)
    protected String linkType;
    @XmlElement(required = true)
    protected String templateUri;
    @XmlElement(required = true)
    protected String ownerUri;
    // name is a required attribute. uri is optional and may be null, for example before the
    // instance has been assigned one.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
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

    public boolean isSetDescription() {
        return (this.description!= null);
    }

    /**
     * Gets the value of the algorithm property.
     * 
     * @return
     *     possible object is
     *     {@link Algorithm }
     *     
     */
    public Algorithm getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     * 
     * @param value
     *     allowed object is
     *     {@link Algorithm }
     *     
     */
    public void setAlgorithm(Algorithm value) {
        this.algorithm = value;
    }

    public boolean isSetAlgorithm() {
        return (this.algorithm!= null);
    }

    /**
     * Gets the value of the input property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the input property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInput().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Input }
     * 
     * 
     */
    public List<Input> getInput() {
        // The list is created lazily and the live field is returned. Adding to it changes what
        // gets marshalled.
        if (input == null) {
            input = new ArrayList<Input>();
        }
        return this.input;
    }

    // Both null and empty count as unset.
    public boolean isSetInput() {
        return ((this.input!= null)&&(!this.input.isEmpty()));
    }

    // Setting the field to null detaches any list obtained earlier. A later getInput call returns
    // a new empty list.
    public void unsetInput() {
        this.input = null;
    }

    /**
     * Gets the value of the constant property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the constant property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConstant().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Constant }
     * 
     * 
     */
    public List<Constant> getConstant() {
        // This follows the same lazy, live-list rule as getInput.
        if (constant == null) {
            constant = new ArrayList<Constant>();
        }
        return this.constant;
    }

    // Both null and empty count as unset.
    public boolean isSetConstant() {
        return ((this.constant!= null)&&(!this.constant.isEmpty()));
    }

    public void unsetConstant() {
        this.constant = null;
    }

    /**
     * Gets the value of the linkType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLinkType() {
        return linkType;
    }

    /**
     * Sets the value of the linkType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLinkType(String value) {
        this.linkType = value;
    }

    public boolean isSetLinkType() {
        return (this.linkType!= null);
    }

    /**
     * Gets the value of the templateUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTemplateUri() {
        return templateUri;
    }

    /**
     * Sets the value of the templateUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTemplateUri(String value) {
        this.templateUri = value;
    }

    public boolean isSetTemplateUri() {
        return (this.templateUri!= null);
    }

    /**
     * Gets the value of the ownerUri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOwnerUri() {
        return ownerUri;
    }

    /**
     * Sets the value of the ownerUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOwnerUri(String value) {
        this.ownerUri = value;
    }

    public boolean isSetOwnerUri() {
        return (this.ownerUri!= null);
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
