package com.ibm.iif.adapter.tsda.binding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ServerStatus complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ServerStatus">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="StatusInfo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VendorInfo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="MaxReturnValues" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="UpdateCapability" type="{http://www.sisconet.com/schemas/UIB/TSDA}updateCapability" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="AnnotationCapability" type="{http://www.sisconet.com/schemas/UIB/TSDA}annotationCapability" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="SupportedInterfaceVersions" type="{http://www.sisconet.com/schemas/UIB/TSDA}interfaceVersion" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="StartTime" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="ProductVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerStatus", namespace = "http://www.sisconet.com/schemas/UIB/TSDA", propOrder = {
    "statusInfo",
    "vendorInfo",
    "maxReturnValues",
    "updateCapability",
    "annotationCapability",
    "supportedInterfaceVersions"
})
public class ServerStatus {

    // propOrder sets the order of the child elements on output; a field added here must also be
    // added to propOrder, or the context fails to build.
    @XmlElement(name = "StatusInfo")
    protected String statusInfo;
    @XmlElement(name = "VendorInfo")
    protected String vendorInfo;
    // An Integer rather than an int, so null means the element was absent, which is different from
    // 0.
    @XmlElement(name = "MaxReturnValues")
    protected Integer maxReturnValues;
    // The three lists each write one repeated element per entry with no wrapper, and each starts
    // null until its getter is first called.
    @XmlElement(name = "UpdateCapability")
    protected List<UpdateCapability> updateCapability;
    @XmlElement(name = "AnnotationCapability")
    protected List<AnnotationCapability> annotationCapability;
    @XmlElement(name = "SupportedInterfaceVersions")
    protected List<InterfaceVersion> supportedInterfaceVersions;
    // The required flag is not enforced when marshalling: a null StartTime is simply left out.
    @XmlAttribute(name = "StartTime", required = true)
    protected XMLGregorianCalendar startTime;
    // An optional attribute that stays null when absent.
    @XmlAttribute(name = "ProductVersion")
    protected String productVersion;

    /**
     * Gets the value of the statusInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatusInfo() {
        return statusInfo;
    }

    /**
     * Sets the value of the statusInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatusInfo(String value) {
        this.statusInfo = value;
    }

    /**
     * Gets the value of the vendorInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorInfo() {
        return vendorInfo;
    }

    /**
     * Sets the value of the vendorInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorInfo(String value) {
        this.vendorInfo = value;
    }

    /**
     * Gets the value of the maxReturnValues property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxReturnValues() {
        // Returns null when the server did not send MaxReturnValues; unboxing without a null check
        // throws NullPointerException.
        return maxReturnValues;
    }

    /**
     * Sets the value of the maxReturnValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxReturnValues(Integer value) {
        this.maxReturnValues = value;
    }

    /**
     * Gets the value of the updateCapability property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the updateCapability property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUpdateCapability().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UpdateCapability }
     * 
     * 
     */
    public List<UpdateCapability> getUpdateCapability() {
        // Lazy creation: the getter never returns null, and an empty list and an absent element
        // look the same to callers.
        if (updateCapability == null) {
            updateCapability = new ArrayList<UpdateCapability>();
        }
        // This is the live list; there is no setter, so changes must be made through this
        // reference.
        return this.updateCapability;
    }

    /**
     * Gets the value of the annotationCapability property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the annotationCapability property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnnotationCapability().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnnotationCapability }
     * 
     * 
     */
    public List<AnnotationCapability> getAnnotationCapability() {
        // Lazy creation, the same as for updateCapability above.
        if (annotationCapability == null) {
            annotationCapability = new ArrayList<AnnotationCapability>();
        }
        return this.annotationCapability;
    }

    /**
     * Gets the value of the supportedInterfaceVersions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the supportedInterfaceVersions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSupportedInterfaceVersions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InterfaceVersion }
     * 
     * 
     */
    public List<InterfaceVersion> getSupportedInterfaceVersions() {
        // Lazy creation, the same as for the other lists in this class.
        if (supportedInterfaceVersions == null) {
            supportedInterfaceVersions = new ArrayList<InterfaceVersion>();
        }
        return this.supportedInterfaceVersions;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getStartTime() {
        // May return null if the status carried no StartTime attribute.
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the productVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProductVersion() {
        return productVersion;
    }

    /**
     * Sets the value of the productVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProductVersion(String value) {
        this.productVersion = value;
    }

}
