package com.ibm.frameworks.industrial.mm.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Class Name: RelatedObject
 *
 * RelatedObject class extends ChildObject parent class in order to add
 * the refid property.
 *		refid:			The ID of the object that is related to the ChildObject
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relatedObject")
public class RelatedObject extends ChildObject {

    /**
     * Written as one more attribute beside the id, name, rsmClass and modType attributes it
     * inherits.
     */
    @XmlAttribute
    protected String refid;

    /**
     * Gets the value of the refid property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRefid() {
        return refid;
    }

    /**
     * Sets the value of the refid property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRefid(String value) {
        this.refid = value;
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
        if (!(other instanceof RelatedObject)) {
            return false;
        }
        RelatedObject otherRelatedObject = (RelatedObject) other;
        // Equality depends on refid alone, not on the inherited id. Two related objects with the
        // same refid but different ids are equal, and two null refids are equal.
        return ((this.getRefid() == null) ? (otherRelatedObject.getRefid() == null) : this.getRefid().equals(otherRelatedObject.getRefid()));
    }

    /**
     * Standard hash code method for this Java class.
     *
     * @return the hash code for this Java class
     */
    @Override
    public int hashCode() {
        // A null refid hashes to 0, matching equals treating two null refids as equal.
        if (this.getRefid() == null) {
            return 0;
        }
        return this.getRefid().hashCode();
    }
}
