/*
 * Defines an exception for an algorithm that fails validation. It sits one level below
 * CalculatorValidationException, so handlers catching that type also catch this one. Each
 * constructor pairs an ApiErrorMessage key with an optional unlocalised text and cause.
 */
package com.ibm.frameworks.industrial.calculator.service.api.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * The Algorithm Validation Exception class extends the Calculator Validation
 * Exception class. It signals an invalid algorithm.
 */
public class AlgorithmValidationException extends CalculatorValidationException {
	/**
	 * Fixes the serialized form version; changing it stops instances serialized earlier from
	 * deserializing.
	 */
	private static final long serialVersionUID = -5037463507414643267L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Corp\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

	/**
	 * Forwards every argument unchanged to the superclass; the other three constructors do the
	 * same with fewer arguments.
	 */
	public AlgorithmValidationException(final ApiErrorMessage message,
			final String unlocalisedMessage, final Throwable cause) {
		super(message, unlocalisedMessage, cause);
	}

	public AlgorithmValidationException(final ApiErrorMessage message,
			final String unlocalisedMessage) {
		super(message, unlocalisedMessage);
	}

	public AlgorithmValidationException(final ApiErrorMessage message,
			final Throwable cause) {
		super(message, cause);
	}

	public AlgorithmValidationException(final ApiErrorMessage message) {
		super(message);
	}
}
