package com.ibm.frameworks.industrial.rest.exception.vo.v1.gen;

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
 * <p/>
 * Java class for anonymous complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ibm.com/industry_solutions/schema/iic/rest/exception/v1}api-error" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="hasErrors" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"apiError"})
@XmlRootElement(name = "api-errors")
public class ApiErrors implements Serializable {
    private static final long serialVersionUID = 12343L;

    @XmlElement(name = "api-error", required = true)
    protected List<ApiError> apiError;
    @XmlAttribute(required = true)
    protected boolean hasErrors;

    /**
     * Gets the value of the apiError property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the apiError property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getApiError().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list {@link ApiError }
     */
    public List<ApiError> getApiError() {
        // Created on first access; items are added through the returned live list.
        if (apiError == null) {
            apiError = new ArrayList<ApiError>();
        }
        return this.apiError;
    }

    /**
     * Returns whether apiError is set.
     */
    public boolean isSetApiError() {
        return ((this.apiError != null) && (!this.apiError.isEmpty()));
    }

    /**
     * Unsets the apiError property.
     */
    public void unsetApiError() {
        this.apiError = null;
    }

    /**
     * Gets the value of the hasErrors property.
     */
    public boolean isHasErrors() {
        return hasErrors;
    }

    /**
     * Sets the value of the hasErrors property.
     */
    public void setHasErrors(boolean value) {
        this.hasErrors = value;
    }

    /**
     * Returns whether hasErrors is set.
     */
    public boolean isSetHasErrors() {
        // Always true, because a primitive boolean cannot be missing.
        return true;
    }

}
