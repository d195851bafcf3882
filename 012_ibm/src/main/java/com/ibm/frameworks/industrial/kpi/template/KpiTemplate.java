/*
 * A KPI stub, whose algorithm, constants, inputs and link type are held through KpiStub, extended
 * with a deprecated flag and made Serializable. Instances come from KpiTemplateBuilder, whose
 * build passes the flag through the package-private constructor. Equality and hash code extend the
 * stub's own versions with a class-scoped ObjectUtil step.
 */
package com.ibm.frameworks.industrial.kpi.template;

import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiLinkType;
import com.ibm.frameworks.industrial.kpi.KpiStub;
import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;
import java.util.List;

public class KpiTemplate extends KpiStub<KpiAlgorithm, KpiInput> implements Serializable {
	
	private static final long serialVersionUID = -4005123322463167625L;
	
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
	 * Final, so a template's deprecation changes only by building a new template, as
	 * KpiTemplateUpdater does through its builder.
	 */
	@HashCode
	private final boolean deprecated;
	
	KpiTemplate(String uri, String name, String description, KpiAlgorithm algorithm,
			List<KpiConstant> constants, List<KpiInput> inputs, KpiLinkType linkType, boolean deprecated) {
		super(uri, name, description, algorithm, constants, inputs, linkType);
		this.deprecated = deprecated;
	}

	@Override
	public boolean equals(Object other) {
		if (super.equals(other)) {
			// Reached only when the stub-level comparison has already matched; ObjectUtil then
			// compares at the KpiTemplate class level.
			if (ObjectUtil.isEqual(KpiTemplate.class, this, other)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 17
				+ ObjectUtil.hashCode(KpiTemplate.class, this);
	}

	public boolean isDeprecated() {
		return deprecated;
	}
	
}
