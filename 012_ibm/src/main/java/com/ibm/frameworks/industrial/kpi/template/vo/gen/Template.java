/*
 * Holds one KPI template as it is bound to and from XML. Description, algorithm, input, constant
 * and link-type become child elements in that order, and name, uri and deprecated become
 * attributes on the template root element. JAXB reads and writes the fields directly, so the
 * accessors serve application code only. A single value counts as present when it is non-null. The
 * two lists are created on first get and count as present only when they hold an item.
 */
package com.ibm.frameworks.industrial.kpi.template.vo.gen;

import com.ibm.frameworks.industrial.kpi.vo.gen.Algorithm;
import com.ibm.frameworks.industrial.kpi.vo.gen.Constant;
import com.ibm.frameworks.industrial.kpi.vo.gen.Description;
import com.ibm.frameworks.industrial.kpi.vo.gen.Input;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "description",
    "algorithm",
    "input",
    "constant",
    "linkType"
})
@XmlRootElement(name = "template")
public class Template implements Serializable {
    
    private static final long serialVersionUID = 12343L;
    // Description, constant and link-type take the kpi/1.0 namespace; algorithm and input name
    // none, so they fall to the package default template namespace.
    @XmlElement(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0")
    protected Description description;
    @XmlElement(required = true)
    protected Algorithm algorithm;
    protected List<Input> input;
    @XmlElement(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0")
    protected List<Constant> constant;
    @XmlElement(name = "link-type", namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", required = true)
    protected String linkType;
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String uri;
    // A Boolean rather than a boolean, so an absent attribute stays null and isSetDeprecated can
    // tell it apart from false.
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

    
    public Algorithm getAlgorithm() {
        return algorithm;
    }

    
    public void setAlgorithm(Algorithm value) {
        this.algorithm = value;
    }

    
    public boolean isSetAlgorithm() {
        return (this.algorithm!= null);
    }

    
    // Returns the live list and creates it when it is null; there is no setter, so items are added
    // through the returned reference.
    public List<Input> getInput() {
        if (input == null) {
            input = new ArrayList<Input>();
        }
        return this.input;
    }

    
    public boolean isSetInput() {
        return ((this.input!= null)&&(!this.input.isEmpty()));
    }

    
    // Nulling the list leaves no input elements in the output, the same as an empty list, and
    // isSetInput treats both cases as absent.
    public void unsetInput() {
        this.input = null;
    }

    
    public List<Constant> getConstant() {
        if (constant == null) {
            constant = new ArrayList<Constant>();
        }
        return this.constant;
    }

    
    public boolean isSetConstant() {
        return ((this.constant!= null)&&(!this.constant.isEmpty()));
    }

    
    public void unsetConstant() {
        this.constant = null;
    }

    
    public String getLinkType() {
        return linkType;
    }

    
    public void setLinkType(String value) {
        this.linkType = value;
    }

    
    public boolean isSetLinkType() {
        return (this.linkType!= null);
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

    
    // Unboxes the field, so it needs isSetDeprecated() to be true first; while the attribute is
    // unset the field is null and this call throws NullPointerException.
    public boolean isDeprecated() {
        return deprecated;
    }

    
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
