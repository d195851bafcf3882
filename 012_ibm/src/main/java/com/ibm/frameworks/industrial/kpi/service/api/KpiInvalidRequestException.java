/*
 * Unchecked exception for rejected KPI service requests, carrying an ApiErrorMessage. Each of the
 * four constructors hands its arguments directly to KeyedRuntimeException. They differ only in
 * whether an unlocalised text and a cause are added.
 */
package com.ibm.frameworks.industrial.kpi.service.api;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Exception type for invalid requests made to the KPI service.
 */
public class KpiInvalidRequestException extends KeyedRuntimeException
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

    /**
     * Fixed so that serialized instances stay readable by builds whose fields are unchanged.
     */
    private static final long serialVersionUID = 5223870940559285993L;

    /**
     * The ApiErrorMessage is present in every form; the unlocalised text and the cause are
     * optional extras.
     */
    public KpiInvalidRequestException(ApiErrorMessage message, String unlocalisedMessage, Throwable cause)
    {
        super(message, unlocalisedMessage, cause);
    }

    public KpiInvalidRequestException(ApiErrorMessage message, String unlocalisedMessage)
    {
        super(message, unlocalisedMessage);
    }

    public KpiInvalidRequestException(ApiErrorMessage message, Throwable cause)
    {
        super(message, cause);
    }

    public KpiInvalidRequestException(ApiErrorMessage message)
    {
        super(message);
    }
}
