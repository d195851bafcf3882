/*
 * Holds one page of template references for the templates root element. It has a required paging
 * element from the kpi/1.0 namespace, followed by any number of template-ref children. The
 * reference list is created on first access and reads as unset while it is empty.
 */
package com.ibm.frameworks.industrial.kpi.template.vo.gen;

import com.ibm.frameworks.industrial.kpi.vo.gen.Paging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "paging",
    "templateRef"
})
@XmlRootElement(name = "templates")
public class Templates implements Serializable {
    
    private static final long serialVersionUID = 12343L;
    @XmlElement(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", required = true)
    protected Paging paging;
    @XmlElement(name = "template-ref")
    protected List<TemplateRef> templateRef;
    
    
    
    
    public Paging getPaging() {
        return paging;
    }

    
    public void setPaging(Paging value) {
        this.paging = value;
    }

    
    public boolean isSetPaging() {
        return (this.paging!= null);
    }

    
    // Returns the live list and creates it when it is null; there is no setter, so callers add
    // references to this list directly.
    public List<TemplateRef> getTemplateRef() {
        if (templateRef == null) {
            templateRef = new ArrayList<TemplateRef>();
        }
        return this.templateRef;
    }

    
    public boolean isSetTemplateRef() {
        return ((this.templateRef!= null)&&(!this.templateRef.isEmpty()));
    }

    
    // After this call, getTemplateRef starts a fresh empty list.
    public void unsetTemplateRef() {
        this.templateRef = null;
    }

}
