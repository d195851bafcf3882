package com.ibm.frameworks.industrial.kpi.instance;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiAlgorithm;
import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.KpiInput;
import com.ibm.frameworks.industrial.kpi.KpiInputAggregateFunction;
import com.ibm.frameworks.industrial.kpi.KpiStubBuilder;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;

/**
 * This class defines a builder to create instances locally.
 */
public class KpiInstanceBuilder extends KpiStubBuilder<KpiInstanceAlgorithm, KpiInstanceInput> {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	private String templateUri;

	private KpiInstanceOwner owner;

	/**
	 * Return a builder to create a new instance from scratch.
	 * 
	 * @return The builder
	 */
	public static KpiInstanceBuilder getInstance() {
		return new KpiInstanceBuilder();
	}

	/**
	 * Return a builder to create a new instance from a given template.
	 * 
	 * @param template The template
	 * 
	 * @return The builder
	 */
	public static KpiInstanceBuilder getInstance(KpiTemplate template) {
		// The template's own URI becomes the instance's template URI, not its URI, so the built
		// instance is still new while pointing back at its template.
		KpiInstanceBuilder builder = new KpiInstanceBuilder();
		builder.useName(template.getName());
		builder.useDescription(template.getDescription());
		builder.useLinkType(template.getLinkType());
		builder.useTemplateUri(template.getUri());
		KpiAlgorithm alg = template.getAlgorithm();
		// Only the definition and output unit are copied; the template algorithm's URI is dropped
		// and no measurement URI is set.
		builder.useAlgorithm(new KpiInstanceAlgorithm(alg.getAlgorithm(), alg.getOutputUom()));

		for (KpiConstant constant : template.getConstants()) {
			// Constants keep the template's value, which may be blank; build rejects blank values,
			// so callers are expected to use useConstantValue first.
			builder.addConstant(constant.getOperandName(), constant.getOperandUom(), constant.getValue());
		}

		// Each input is copied without a measurement value URI, so every one must be bound through
		// useInputMeasurementValueUri before build succeeds.
		for (KpiInput input : template.getInputs()) {
			// Copy the template's aggregate function into a fresh one for the instance input
			KpiInputAggregateFunction kiaf = null;
			// A fresh aggregate function is built rather than sharing the template's object, so
			// the instance's inputs do not reference the template's aggregate function.
			if (input.getKpiInputAggregateFunction() != null) {
				KpiAggregateFunction kafOld = input.getKpiInputAggregateFunction().getKpiAggregateFunction();
				KpiAggregateFunction kafNew = new KpiAggregateFunction(kafOld.getAggregateFunctionId(),
																						 kafOld.getName(),
																						 kafOld.getDescription());
				kiaf = new KpiInputAggregateFunction(input.getKpiInputAggregateFunction().getTimePeriod(), kafNew);
			}
			KpiInstanceInput instInput = new KpiInstanceInput(input.getOperandName(),
																	  input.getOperandUom(), kiaf);
			builder.addInput(instInput);
		}

		return builder;
	}

	/**
	 * Set the instance of the owner (equipment) associated with this instance.
	 * 
	 * @param instanceOwner The owner, may not be <code>null</code>
	 */
	public void useOwner(KpiInstanceOwner instanceOwner) {
		this.owner = instanceOwner;
	}

	/**
	 * Set the parent template's URI.
	 * 
	 * @param tmpltUri The template URI
	 */
	public void useTemplateUri(String tmpltUri) {
		this.templateUri = tmpltUri;
	}

	/**
	 * Use an alternative measurement URI in the algorithm. The original URI will be overwritten.
	 * 
	 * @param mUri The new URI
	 */
	public void useAlgorithmMeasurementUri(String mUri) {
		// Replaces the whole algorithm keeping its URI, definition and unit; any measurement value
		// URI or alias on the old algorithm is lost. Requires an algorithm to be set already.
		this.algorithm = new KpiInstanceAlgorithm(algorithm.getUri(), algorithm.getAlgorithm(),
													 algorithm.getOutputUom(), mUri);
	}

