/*
 * Immutable summary of a template: name, URI, deprecated flag and description, with getters only.
 * KpiTemplateRestClient returns lists of these from getAll instead of full KpiTemplate objects.
 */
package com.ibm.frameworks.industrial.kpi.template;

import com.ibm.lang.HashCode;

import java.io.Serializable;

public class KpiTemplateReference implements Serializable {
	
	private static final long serialVersionUID = 1995947587948624844L;
	
	public static final String COPYRIGHT = "\n" +
"\n" +
"Licensed Materials - Property of Acme Vendor\n" +
"\n" +
"Acme Vendor Integrated Information Core PID 5724-Y59IB\n" +
"\n" +
"(C) Copyright Acme Vendor 2011, All Rights Reserved\n" +
"\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Vendor.\n" +
"\n";
	
	/**
	 * All four fields carry the HashCode annotation, as the deprecated field of KpiTemplate does.
	 */
	@HashCode
	private final String name;
	@HashCode
	private final String uri;
	@HashCode
	private final boolean deprecated;
	@HashCode
	private final String description;
	
	/**
	 * Takes name before URI, the reverse of the KpiTemplate constructor; both are Strings, so
	 * swapped arguments still compile.
	 */
	public KpiTemplateReference(String name, String uri, boolean deprecated, String description) {
		this.name = name;
		this.uri = uri;
		this.deprecated = deprecated;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getUri() {
		return uri;
	}

	public boolean isDeprecated() {
		return deprecated;
	}

	public String getDescription() {
		return description;
	}
	
	
}
