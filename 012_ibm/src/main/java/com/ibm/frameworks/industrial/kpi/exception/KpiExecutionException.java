package com.ibm.frameworks.industrial.kpi.exception;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Base exception for all exceptions related to KPI instance execution failures
 * 
 * 
 */
public class KpiExecutionException extends KeyedRuntimeException {

 /**
  * Kept as a public constant; not used by the exception logic.
  */
 public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + 
                                       "Acme Integrated Information Core PID 5724-Y59IB\n\n" + 
                                       "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + 
                                       "US Government Users Restricted Rights - Use, duplication or\n" + 
                                       "disclosure restricted by GSA ADP Schedule Contract with\n" + 
                                       "Acme Corp.\n\n";

    /**
     * Fixed so serialized exceptions stay compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = -8456858221421608951L;

    /**
     * KpiExecutionException constructor
     * 
     * @param apiError
     *            the API error
     * @param message
     *            the exception message
     * @param cause
     *            the throwable cause
     */
    public KpiExecutionException(ApiErrorMessage apiError, String message, Throwable cause) {
        // Unchecked, being a KeyedRuntimeException, so execution failures need no throws clause.
        // The ApiErrorMessage carries the key reported to the client, while the message and cause
        // are for diagnostics.
        super(apiError, message, cause);
    }

    /**
     * KpiExecutionException constructor
     * 
     * @param apiError
     *            the API error
     * @param message
     *            the exception message
     */
    public KpiExecutionException(ApiErrorMessage apiError, String message) {
        // Without a cause, the key and message alone describe the failure.
        super(apiError, message);
    }

    /**
     * KpiExecutionException constructor
     * 
     * @param apiError
     *            the API error
     * @param cause
     *            the throwable cause
     */
    public KpiExecutionException(ApiErrorMessage apiError, Throwable cause) {
        // Keeps the underlying cause chained so that its stack trace is not lost.
        super(apiError, cause);
    }

    /**
     * KpiExecutionException constructor
     * 
     * @param apiError
     *            the API error
     */
    public KpiExecutionException(ApiErrorMessage apiError) {
        // Key-only form; the detail comes solely from the ApiErrorMessage.
        super(apiError);
    }

}
