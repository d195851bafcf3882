/*
 * Defines the base exception for calculator service failures, keyed by an ApiErrorMessage such as
 * those in CalculatorErrorMessages. It extends KeyedRuntimeException directly, beside
 * CalculatorValidationException rather than above it, so catching this type does not catch
 * validation errors. MshSetupException is its subclass.
 */
package com.ibm.frameworks.industrial.calculator.service.api.exception;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * The Calculator Service Exception class extends the Keyed Runtime Exception
 * class. It signals calculator service errors.
 */
public class CalculatorServiceException extends KeyedRuntimeException {
	/**
	 * Pins the serialized form version, so stored or remoted instances stay readable across
	 * recompiles of this class.
	 */
	private static final long serialVersionUID = 4548688709103981348L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Corp\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

	public CalculatorServiceException(final ApiErrorMessage message,
			final String unlocalisedMessage, final Throwable cause) {
		super(message, unlocalisedMessage, cause);
	}

	public CalculatorServiceException(final ApiErrorMessage message,
			final String unlocalisedMessage) {
		super(message, unlocalisedMessage);
	}

	public CalculatorServiceException(final ApiErrorMessage message,
			final Throwable cause) {
		super(message, cause);
	}

	public CalculatorServiceException(final ApiErrorMessage message) {
		super(message);
	}
}
