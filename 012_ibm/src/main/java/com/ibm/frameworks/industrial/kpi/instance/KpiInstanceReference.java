package com.ibm.frameworks.industrial.kpi.instance;

import com.ibm.lang.HashCode;

import java.io.Serializable;

/**
 * This class represents a reference to an instance. This can be used in contexts where only a
 * name, URI or description is necessary, as opposed to the entire instance.
 */
public class KpiInstanceReference implements Serializable {
	private static final long serialVersionUID = 7869327754884303933L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/**
	 * The marks are only effective where ObjectUtil reads them; this class does not override
	 * equals or hashCode, so references still compare by identity.
	 */
	@HashCode
	private final String name;

	@HashCode
	private final String uri;

	@HashCode
	private final String description;

	/**
	 * Initialize the reference with required values.
	 * 
	 * @param name The name, may not be <code>null</code> or empty
	 * @param uri The URI, may not be <code>null</code> or empty
	 * @param description The description, may not be <code>null</code>, but may be empty
	 */
	public KpiInstanceReference(String name, String uri, String description) {
		this.name = name;
		this.uri = uri;
		this.description = description;
	}

	/**
	 * Return the name.
	 * 
	 * @return The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Return the URI.
	 * 
	 * @return The URI
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * Return the description.
	 * 
	 * @return The description
	 */
	public String getDescription() {
		return description;
	}
}
