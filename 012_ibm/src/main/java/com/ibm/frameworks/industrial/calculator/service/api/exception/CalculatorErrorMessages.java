package com.ibm.frameworks.industrial.calculator.service.api.exception;

import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * The Calculator Error Message Definitions class holds the calculator
 * service error messages (API-related messages).
 */
public class CalculatorErrorMessages extends BaseErrorMessages {

	/**
	 * The Serial Version UID
	 */
	private static final long serialVersionUID = -8798430149873980415L;

	/**
	 * Each constant below is one shared instance per message key, so callers compare or reuse them
	 * rather than building new ones.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Corp\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

	/**
	 * Invalid Algorithm
	 */
	public static final ApiErrorMessage INVALID_ALGORITHM = new CalculatorErrorMessages(
			"CDIIC1100I");

	/**
	 * Invalid Algorithm (due to duplicate operand)
	 */
	public static final ApiErrorMessage INVALID_ALGORITHM_DUPLICATE_OPERAND = new CalculatorErrorMessages(
			"CDIIC1101I");

	/**
	 * Invalid Validation Result
	 */
	public static final ApiErrorMessage INVALID_VALIDATION_RESULT = new CalculatorErrorMessages(
			"CDIIC1102I");

	/**
	 * Invalid Execution Result
	 */
	public static final ApiErrorMessage INVALID_EXECUTION_RESULT = new CalculatorErrorMessages(
			"CDIIC1103I");

	/**
	 * Missing Algorithm
	 */
	public static final ApiErrorMessage MISSING_ALGORITHM = new CalculatorErrorMessages(
			"CDIIC1104I");

	/**
	 * Missing Algorithm Formula
	 */
	public static final ApiErrorMessage MISSING_ALGORITHM_FORMULA = new CalculatorErrorMessages(
			"CDIIC1105I");

	/**
	 * Missing Validation Result
	 */
	public static final ApiErrorMessage MISSING_VALIDATION_RESULT = new CalculatorErrorMessages(
			"CDIIC1106I");

	/**
	 * Missing Execution Result
	 */
	public static final ApiErrorMessage MISSING_EXECUTION_RESULT = new CalculatorErrorMessages(
			"CDIIC1107I");

	/**
	 * Calculator Engine Error
	 */
	public static final ApiErrorMessage CALCULATOR_ENGINE_ERROR = new CalculatorErrorMessages(
			"CDIIC1108I");

	/**
	 * Calculator Engine Cannot Interpret Response
	 */
	public static final ApiErrorMessage CALCULATOR_ENGINE_CANNOT_INTERPRET_RESPONSE = new CalculatorErrorMessages(
			"CDIIC1109I");

	/**
	 * Unbound operand
	 */
	public static final ApiErrorMessage UNBOUND_OPERAND = new CalculatorErrorMessages(
			"CDIIC1110I");

	/**
	 * Invalid Function
	 */
	public static final ApiErrorMessage INVALID_FUNCTION = new CalculatorErrorMessages(
			"CDIIC1111I");

	/**
	 * Package-private constructor.
	 *
	 * @param key    The unique id
	 * @param values The optional list of error message values
	 */
	CalculatorErrorMessages(final String key, final String... values) {
		// The values fill the placeholders of the message looked up by key, in the order they are
		// given.
		super(key, values);
	}

	/**
	 * Package-private constructor.
	 *
	 * @param key The unique id
	 */
	CalculatorErrorMessages(final String key) {
		// For messages that have no placeholders to fill.
		super(key);
	}
}
