/*
 * Unchecked exception for objects that could not be found, carrying an ApiErrorMessage. Each of
 * the four constructors forwards its arguments unchanged to KeyedRuntimeException. An unlocalised
 * text, a cause, both or neither can be added to the message.
 */
package com.ibm.frameworks.industrial.kpi.service.api;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Exception type for object not found exceptions in the metadata API.
 */
public class KpiNotFoundException extends KeyedRuntimeException
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

    /**
     * Explicit id keeps serialized instances compatible as long as the fields stay the same.
     */
    private static final long serialVersionUID = 4554113011454412378L;

    /**
     * Form with all three parts: keyed message, plain-text message and underlying cause.
     */
    public KpiNotFoundException(ApiErrorMessage message, String unlocalisedMessage, Throwable cause)
    {
        super(message, unlocalisedMessage, cause);
    }

    public KpiNotFoundException(ApiErrorMessage message, String unlocalisedMessage)
    {
        super(message, unlocalisedMessage);
    }

    public KpiNotFoundException(ApiErrorMessage message, Throwable cause)
    {
        super(message, cause);
    }

    public KpiNotFoundException(ApiErrorMessage message)
    {
        super(message);
    }
}
