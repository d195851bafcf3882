/*
 * Lets a JAXB context built from this package name find the three template classes by handing out
 * a fresh instance of each. It also wraps a plain string as the link-type element, which belongs
 * to the kpi/1.0 namespace rather than this package's template namespace.
 */
package com.ibm.frameworks.industrial.kpi.template.vo.gen;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    
    private final static QName _LinkType_QNAME = new QName("http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", "link-type");

    
    public ObjectFactory() {
    }

    
    public Templates createTemplates() {
        return new Templates();
    }

    
    public Template createTemplate() {
        return new Template();
    }

    
    public TemplateRef createTemplateRef() {
        return new TemplateRef();
    }

    
    @XmlElementDecl(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", name = "link-type")
    public JAXBElement<String> createLinkType(String value) {
        return new JAXBElement<String>(_LinkType_QNAME, String.class, null, value);
    }

}
