/*
 * Holds a short reference to a template as listed inside templates: an optional description
 * element plus name, uri and deprecated attributes on the template-ref element. Unlike a full
 * template it carries no algorithm, inputs or constants, and here uri is marked required as well
 * as name.
 */
package com.ibm.frameworks.industrial.kpi.template.vo.gen;

import com.ibm.frameworks.industrial.kpi.vo.gen.Description;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "description"
})
@XmlRootElement(name = "template-ref")
public class TemplateRef implements Serializable {
    
    private static final long serialVersionUID = 12343L;
    @XmlElement(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0")
    protected Description description;
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String uri;
    // Kept as a Boolean so an absent attribute is null and distinct from false.
    @XmlAttribute
    protected Boolean deprecated;
    
    
    
    
    public Description getDescription() {
        return description;
    }

    
    public void setDescription(Description value) {
        this.description = value;
    }

    
    public boolean isSetDescription() {
        return (this.description!= null);
    }

    
    public String getName() {
        return name;
    }

    
    public void setName(String value) {
        this.name = value;
    }

    
    public boolean isSetName() {
        return (this.name!= null);
    }

    
    public String getUri() {
        return uri;
    }

    
    public void setUri(String value) {
        this.uri = value;
    }

    
    public boolean isSetUri() {
        return (this.uri!= null);
    }

    
    // Unboxes the stored Boolean, so call it only after isSetDeprecated() returns true; an unset
    // value is null and throws NullPointerException.
    public boolean isDeprecated() {
        return deprecated;
    }

    
    // The primitive argument is autoboxed, so once a value is set it can only be cleared through
    // unsetDeprecated.
    public void setDeprecated(boolean value) {
        this.deprecated = value;
    }

    
    public boolean isSetDeprecated() {
        return (this.deprecated!= null);
    }

    
    public void unsetDeprecated() {
        this.deprecated = null;
    }

}
