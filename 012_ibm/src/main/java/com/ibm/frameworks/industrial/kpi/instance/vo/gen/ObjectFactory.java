package com.ibm.frameworks.industrial.kpi.instance.vo.gen;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.ibm.frameworks.industrial.kpi.instance.vo.gen package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This QName must stay identical to the namespace and name used for Instance.linkType and in
     * the XmlElementDecl below.
     */
    private final static QName _LinkType_QNAME = new QName("http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", "link-type");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.frameworks.industrial.kpi.instance.vo.gen
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ResolvedInput }
     * 
     */
    public ResolvedInput createResolvedInput() {
        return new ResolvedInput();
    }

    /**
     * Create an instance of {@link ExecutionResult }
     * 
     */
    public ExecutionResult createExecutionResult() {
        return new ExecutionResult();
    }

    /**
     * Create an instance of {@link Instance }
     * 
     */
    public Instance createInstance() {
        return new Instance();
    }

    /**
     * Create an instance of {@link Instances }
     * 
     */
    public Instances createInstances() {
        return new Instances();
    }

    /**
     * Create an instance of {@link Algorithm }
     * 
     */
    public Algorithm createAlgorithm() {
        return new Algorithm();
    }

    /**
     * Create an instance of {@link InstanceRef }
     * 
     */
    public InstanceRef createInstanceRef() {
        return new InstanceRef();
    }

    /**
     * Create an instance of {@link Input }
     * 
     */
    public Input createInput() {
        return new Input();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", name = "link-type")
    public JAXBElement<String> createLinkType(String value) {
        // A null scope makes this a global element. The value is wrapped as given, and null is not
        // rejected.
        return new JAXBElement<String>(_LinkType_QNAME, String.class, null, value);
    }

}
