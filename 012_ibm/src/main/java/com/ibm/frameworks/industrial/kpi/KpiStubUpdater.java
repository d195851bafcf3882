/*
 * Edits a KPI through the protected builder field, which a subclass must set before any method
 * here is called. initFromStub loads an existing stub's parts into that builder; the other methods
 * pass edits through or look operands up by URI or name in the builder's lists. Lookups return the
 * first match in list order, and updates replace an operand by removing it and adding a rebuilt
 * one.
 */
package com.ibm.frameworks.industrial.kpi;

import java.util.List;

/**
 * Base for updaters that modify a KPI stub through its builder.
 */
public class KpiStubUpdater<B extends KpiStubBuilder, A extends KpiAlgorithm, I extends KpiInput> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\nExamplesoft Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Examplesoft 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";

	protected B builder;

	/**
	 * Constants and inputs are appended, not replaced, so the builder's lists should start empty,
	 * or the repeats make validateStub throw DUPLICATE_OPERAND. The stub's lists must be non-null,
	 * since addAll of null throws NullPointerException.
	 */
	protected void initFromStub(KpiStub kpi) {
		builder.useUri(kpi.getUri());
		builder.useName(kpi.getName());
		builder.useDescription(kpi.getDescription());
		builder.useLinkType(kpi.getLinkType());
		builder.useAlgorithm(kpi.getAlgorithm());
		builder.addConstant(kpi.getConstants());
		builder.addInput(kpi.getInputs());
	}
	
	public void useName(String name) {
		builder.useName(name);
	}
	
	public void useDescription(String description) {
		builder.useDescription(description);
	}
	
	public void useLinkType(KpiLinkType linkType) {
		builder.useLinkType(linkType);
	}
	
	public void addConstant(KpiConstant constant) {
		builder.addConstant(constant);
	}
	
	public void addConstant(List<KpiConstant> constant) {
		builder.addConstant(constant);
	}
	
	/**
	 * The new constant is built before the old one is removed, so if its checks throw, the builder
	 * is left unchanged. It keeps the old URI and, being appended, moves to the end of the list.
	 */
	public boolean updateConstantByUri(String uri, String operandName, String operandUom, String operandValue) {
		KpiConstant existingConstant = findConstantByUri(uri);

		if(existingConstant == null) {
			return false;
		}
		
		KpiConstant updatedConstant = new KpiConstant(existingConstant.getUri(), operandName, operandUom, operandValue);
		builder.removeConstant(existingConstant);
		builder.addConstant(updatedConstant);

		return true;
	}

	/**
	 * The name both finds the constant and becomes its name again, so only the unit and value can
	 * change here.
	 */
	public boolean updateConstantByName(String operandName, String operandUom, String operandValue) {
		KpiConstant existingConstant = findConstantByName(operandName);
		
		if(existingConstant == null) {
			return false;
		}
		
		KpiConstant updatedConstant = new KpiConstant(existingConstant.getUri(), operandName, operandUom, operandValue);
		builder.removeConstant(existingConstant);
		builder.addConstant(updatedConstant);
		
		return true;
	}

	public boolean removeConstant(KpiConstant constant) {
		return builder.removeConstant(constant);
	}
	
	/**
	 * When no URI matches, null is passed to the list's remove, which then returns false as long
	 * as the list holds no null entry.
	 */
	public boolean removeConstantByUri(String uri) {
		return builder.removeConstant(findConstantByUri(uri));
	}
	
	public boolean removeConstantByName(String operandName) {
		return builder.removeConstant(findConstantByName(operandName));
	}
	
	public void addInput(I input) {
		builder.addInput(input);
	}
	
	public void addInput(List<I> input) {
		builder.addInput(input);
	}
	
	public boolean removeInput(I input) {
		return builder.removeInput(input);
	}
	
	public boolean removeInputByUri(String uri) {
		return builder.removeInput(findInputByUri(uri));
	}
	
	public boolean removeInputByName(String operandName) {
		return builder.removeInput(findInputByName(operandName));
	}
	
	/**
	 * The raw builder type makes getInputs return a raw List, hence the unchecked assignment. A
	 * null uri matches nothing, because operands without a URI are skipped.
	 */
	@SuppressWarnings("unchecked")
	public I findInputByUri(String uri) {
		List<I> inputs = builder.getInputs();
		
		if(inputs != null) {
			for (I input : inputs) {
				if(input.getUri() != null && input.getUri().equals(uri)) {
					return input;
				}
			}
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public I findInputByName(String operandName) {
		List<I> inputs = builder.getInputs();
		
		if(inputs != null) {
			for (I input : inputs) {
				if(input.getOperandName() != null && input.getOperandName().equals(operandName)) {
					return input;
				}
			}
		}
		return null;
	}	
	
	@SuppressWarnings("unchecked")
	public KpiConstant findConstantByUri(String uri) {
		List<KpiConstant> constants = builder.getConstants();
		
		if(constants != null) {
			for (KpiConstant constant : constants) {
				if(constant.getUri() != null && constant.getUri().equals(uri)) {
					return constant;
				}
			}
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public KpiConstant findConstantByName(String operandName) {
		List<KpiConstant> constants = builder.getConstants();
		
		if(constants != null) {
			for (KpiConstant constant : constants) {
				if(constant.getOperandName() != null && constant.getOperandName().equals(operandName)) {
					return constant;
				}
			}
		}
		return null;
	}	
	
	@SuppressWarnings("unchecked")
	protected A getAlgorithm() {
		return (A) builder.getAlgorithm();
	}
}
