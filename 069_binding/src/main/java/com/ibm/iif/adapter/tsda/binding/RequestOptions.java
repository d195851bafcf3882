package com.ibm.iif.adapter.tsda.binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for RequestOptions complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RequestOptions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="ReturnErrorText" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="ReturnDiagnosticInfo" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="ReturnItemPath" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="ReturnItemName" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="RequestDeadline" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="ClientRequestHandle" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestOptions", namespace = "http://www.sisconet.com/schemas/UIB/TSDA")
public class RequestOptions {

    /**
     * These are Boolean wrappers, so null means the attribute was not given; the is-getters then
     * return the schema default, while marshalling leaves the attribute out.
     */
    @XmlAttribute(name = "ReturnErrorText")
    protected Boolean returnErrorText;
    @XmlAttribute(name = "ReturnDiagnosticInfo")
    protected Boolean returnDiagnosticInfo;
    @XmlAttribute(name = "ReturnItemPath")
    protected Boolean returnItemPath;
    @XmlAttribute(name = "ReturnItemName")
    protected Boolean returnItemName;
    @XmlAttribute(name = "RequestDeadline")
    protected XMLGregorianCalendar requestDeadline;
    /**
     * This is a separate field from the ClientRequestHandle attribute on other request types; both
     * can be present.
     */
    @XmlAttribute(name = "ClientRequestHandle")
    protected String clientRequestHandle;

    /**
     * Gets the value of the returnErrorText property.
     * 
     */
    public boolean isReturnErrorText() {
        // Null falls back to true, which matches the schema default for ReturnErrorText; the other
        // flags fall back to false.
        if (returnErrorText == null) {
            return true;
        } else {
            // Auto-unboxing is safe here because null has already been handled above.
            return returnErrorText;
        }
    }

    /**
     * Sets the value of the returnErrorText property.
     * 
     */
    public void setReturnErrorText(Boolean value) {
        // Passing null restores the default behaviour instead of forcing false.
        this.returnErrorText = value;
    }

    /**
     * Gets the value of the returnDiagnosticInfo property.
     * 
     */
    public boolean isReturnDiagnosticInfo() {
        // Null falls back to false, the schema default.
        if (returnDiagnosticInfo == null) {
            return false;
        } else {
            return returnDiagnosticInfo;
        }
    }

    /**
     * Sets the value of the returnDiagnosticInfo property.
     * 
     */
    public void setReturnDiagnosticInfo(Boolean value) {
        this.returnDiagnosticInfo = value;
    }

    /**
     * Gets the value of the returnItemPath property.
     * 
     */
    public boolean isReturnItemPath() {
        // Null falls back to false, the schema default.
        if (returnItemPath == null) {
            return false;
        } else {
            return returnItemPath;
        }
    }

    /**
     * Sets the value of the returnItemPath property.
     * 
     */
    public void setReturnItemPath(Boolean value) {
        this.returnItemPath = value;
    }

    /**
     * Gets the value of the returnItemName property.
     * 
     */
    public boolean isReturnItemName() {
        // Null falls back to false, the schema default.
        if (returnItemName == null) {
            return false;
        } else {
            return returnItemName;
        }
    }

    /**
     * Sets the value of the returnItemName property.
     * 
     */
    public void setReturnItemName(Boolean value) {
        this.returnItemName = value;
    }

    /**
     * Gets the value of the requestDeadline property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getRequestDeadline() {
        // Returns null when no deadline was given; no default is applied.
        return requestDeadline;
    }

    /**
     * Sets the value of the requestDeadline property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setRequestDeadline(XMLGregorianCalendar value) {
        this.requestDeadline = value;
    }

    /**
     * Gets the value of the clientRequestHandle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientRequestHandle() {
        return clientRequestHandle;
    }

    /**
     * Sets the value of the clientRequestHandle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientRequestHandle(String value) {
        this.clientRequestHandle = value;
    }

}
