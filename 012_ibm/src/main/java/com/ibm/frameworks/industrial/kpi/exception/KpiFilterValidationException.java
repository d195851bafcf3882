package com.ibm.frameworks.industrial.kpi.exception;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Base exception for all exceptions related to data source aggregation filter validation failures
 *
 */
public class KpiFilterValidationException extends KeyedRuntimeException {

 public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + 
                                       "Acme Integrated Information Core PID 5724-Y59IB\n\n" + 
                                       "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + 
                                       "US Government Users Restricted Rights - Use, duplication or\n" + 
                                       "disclosure restricted by GSA ADP Schedule Contract with\n" + 
                                       "Acme Corp.\n\n";

    /**
     * Fixed so serialized exceptions stay compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = -2605558306438330507L;

    /**
     * KpiFilterValidationException constructor
     * 
     * @param apiError
     *            the API error
     * @param message
     *            the exception message
     * @param cause
     *            the throwable cause
     */
    public KpiFilterValidationException(ApiErrorMessage apiError, String message, Throwable cause) {
        // A direct KeyedRuntimeException subclass, not a KpiValidationException, so handlers
        // catching KPI validation failures do not catch filter failures.
        super(apiError, message, cause);
    }

    /**
     * KpiFilterValidationException constructor
     * 
     * @param apiError
     *            the API error
     * @param message
     *            the exception message
     */
    public KpiFilterValidationException(ApiErrorMessage apiError, String message) {
        // Message-only form for filter problems found without an underlying exception.
        super(apiError, message);
    }

    /**
     * KpiFilterValidationException constructor
     * 
     * @param apiError
     *            the API error
     * @param cause
     *            the throwable cause
     */
    public KpiFilterValidationException(ApiErrorMessage apiError, Throwable cause) {
        // Wraps a lower-level failure, such as a parse error, while keeping the keyed API error.
        super(apiError, cause);
    }

    /**
     * KpiFilterValidationException constructor
     * 
     * @param apiError
     *            the API error
     */
    public KpiFilterValidationException(ApiErrorMessage apiError) {
        // Key-only form; the response text comes entirely from the ApiErrorMessage.
        super(apiError);
    }

}
