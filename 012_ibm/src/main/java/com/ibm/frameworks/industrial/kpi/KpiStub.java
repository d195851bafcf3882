/*
 * Holds the immutable core of a KPI, typed by its algorithm A and input kind I: URI, name,
 * description, algorithm, constants, inputs and link type. Subclasses pass all seven parts to the
 * protected constructor and read them back through the getters. Equality and hashing are delegated
 * to ObjectUtil with KpiStub.class rather than the runtime class.
 */
package com.ibm.frameworks.industrial.kpi;

import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The KpiStub is the skeleton of a KPI: its uri, name, description, algorithm, constants, inputs and link type.
 * 
 */
public abstract class KpiStub<A extends KpiAlgorithm, I extends KpiInput> implements Serializable {
	private static final long serialVersionUID = -7809452463230939743L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\nExamplesoft Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Examplesoft 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";

	@HashCode
	private final String uri;
	
	@HashCode
	private final String name;
	
	@HashCode
	private final String description;
	
	@HashCode
	private final A algorithm;
	
	@HashCode
	private final List<KpiConstant> constants;
	
	@HashCode
	private final List<I> inputs;
	
	@HashCode
	private final KpiLinkType linkType;
	
	/**
	 * Stores the parts exactly as given, with no null or blank checks; KpiStubBuilder.validateStub
	 * holds the checks on name, algorithm, operand names and URIs.
	 */
	protected KpiStub(String uri, String name, String description, A algorithm, 
			List<KpiConstant> constants, List<I> inputs, KpiLinkType linkType) {
		this.uri = uri;
		this.name = name;
		this.description = description;
		this.algorithm = algorithm;
		this.constants = constants;
		this.inputs = inputs;
		this.linkType = linkType;
	}
	
	@Override
	public boolean equals(Object obj) {
		return ObjectUtil.isEqual(KpiStub.class, this, obj);
	}

	@Override
	public int hashCode() {
		return ObjectUtil.hashCode(KpiStub.class, this);
	}	
	
	public String getUri() {
		return uri;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public A getAlgorithm() {
		return algorithm;
	}

	public List<KpiConstant> getConstants() {
		return constants;
	}

	public List<I> getInputs() {
		return inputs;
	}
	
	public KpiLinkType getLinkType() {
		return linkType;
	}
}
