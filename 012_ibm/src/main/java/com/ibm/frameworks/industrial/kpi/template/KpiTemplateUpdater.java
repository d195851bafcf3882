/*
 * Edits a KpiTemplate by loading it into a fresh KpiTemplateBuilder and applying changes there,
 * and build then produces a new template. Algorithm updates keep the existing algorithm's URI when
 * there is one. Input updates find an input by URI or name, replace it in the builder with a new
 * KpiInput carrying the same URI, and report whether it was found.
 */
package com.ibm.frameworks.industrial.kpi.template;

import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiStubUpdater;

public class KpiTemplateUpdater extends KpiStubUpdater<KpiTemplateBuilder, KpiAlgorithm, KpiInput> {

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

	public static KpiTemplateUpdater getInstance(KpiTemplate template) {
		return new KpiTemplateUpdater(template);
	}
	
	KpiTemplateUpdater(KpiTemplate template) {
		builder = new KpiTemplateBuilder();
		initFromStub(template);
		// Copied separately because deprecated belongs to KpiTemplate and is not among the stub
		// values.
		builder.setDeprecated(template.isDeprecated());
	}

	public void deprecate(boolean value) {
		builder.setDeprecated(value);
	}

	public void updateAlgorithm(String algorithm, String outputUom) {
		KpiAlgorithm existingAlgorithm = getAlgorithm();
		KpiAlgorithm updatedAlgorithm;
		// With no existing algorithm the two-argument constructor is used and no URI is passed;
		// otherwise the old URI is kept, so only the algorithm text and output unit change.
		if (existingAlgorithm == null) {
			updatedAlgorithm = new KpiAlgorithm(algorithm, outputUom);
		} else {
			updatedAlgorithm = new KpiAlgorithm(existingAlgorithm.getUri(), algorithm, outputUom);
		}
		builder.useAlgorithm(updatedAlgorithm);
	}

	public boolean updateInputByUri(String uri, String operandName, String operandUom) {
		KpiInput existingInput = findInputByUri(uri);
		// An unknown URI returns false and leaves the builder unchanged.
		if (existingInput == null) {
			return false;
		}
		// The existing input's aggregate function is not passed on here; the four-argument
		// overload below supplies one.
		KpiInput updatedInput = new KpiInput(existingInput.getUri(), operandName, operandUom);
		builder.removeInput(existingInput);
		builder.addInput(updatedInput);
		return true;
	}

	public boolean updateInputByUri(String uri, String operandName, String operandUom, KpiInputAggregateFunction kpiAggregateFunctionInput) {
		KpiInput existingInput = findInputByUri(uri);
		if (existingInput == null) {
			return false;
		}
		KpiInput updatedInput = new KpiInput(existingInput.getUri(), operandName, operandUom, kpiAggregateFunctionInput);
		builder.removeInput(existingInput);
		builder.addInput(updatedInput);
		return true;
	}

	public boolean updateInputByName(String name, String operandUom) {
		KpiInput existingInput = findInputByName(name);
		if (existingInput == null) {
			return false;
		}
		// The lookup name is reused as the operand name, so this method cannot rename an input;
		// the URI is kept from the input that was found.
		KpiInput updatedInput = new KpiInput(existingInput.getUri(), name, operandUom);
		builder.removeInput(existingInput);
		builder.addInput(updatedInput);
		return true;
	}

	public boolean updateInputByName(String name, String operandUom, KpiInputAggregateFunction kpiAggregateFunctionInput) {
		KpiInput existingInput = findInputByName(name);
		if (existingInput == null) {
			return false;
		}
		KpiInput updatedInput = new KpiInput(existingInput.getUri(), name, operandUom, kpiAggregateFunctionInput);
		builder.removeInput(existingInput);
		builder.addInput(updatedInput);
		return true;
	}


	
	public KpiTemplate build() {
		return builder.build();
	}
	
}
