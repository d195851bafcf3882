package com.ibm.frameworks.industrial.calculator.vo.v1;

/**
 * The Calculator schema location lookup. This calculator Enumerated
 * type contains the locations of each calculator namespace.
 */
public enum CalculatorSchema {

	/**
	 * The calculator namespace definitions along with the schema location of
	 * each supported calculator namespace.
	 */
	CALCULATOR_v1(
			"http://www.ibm.com/industry_solutions/schema/iic/calculator/v1",
			"calc",
			"/com/ibm/frameworks/industrial/calculator/vo/v1/calculator_1.xsd");

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Corp\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

	/**
	 * The namespace URI definition.
	 */
	private final String namespaceUri;

	/**
	 * The namespace prefix used in the schema definition.
	 */
	private final String prefix;

	/**
	 * The location of the schema file on the classpath.
	 */
	private final String location;

	/**
	 * Private constructor for configuring calculator namespace definitions.
	 *
	 * @param uri URI of the namespace.
	 * @param pre Prefix of the namespace.
	 * @param loc Location of the schema on the classpath.
	 */
	private CalculatorSchema(final String uri, final String pre,
			final String loc) {
		this.namespaceUri = uri;
		this.prefix = pre;
		this.location = loc;
	}

	/**
	 * Returns the namespace URI.
	 *
	 * @return The namespace URI.
	 */
	public String getNamespaceUri() {
		return this.namespaceUri;
	}

	/**
	 * Returns the namespace prefix.
	 *
	 * @return The namespace prefix.
	 */
	public String getPrefix() {
		return this.prefix;
	}

	/**
	 * Returns the namespace schema location.
	 *
	 * @return The namespace schema location.
	 */
	public String getLocation() {
		return this.location;
	}
}