	/**
	 * Use an alternative measurement value URI in the target input. The original URI will be
	 * overwritten.
	 * 
	 * @param operandName The name of the input
	 * @param inputUri The new URI
	 */
	public void useInputMeasurementValueUri(String operandName, String inputUri) {
		KpiInstanceInput input = null;
		for (KpiInstanceInput in : inputs) {
			// The first input with a matching operand name wins; with duplicate names later ones
			// are never rebound.
			if (in.getOperandName().equals(operandName)) {
				input = in;
				break;
			}
		}

		if (input == null) {
			throw new IllegalArgumentException("No such operand "+operandName);
		}

		// Removes the old input and adds a new one, since inputs are immutable; the URI and
		// aggregate function carry over, while equipment URI, measurement URI and alias do not.
		removeInput(input);
		addInput(new KpiInstanceInput(input.getUri(), input.getOperandName(),
											 input.getOperandUom(), inputUri, input.getKpiInputAggregateFunction()));
	}

	/**
	 * Use an alternative value for the target constant. The original value will be overwritten.
	 * 
	 * @param operandName The name of the operand
	 * @param value The new value
	 */
	public void useConstantValue(String operandName, String value) {
		KpiConstant constant = null;
		for (KpiConstant c : constants) {
			if (c.getOperandName().equals(operandName)) {
				constant = c;
				break;
			}
		}

		if (constant == null) {
			throw new IllegalArgumentException("No such operand "+operandName);
		}

		// Constants are immutable, so the value is changed by replacing the entry, keeping its
		// URI, name and unit.
		removeConstant(constant);
		addConstant(new KpiConstant(constant.getUri(), constant.getOperandName(),
										   constant.getOperandUom(), value));
	}

	/**
	 * Build the KPI instance.
	 * 
	 * @return The instance
	 */
	public KpiInstance build() {
		// Stub-level checks run before instance checks, so a stub error is reported before any
		// instance error.
		super.validateStub();
		validateInstance();

		return new KpiInstance(uri, name, description, algorithm, constants, inputs, linkType,
									  owner, templateUri);
	}

	/* ************************************* UTILITY ************************************** */

	private void validateInstance() {
		// Stops at the first failure: constant values, then input bindings, then owner, then
		// template URI.
		validateConstantValues();
		validateInputBindings();
		validateOwner();
		validateTemplateUri();
	}

	private void validateTemplateUri() {
		if (templateUri == null || isBlank(templateUri)) {
			throw new KpiValidationException(KpiErrorMessages.INVALID_TEMPLATE,
												   "Instance template is required.");

		}
	}

	private void validateOwner() {
		// An owner object whose equipment URI is blank counts as missing.
		if (owner == null || isBlank(owner.getEquipmentUri())) {
			throw new KpiValidationException(KpiErrorMessages.MISSING_OWNER,
												   "Instance owner is required.");
		}
	}

	private void validateInputBindings() {
		// A null input list passes; only inputs that are present must be bound.
		if (inputs != null) {
			for (KpiInstanceInput input : inputs) {
				if (isBlank(input.getMeasurementValueUri())) {
					throw new KpiValidationException(KpiErrorMessages.withParams(KpiErrorMessages.UNBOUND_INPUT,
																									input.getOperandName()),
																	 "Instance input ["+input.getOperandName()+"] is not bound to a measurement value URI.");
				}
			}
		}
	}

	private void validateConstantValues() {
		if (constants != null) {
			for (KpiConstant constant : constants) {
				if (isBlank(constant.getValue())) {
					throw new KpiValidationException(KpiErrorMessages.withParams(KpiErrorMessages.MISSING_CONSTANT_VALUE,
																									constant.getOperandName()),
																	 "Instance constant ["+constant.getOperandName()+"] does not have a value.");
				}
			}
		}
	}
}
