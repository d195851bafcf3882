/*
 * Gathers the parts of a KPI stub in mutable fields, typed like KpiStub, and checks them in
 * validateStub, which subclasses can call. Setters overwrite single values, while add and remove
 * methods change the constant and input lists, which start empty and keep insertion order.
 * validateStub checks name and algorithm first, then operand names across constants and inputs,
 * then URIs, throwing KpiValidationException at the first failure. The package-private getters let
 * KpiStubUpdater read the lists and algorithm it edits.
 */
package com.ibm.frameworks.industrial.kpi;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;

import java.util.LinkedList;
import java.util.List;

/**
 * The KpiStubBuilder collects and validates the parts of a KPI stub.
 * 
 */
public abstract class KpiStubBuilder<A extends KpiAlgorithm, I extends KpiInput> {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\nExamplesoft Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Examplesoft 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";

	protected String uri;
	protected String name;
	protected String description;
	protected A algorithm;
	protected List<I> inputs = new LinkedList<I>();
	protected List<KpiConstant> constants = new LinkedList<KpiConstant>();
	protected KpiLinkType linkType;
	
	protected KpiStubBuilder() {
	}
	
	public void useUri(String uri) {
		this.uri = uri;
	}
	
	public void useName(String name) {
		this.name = name;
	}
	
	public void useDescription(String description) {
		this.description = description;
	}
	
	public void useLinkType(KpiLinkType linkType) {
		this.linkType = linkType;
	}
	
	/**
	 * Text goes through KpiLinkType.fromString, so unknown or null text gives DEFAULT rather than
	 * null; the other overload stores whatever it is given, null included.
	 */
	public void useLinkType(String linkType) {
		this.linkType = KpiLinkType.fromString(linkType);
	}	
	
	public void useAlgorithm(A algorithm) {
		this.algorithm = algorithm;
	}
	
	public void addInput(I input) {
		this.inputs.add(input);
	}
	
	public void addInput(List<I> input) {
		this.inputs.addAll(input);
	}
	
	public boolean removeInput(I input) {
		return this.inputs.remove(input);
	}
	
	public boolean removeInput(List<I> input) {
		return this.inputs.removeAll(input);
	}
	
	public void addConstant(KpiConstant constant) {
		this.constants.add(constant);
	}
	
	/**
	 * Building the constant here runs its operand checks at once, so a bad name or unit throws
	 * before anything is added.
	 */
	public void addConstant(String uri, String operandName, String operandUom, String value) {
		this.constants.add(new KpiConstant(uri, operandName, operandUom, value));
	}
	
	public void addConstant(String operandName, String operandUom, String value) {
		this.constants.add(new KpiConstant(null, operandName, operandUom, value));
	}	
	
	public void addConstant(List<KpiConstant> constant) {
		this.constants.addAll(constant);
	}
	
	public boolean removeConstant(KpiConstant constant) {
		return this.constants.remove(constant);
	}
	
	public boolean removeConstant(List<KpiConstant> constant) {
		return this.constants.removeAll(constant);
	}

	List<KpiConstant> getConstants() {
		return constants;
	}

	List<I> getInputs() {
		return inputs;
	}
	
	KpiAlgorithm getAlgorithm() {
		return algorithm;
	}

	/**
	 * The algorithm must be checked for null here because validateBlankUris calls
	 * algorithm.getUri(). A blank name is reported ahead of a missing algorithm when both apply.
	 */
	protected void validateStub() {
		if(isBlank(name)) {
    		throw new KpiValidationException(KpiErrorMessages.MISSING_NAME, "Name must be specified.");
    	} else if (algorithm == null) {
    		throw new KpiValidationException(KpiErrorMessages.MISSING_ALGORITHM, "Algorithm must be specified.");
    	}
    	
    	validateOperandsAreUnique();
    	validateBlankUris();
	}
	
	/**
	 * Only an empty string counts as blank here: null URIs pass, and so does a whitespace-only URI
	 * such as " ", since the length is taken without trimming. Constants are checked before
	 * inputs.
	 */
	private void validateBlankUris() {
		if(isNotNullButBlank(uri)) {
    		throw new KpiValidationException(KpiErrorMessages.BLANK_KPI_URI, "KPI uri is blank.");
		}
    	if(isNotNullButBlank(algorithm.getUri())) {
    		throw new KpiValidationException(KpiErrorMessages.BLANK_ALGORITHM_URI, "KPI algorithm uri is blank.");
    	}
    	for(KpiOperand constant : constants) {
    		if(isNotNullButBlank(constant.getUri())) {
    			throw new KpiValidationException(
    					KpiErrorMessages.withParams(KpiErrorMessages.BLANK_CONSTANT_URI, constant.getOperandName()), 
    					"KPI constant uri [" + constant.getOperandName() + "]is blank.");
    		}
    	}
    	for(KpiOperand input : inputs) {
    		if(isNotNullButBlank(input.getUri())) {
    			throw new KpiValidationException(
    					KpiErrorMessages.withParams(KpiErrorMessages.BLANK_INPUT_URI, input.getOperandName()), 
    					"KPI input uri [" + input.getOperandName() + "]is blank.");
    		}    		
    	}
	}

	/**
	 * Builds a suffix for error texts: "." when there is no name, or " for KPI [Flow]." when the
	 * name is Flow.
	 */
	protected String getErrorRelationMessage() {
		return (name == null)  ? "." : " for KPI [" + name + "].";
	}
	
	/**
	 * One shared list spans both kinds, so a constant and an input with the same name also clash;
	 * for example, constant Rate followed by input Rate throws DUPLICATE_OPERAND naming Rate.
	 */
	private void validateOperandsAreUnique() {
		List<String> operandNames = new LinkedList<String>();
		
		validateOperandNames(operandNames, constants);
		validateOperandNames(operandNames, inputs);
	}
	
	private void validateOperandNames(List<String> operandNames, List<? extends KpiOperand> operands) {
		for (KpiOperand operand : operands) {
			if(operandNames.contains(operand.getOperandName())) {
				throw new KpiValidationException(
						KpiErrorMessages.withParams(KpiErrorMessages.DUPLICATE_OPERAND, operand.getOperandName()), 
						"Operand [" + operand.getOperandName() + "] is defined more than once.");
			} else {
				operandNames.add(operand.getOperandName());
			}
		}
	}

	protected boolean isBlank(String value) {
		if (value != null && value.trim().length() > 0) {
			return false;
		}
		return true;
	}
	
	private boolean isNotNullButBlank(String value) {
		if(value != null && value.length() < 1) {
			return true;
		}
		return false;
	}
}
