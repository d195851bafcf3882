/*
 * Defines a subclass of CalculatorServiceException that adds no state or behaviour, so handlers
 * for service errors also receive it. Only its type tells a catcher which kind of failure was
 * raised.
 */
package com.ibm.frameworks.industrial.calculator.service.api.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * The Setup Exception class extends the Calculator Service Exception class.
 * It signals system/application-configuration errors.
 */
public class MshSetupException extends CalculatorServiceException {
	/**
	 * Pins the serialized form version independently of the superclass's value.
	 */
	private static final long serialVersionUID = -9170432951562834536L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Corp\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

	/**
	 * Like the other three constructors, passes its arguments straight to
	 * CalculatorServiceException.
	 */
	public MshSetupException(final ApiErrorMessage message,
			final String unlocalisedMessage, final Throwable cause) {
		super(message, unlocalisedMessage, cause);
	}

	public MshSetupException(final ApiErrorMessage message,
			final String unlocalisedMessage) {
		super(message, unlocalisedMessage);
	}

	public MshSetupException(final ApiErrorMessage message,
			final Throwable cause) {
		super(message, cause);
	}

	public MshSetupException(final ApiErrorMessage message) {
		super(message);
	}
}
