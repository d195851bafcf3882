package com.ibm.frameworks.industrial.mm.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Class Name: ObjectFactory
 *
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ibm.frameworks.industrial.mm.jaxb package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and
 * classes representing the binding of schema type definitions, element declarations
 * and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The element name rsmObjects differs in case from the class's root element name RSMObjects.
     * Both element names map to RSMObjects. The namespace matches the one set in package-info.
     */
    private final static QName _RsmObjects_QNAME = new QName("http://iic.ibm.com/mm/rsmDiff", "rsmObjects");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.frameworks.industrial.mm.jaxb
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RSMObjects }
     *
     * @return RSMObjects
     */
    public RSMObjects createRSMObjects() {
        return new RSMObjects();
    }

    /**
     * Create an instance of {@link RelatedObject }
     *
     * @return RelatedObject
     */
    public RelatedObject createRelatedObject() {
        return new RelatedObject();
    }

    /**
     * Create an instance of {@link ChildObject }
     *
     * @return ChildObject
     */
    public ChildObject createChildObject() {
        return new ChildObject();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RSMObjects }{@code >}
     *
     * @param value RSMObjects
     * @return JAXBElement<RSMObjects>
     */
    @XmlElementDecl(namespace = "http://iic.ibm.com/mm/rsmDiff", name = "rsmObjects")
    public JAXBElement<RSMObjects> createRsmObjects(RSMObjects value) {
        // The null scope marks this as a global element declaration, not one local to another
        // type.
        return new JAXBElement<RSMObjects>(_RsmObjects_QNAME, RSMObjects.class, null, value);
    }

}
