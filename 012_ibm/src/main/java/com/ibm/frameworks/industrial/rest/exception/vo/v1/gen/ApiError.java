package com.ibm.frameworks.industrial.rest.exception.vo.v1.gen;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="{http://www.ibm.com/industry_solutions/schema/iic/rest/exception/v1}api-error-message"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"apiErrorMessage"})
@XmlRootElement(name = "api-error")
public class ApiError implements Serializable {
    private static final long serialVersionUID = 12343L;

    // required only changes the generated schema; JAXB still writes the element out when the field
    // is null.
    @XmlElement(name = "api-error-message", required = true)
    protected ApiErrorMessage apiErrorMessage;

    /**
     * Gets the value of the apiErrorMessage property.
     * 
     * @return possible object is {@link ApiErrorMessage }
     */
    public ApiErrorMessage getApiErrorMessage() {
        return apiErrorMessage;
    }

    /**
     * Sets the value of the apiErrorMessage property.
     * 
     * @param value allowed object is {@link ApiErrorMessage }
     */
    public void setApiErrorMessage(ApiErrorMessage value) {
        this.apiErrorMessage = value;
    }

    /**
     * Returns whether apiErrorMessage is set.
     */
    public boolean isSetApiErrorMessage() {
        return (this.apiErrorMessage != null);
    }

}
