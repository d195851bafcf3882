package com.ibm.frameworks.industrial.kpi.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Base exception for all exceptions related to KPI algorithm validation failures
 * 
 * 
 */
public class KpiAlgorithmValidationException extends KpiValidationException {

    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + 
              "Acme Integrated Information Core PID 5724-Y59IB\n\n" + 
              "(C) Copyright Acme Corp. 2011, All Rights Reserved\n\n" + 
              "US Government Users Restricted Rights - Use, duplication or\n" + 
              "disclosure restricted by GSA ADP Schedule Contract with\n" + 
              "Acme Corp.\n\n";

    /**
     * Fixed so serialized instances stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 3938497621736424314L;

    /**
     * Not transient, so serializing this exception requires whatever result was stored to be
     * serializable itself. Null until setValidationResult is called.
     */
    private Object validationResult;

    /**
     * KpiAlgorithmValidationException constructor
     * 
     * @param apiError
     *            the API error
     * @param message
     *            the exception message
     * @param cause
     *            the throwable cause
     */
    public KpiAlgorithmValidationException(ApiErrorMessage apiError, String message, Throwable cause) {
        // Each constructor only forwards to KpiValidationException, so catching that type also
        // catches algorithm failures.
        super(apiError, message, cause);
    }

    /**
     * KpiAlgorithmValidationException constructor
     * 
     * @param apiError
     *            the API error
     * @param message
     *            the exception message
     */
    public KpiAlgorithmValidationException(ApiErrorMessage apiError, String message) {
        super(apiError, message);
    }

    /**
     * KpiAlgorithmValidationException constructor
     * 
     * @param apiError
     *            the API error
     * @param cause
     *            the throwable cause
     */
    public KpiAlgorithmValidationException(ApiErrorMessage apiError, Throwable cause) {
        super(apiError, cause);
    }

    /**
     * KpiAlgorithmValidationException constructor
     * 
     * @param apiError
     *            the API error
     */
    public KpiAlgorithmValidationException(ApiErrorMessage apiError) {
        super(apiError);
    }

    /**
     * Get the validation result
     * 
     * @param <T>
     * 
     * @return T
     */
    @SuppressWarnings("unchecked")
    public <T> T getValidationResult() {
        return (T) validationResult;
    }

    /**
     * Set the validation result
     * 
     * @param <T>
     * @param result
     */
    public <T> void setValidationResult(T result) {
        // Accepts any type and null; the stored type is not recorded, so callers must agree on it.
        this.validationResult = result;
    }

}
