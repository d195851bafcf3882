/*
 * Defines the base exception for calculator validation failures, keyed by an ApiErrorMessage.
 * Because it extends KeyedRuntimeException directly, a handler for CalculatorServiceException will
 * not catch it; AlgorithmValidationException narrows it further.
 */
package com.ibm.frameworks.industrial.calculator.service.api.exception;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * The Calculator Validation Exception class extends the Keyed Runtime Exception
 * class. It signals calculator validation errors.
 */
public class CalculatorValidationException extends KeyedRuntimeException {
	/**
	 * Pins the serialized form version, so a serialized instance can only be read by a class
	 * declaring the same value.
	 */
	private static final long serialVersionUID = 4548688709103981347L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Corp\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

	/**
	 * Each constructor only forwards to KeyedRuntimeException; the unlocalised message is a
	 * separate argument from the ApiErrorMessage key, and the cause may be left out.
	 */
	public CalculatorValidationException(final ApiErrorMessage message,
			final String unlocalisedMessage, final Throwable cause) {
		super(message, unlocalisedMessage, cause);
	}

	public CalculatorValidationException(final ApiErrorMessage message,
			final String unlocalisedMessage) {
		super(message, unlocalisedMessage);
	}

	public CalculatorValidationException(final ApiErrorMessage message,
			final Throwable cause) {
		super(message, cause);
	}

	public CalculatorValidationException(final ApiErrorMessage message) {
		super(message);
	}
}
