package com.ibm.frameworks.industrial.kpi.vo.gen;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.ibm.frameworks.industrial.kpi.vo.gen package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory 
{
	private static final java.lang.String copyright =
			"Licensed Material - Property of Example Vendor " +
					"(C) Copyright Example Vendor 2010, 2011. All Rights Reserved. " +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
					"by GSA ADP schedule contract with Example Vendor";
	/**
	 * This QName names the global link-type element that createLinkType wraps.
	 */
	private final static QName _LinkType_QNAME = new QName("http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", "link-type");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.frameworks.industrial.kpi.vo.gen
	 */
	public ObjectFactory() { }

	/**
	 * Create an instance of {@link Status }
	 */
	public Status createStatus() {
		return new Status();
	}

	/**
	 * Create an instance of {@link AggregateFunction }
	 */
	public AggregateFunction createAggregateFunction() {
		return new AggregateFunction();
	}

	/**
	 * Create an instance of {@link Input }
	 */
	public Input createInput() {
		return new Input();
	}

	/**
	 * Create an instance of {@link AggregateFunctions }
	 */
	public AggregateFunctions createAggregateFunctions() {
		return new AggregateFunctions();
	}

	/**
	 * Create an instance of {@link Description }
	 */
	public Description createDescription() {
		return new Description();
	}

	/**
	 * Create an instance of {@link InputAggregateFunction }
	 */
	public InputAggregateFunction createInputAggregateFunction() {
		return new InputAggregateFunction();
	}

	/**
	 * Create an instance of {@link Constant }
	 */
	public Constant createConstant() {
		return new Constant();
	}

	/**
	 * Create an instance of {@link Paging }
	 */
	public Paging createPaging() {
		return new Paging();
	}

	/**
	 * Create an instance of {@link Algorithm }
	 */
	public Algorithm createAlgorithm() {
		return new Algorithm();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.ibm.com/industry_solutions/schema/iic/kpi/1.0", name = "link-type")
	public JAXBElement<String> createLinkType(String value) {
		// The scope is null, so the element is global rather than local to any one type.
		return new JAXBElement<String>(_LinkType_QNAME, String.class, null, value);
	}

}
