package com.ibm.frameworks.industrial.kpi.exception;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Base exception for all exceptions related to KPI validation failures
 * 
 * 
 */
public class KpiValidationException extends KeyedRuntimeException {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + 
                                         "Acme Integrated Information Core PID 5724-Y59IB\n\n" + 
                                         "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + 
                                         "US Government Users Restricted Rights - Use, duplication or\n" + 
                                         "disclosure restricted by GSA ADP Schedule Contract with\n" + 
                                         "Acme Corp.\n\n";

    /**
     * Fixed so serialized exceptions stay compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = -3102308254888251210L;

    /**
     * KpiValidationException constructor
     * 
     * @param apiError
     *            the API error
     * @param message
     *            the exception message
     * @param cause
     *            the throwable cause
     */
    public KpiValidationException(ApiErrorMessage apiError, String message, Throwable cause) {
        // Parent of KpiAlgorithmValidationException, so a handler for this type also receives
        // algorithm failures. It is unchecked, so no throws clause is needed.
        super(apiError, message, cause);
    }

    /**
     * KpiValidationException constructor
     * 
     * @param apiError
     *            the API error
     * @param message
     *            the exception message
     */
    public KpiValidationException(ApiErrorMessage apiError, String message) {
        // Message-only form for rule violations that have no underlying exception.
        super(apiError, message);
    }

    /**
     * KpiValidationException constructor
     * 
     * @param apiError
     *            the API error
     * @param cause
     *            the throwable cause
     */
    public KpiValidationException(ApiErrorMessage apiError, Throwable cause) {
        // Keeps the originating exception chained alongside the keyed API error.
        super(apiError, cause);
    }

    /**
     * KpiValidationException constructor
     * 
     * @param apiError
     *            the API error
     */
    public KpiValidationException(ApiErrorMessage apiError) {
        // Key-only form; all detail comes from the ApiErrorMessage.
        super(apiError);
    }

}
