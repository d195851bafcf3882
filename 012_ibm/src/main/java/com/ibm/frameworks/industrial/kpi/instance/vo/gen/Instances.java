package com.ibm.frameworks.industrial.kpi.instance.vo.gen;

import com.ibm.frameworks.industrial.kpi.vo.gen.Paging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "paging",
    "instanceRef"
})
@XmlRootElement(name = "instances")
public class Instances
    implements Serializable
{

    // This is the same serialVersionUID that the other classes in the package use.
    private final static long serialVersionUID = 12343L;
    // Paging is required and comes from the base kpi namespace. It is marshalled before the
    // instance-ref entries because of propOrder.
    @XmlElement(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", required = true)
    protected Paging paging;
    @XmlElement(name = "instance-ref")
    protected List<InstanceRef> instanceRef;

    /**
     * Gets the value of the paging property.
     * 
     * @return
     *     possible object is
     *     {@link Paging }
     *     
     */
    public Paging getPaging() {
        return paging;
    }

    /**
     * Sets the value of the paging property.
     * 
     * @param value
     *     allowed object is
     *     {@link Paging }
     *     
     */
    public void setPaging(Paging value) {
        this.paging = value;
    }

    public boolean isSetPaging() {
        return (this.paging!= null);
    }

    /**
     * Gets the value of the instanceRef property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instanceRef property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstanceRef().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstanceRef }
     * 
     * 
     */
    public List<InstanceRef> getInstanceRef() {
        // The list is created lazily and the live field is returned. Changes to it go into the
        // output.
        if (instanceRef == null) {
            instanceRef = new ArrayList<InstanceRef>();
        }
        return this.instanceRef;
    }

    // Both null and empty count as unset, so a page with no entries reports false.
    public boolean isSetInstanceRef() {
        return ((this.instanceRef!= null)&&(!this.instanceRef.isEmpty()));
    }

    // This detaches earlier references to the list. A later getInstanceRef call starts a new empty
    // list.
    public void unsetInstanceRef() {
        this.instanceRef = null;
    }

}
