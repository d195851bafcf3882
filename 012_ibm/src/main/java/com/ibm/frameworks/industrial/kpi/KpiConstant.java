/*
 * Adds a numeric literal value to the operand data held by KpiOperand. The superclass constructor
 * runs first, then the value is checked and stored. The value is final and takes part in equality
 * and hashing alongside the superclass fields.
 */
package com.ibm.frameworks.industrial.kpi;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.lang.HashCode;
import com.ibm.lang.ObjectUtil;

import java.io.Serializable;

/**
 * Encapsulate all the values that represent a KPI constant.
 * 
 */
public class KpiConstant extends KpiOperand implements Serializable {

	private static final long serialVersionUID = 6238105953443786717L;
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Works\n\nNorthwind Works Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Northwind Works 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Works.\n\n";
	@HashCode
	private final String value;

	public KpiConstant(final String uri, final String operandName, final String operandUom, final String value) {
		super(uri, operandName, operandUom);

		validateOperandValue(operandName, value);
		this.value = value;
	}

	public KpiConstant(final String operandName, final String operandUom, final String value) {
		this(null, operandName, operandUom, value);
	}

	/**
	 * A value that KpiOperandValidator judges blank is accepted and stored unchanged. Any other
	 * value must pass isValidValue, or a KpiValidationException naming the operand and the value
	 * is thrown.
	 */
	private void validateOperandValue(final String operandName, final String operandValue) {
		final KpiOperandValidator validator = new KpiOperandValidator();
		if (validator.isBlank(operandValue)) return;

		if (!validator.isValidValue(operandValue)) throw new KpiValidationException(KpiErrorMessages.withParams(
				KpiErrorMessages.INVALID_OPERAND_VALUE, operandName, operandValue),
				"Operand value [" + operandValue + "] for operand [" + operandName + "] is invalid, must be positive/negative integer or decimal.");
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(final Object other) {
		// Both the superclass fields and this class's annotated value must match for the objects
		// to be equal.
		if (super.equals(other) && ObjectUtil.isEqual(KpiConstant.class, this, other)) return true;
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		// Combines the superclass hash with this class's own hash. For a superclass hash of 3 and
		// an own hash of 5, the result is 3*17+5 = 56, and int overflow wraps silently.
		return super.hashCode() * 17 + ObjectUtil.hashCode(KpiConstant.class, this);
	}

	/**
	 * Returns the value. 
	 * 
	 * @return String
	 * 
	 */
	public String getValue() {
		return value;
	}
}
