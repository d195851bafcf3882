/*
 * Collects the stub fields inherited from KpiStubBuilder plus a deprecated flag, then builds a
 * KpiTemplate once the stub has been validated.
 */
package com.ibm.frameworks.industrial.kpi.template;

import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiStubBuilder;

public class KpiTemplateBuilder extends KpiStubBuilder<KpiAlgorithm, KpiInput> {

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
	 * Defaults to false, so a template is not deprecated unless setDeprecated is called before
	 * build.
	 */
	private boolean deprecated = false;
	
	
	public static KpiTemplateBuilder getInstance() {
		return new KpiTemplateBuilder();
	}
	
	KpiTemplateBuilder() {
	}

	public void setDeprecated(boolean deprecated){
		this.deprecated = deprecated;
	}
	
	public KpiTemplate build() {
		// Validation runs before construction, so an invalid stub never yields a KpiTemplate.
		super.validateStub();
		return new KpiTemplate(uri, name, description, algorithm, constants, inputs,linkType, deprecated);
	}

}
