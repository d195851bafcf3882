package com.ibm.frameworks.industrial.kpi.vo.gen;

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
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0}paging"/>
 *         &lt;element ref="{http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0}aggregate-function" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "paging",
    "aggregateFunction"
})
@XmlRootElement(name = "aggregate-functions")
public class AggregateFunctions 
	implements Serializable
{

	private static final long serialVersionUID = 12343l;

	// The paging element must appear before any aggregate-function elements, as propOrder sets
	// that sequence.
	@XmlElement(required = true)
	protected Paging paging;
	// Each list entry marshals as a separate aggregate-function element, with no wrapper element
	// around them.
	@XmlElement(name = "aggregate-function")
	protected List<AggregateFunction> aggregateFunction;
	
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

	/**
	 * Returns true if paging is set.
	 *
	 * @return
	 *     returns true if paging is not null
	 */
	public boolean isSetPaging() {
		return (this.paging!= null);
	}

	/**
	 * Gets the value of the aggregateFunction property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the aggregateFunction property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getAggregateFunction().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link AggregateFunction }
	 *
	 *
	 */
	public List<AggregateFunction> getAggregateFunction() {
		// The list is created lazily, so this getter never returns null, and callers add items to
		// the list directly.
		if (aggregateFunction == null) {
			aggregateFunction = new ArrayList<AggregateFunction>();
		}
		// This returns the list itself rather than a copy, so changes made through it reach the
		// marshalled output.
		return this.aggregateFunction;
	}

	/**
	 * Returns true if aggregateFunction is set.
	 *
	 * @return
	 *     returns true if aggregateFunction is not null and
	 *     not empty
	 */
	public boolean isSetAggregateFunction() {
		// An empty list counts as unset, so calling the getter alone does not make this true.
		return ((this.aggregateFunction!= null)
				&&(!this.aggregateFunction.isEmpty()));
	}

	/**
	 * Unsets the aggregateFunction property.
	 *
	 */
	public void unsetAggregateFunction() {
		// After this call the next getter call creates a fresh empty list, and any old reference a
		// caller holds is detached.
		this.aggregateFunction = null;
	}

}
