package com.ibm.iss.iic.daservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubscriptionDataRequestListType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SubscriptionDataRequestListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dataRequest" type="{http://iic.iss.ibm.com/DAServices/}InstanceReadType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscriptionDataRequestListType", namespace = "http://iic.iss.ibm.com/DAServices/", propOrder = {
    "dataRequest"
})
public class SubscriptionDataRequestListType
    implements Serializable
{

    // The schema needs at least one dataRequest, but this class lets the list be empty; only
    // validation rejects that.
    @XmlElement(required = true)
    protected List<InstanceReadType> dataRequest;

    /**
     * Gets the value of the dataRequest property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataRequest property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataRequest().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstanceReadType }
     *
     *
     */
    public List<InstanceReadType> getDataRequest() {
        // Lazily created, so the accessor always returns a live, non-null list.
        if (dataRequest == null) {
            dataRequest = new ArrayList<InstanceReadType>();
        }
        return this.dataRequest;
    }

}
