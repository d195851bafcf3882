package com.ibm.frameworks.industrial.mm.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Class Name: ChildObject
 *
 * Class ChildObject includes the following properties:
 *		name:			The name of the RSM object
 *		id:				The ID of the RSM object
 *		rsmClass:		The fully qualified class name of the RSM object
 *		modType:		The modification type that occurred to this RSM object
 *		parentNode:		A set of RSM objects that are parents of this RSM object
 *		childNode:		A set of RSM objects that are children of this RSM object
 *		peerNode:		A set of RSM objects that are peers of this RSM object
 *		children:		Nested child objects
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "childObject", propOrder = {
    "childNode",
    "parentNode",
    "peerNode",
    "children"
})
@XmlSeeAlso({
    // Registers the RelatedObject subclass with any JAXB context built from this class, so its
    // refid attribute is bound.
    RelatedObject.class
})
public class ChildObject {

    // These lists are written as child elements in propOrder order, not field order. Renaming a
    // field means renaming it in propOrder too, or creating the JAXB context fails.
    protected List<RelatedObject> childNode;
    protected List<RelatedObject> parentNode;
    protected List<RelatedObject> peerNode;
    // Holds objects of the same type, so trees can nest to any depth.
    protected List<ChildObject> children;
    // These four fields are XML attributes, not elements. A null value is left out when
    // marshalling.
    @XmlAttribute
    protected String id;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String rsmClass;
    @XmlAttribute
    protected String modType;

    /**
     * Gets the value of the childNode property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the childNode property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChildNode().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RelatedObject }
     *
     *
     */
    public List<RelatedObject> getChildNode() {
        // The list is created on first access, so this getter never returns null. An empty list
        // marshals to no childNode elements.
        if (childNode == null) {
            childNode = new ArrayList<RelatedObject>();
        }
        return this.childNode;
    }

    /**
     * Gets the value of the parentNode property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the parentNode property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParentNode().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RelatedObject }
     *
     *
     */
    public List<RelatedObject> getParentNode() {
        // Created on first access, so this getter never returns null.
        if (parentNode == null) {
            parentNode = new ArrayList<RelatedObject>();
        }
        return this.parentNode;
    }

    /**
     * Gets the value of the peerNode property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the peerNode property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPeerNode().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RelatedObject }
     *
     *
     */
    public List<RelatedObject> getPeerNode() {
        // Created on first access, so this getter never returns null.
        if (peerNode == null) {
            peerNode = new ArrayList<RelatedObject>();
        }
        return this.peerNode;
    }

    /**
     * Gets the value of the children property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the children property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChildren().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ChildObject }
     *
     *
     */
    public List<ChildObject> getChildren() {
        // Created on first access, so this getter never returns null.
        if (children == null) {
            children = new ArrayList<ChildObject>();
        }
        return this.children;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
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

    /**
     * Gets the value of the rsmClass property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRsmClass() {
        return rsmClass;
    }

    /**
     * Sets the value of the rsmClass property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRsmClass(String value) {
        this.rsmClass = value;
    }

    /**
     * Gets the value of the modType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getModType() {
        return modType;
    }

    /**
     * Sets the value of the modType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setModType(String value) {
        this.modType = value;
    }

    /**
     * Standard equality testing method for this Java class.
     *
     * @return true or false
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any subclass instance passes this check, so it is compared by id like a plain
        // ChildObject.
        if (!(other instanceof ChildObject)) {
            return false;
        }
        ChildObject otherChildObject = (ChildObject) other;
        // Equality depends on id alone. Name, rsmClass, modType and all lists are ignored, and two
        // objects with null ids are equal. An id must not change while the object sits in a
        // hash-based collection.
        return ((this.getId() == null) ? (otherChildObject.getId() == null) : this.getId().equals(otherChildObject.getId()));
    }

    /**
     * Standard hash code method for this Java class.
     *
     * @return the hash code for this Java class
     */
    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals treating two null ids
        // as equal.
        if (this.getId() == null) {
            return 0;
        }
        return this.getId().hashCode();
    }
}
