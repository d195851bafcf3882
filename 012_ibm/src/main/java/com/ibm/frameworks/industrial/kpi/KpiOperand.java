/*
 * Base for named operands that carry a unit of measure and an optional URI. Each constructor
 * checks the name and unit before storing anything, so any built operand has a letters-only name
 * and a non-blank unit. The URI is not checked and is null when the two-argument constructor is
 * used. Equality and hashing are delegated to ObjectUtil with KpiOperand.class rather than the
 * runtime class.
 */
package com.ibm.frameworks.industrial.kpi;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;

/**
 * The base class for KPI Operands (constants and inputs)
 */
public abstract class KpiOperand implements Serializable {

	private static final long serialVersionUID = 2492489890891516652L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\nExamplesoft Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Examplesoft 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";

	@HashCode
	private final String uri;
	
	@HashCode
	private final String operandName;
	
	@HashCode
	private final String operandUom;

	KpiOperand(String uri, String operandName, String operandUom) {
		validateOperand(operandName, operandUom);
		
		this.uri = uri;
		this.operandName = operandName;
		this.operandUom = operandUom;
	}
	
	/**
	 * Runs the same checks as the three-argument constructor; the operand gets no URI.
	 */
	KpiOperand(String operandName, String operandUom) {
		validateOperand(operandName, operandUom);
		
		this.uri = null;
		this.operandName = operandName;
		this.operandUom = operandUom;
	}
	
	/**
	 * Checks run in order: a blank name such as "  " throws MISSING_OPERAND_NAME, a non-letter
	 * name such as "rate2" throws INVALID_OPERAND_NAME, and only then a blank unit throws
	 * MISSING_OPERAND_UOM naming the operand.
	 */
	private void validateOperand(String operandName, String operandUom) {
		KpiOperandValidator validator = new KpiOperandValidator();
		
		if (validator.isBlank(operandName)) {
			throw new KpiValidationException(KpiErrorMessages.MISSING_OPERAND_NAME, "Operand name is null or blank.");
		} else if (!validator.isValidName(operandName)) {
			throw new KpiValidationException(KpiErrorMessages.withParams(KpiErrorMessages.INVALID_OPERAND_NAME, operandName),
					"Operand name [" + operandName + "] is invalid, can be alphabetic characters only.");
		}
		if (validator.isBlank(operandUom)) {
			throw new KpiValidationException(
					KpiErrorMessages.withParams(KpiErrorMessages.MISSING_OPERAND_UOM, operandName),
					"Operand UOM for operand [" + operandName + "] is null or blank.");
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		return ObjectUtil.isEqual(KpiOperand.class, this, obj);
	}

	@Override
	public int hashCode() {
		return ObjectUtil.hashCode(KpiOperand.class, this);
	}	
	
	public String getUri() {
		return uri;
	}

	public String getOperandName() {
		return operandName;
	}

	public String getOperandUom() {
		return operandUom;
	}
}
