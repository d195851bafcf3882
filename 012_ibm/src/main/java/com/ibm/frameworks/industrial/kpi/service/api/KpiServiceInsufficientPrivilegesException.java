/*
 * Unchecked exception for a user who lacks the privileges an operation needs, carrying an
 * ApiErrorMessage. Each of the four constructors passes its arguments unchanged to
 * KeyedRuntimeException. Variants take an optional unlocalised text and an optional cause.
 */
package com.ibm.frameworks.industrial.kpi.service.api;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Thrown if a User does not have the required privileges to complete an operation.
 */
public class KpiServiceInsufficientPrivilegesException extends KeyedRuntimeException
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

    /**
     * Explicit id so serialized instances stay readable by builds with the same fields.
     */
    private static final long serialVersionUID = 4273602969547020626L;

    public KpiServiceInsufficientPrivilegesException(ApiErrorMessage message, String unlocalisedMessage, Throwable cause)
    {
        super(message, unlocalisedMessage, cause);
    }

    public KpiServiceInsufficientPrivilegesException(ApiErrorMessage message, String unlocalisedMessage)
    {
        super(message, unlocalisedMessage);
    }

    public KpiServiceInsufficientPrivilegesException(ApiErrorMessage message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Smallest form: only the keyed message, with no plain-text message and no cause.
     */
    public KpiServiceInsufficientPrivilegesException(ApiErrorMessage message)
    {
        super(message);
    }
}
