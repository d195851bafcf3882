/*
 * Maps the result of a processUnmappedTags call to XML with JAXB, keeping one string that the
 * getter and setter read and replace directly, inside a root element in the unmapped ejb
 * namespace.
 */
package com.ibm.frameworks.industrial.mm.unmapped.ejb.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "processUnmappedTagsResponse", namespace = "http://ejb/unmapped/mm/industrial/frameworks/ibm/com")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "processUnmappedTagsResponse", namespace = "http://ejb/unmapped/mm/industrial/frameworks/ibm/com")
public class ProcessUnmappedTagsResponse {

    /**
     * An empty namespace leaves the "return" child unqualified even though its enclosing root
     * element is namespaced.
     */
    @XmlElement(name = "return", namespace = "")
    private String _return;

    public String getReturn() {
        return this._return;
    }

    public void setReturn(String _return) {
        this._return = _return;
    }

}
