package com.ibm.frameworks.industrial.mm.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class Name: RSMObjects
 *
 * Class RSMObjects includes the following property:
 *		child:			Sub objects that are contained in this RSMObjects root
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RSMObjects", propOrder = {
    "child"
})
@XmlRootElement(name = "RSMObjects")
public class RSMObjects {

    // Required only marks the element in the schema. An empty list still marshals to no child
    // elements.
    @XmlElement(required = true)
    protected List<ChildObject> child;

    /**
     * Gets the value of the child property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the child property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChild().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ChildObject }
     *
     *
     */
    public List<ChildObject> getChild() {
        // Created on first access, so this getter never returns null and callers add through it.
        if (child == null) {
            child = new ArrayList<ChildObject>();
        }
        return this.child;
    }
}
