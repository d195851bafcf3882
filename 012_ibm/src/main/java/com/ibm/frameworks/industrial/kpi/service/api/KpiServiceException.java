/*
 * Unchecked general-purpose exception for the KPI service, carrying an ApiErrorMessage. Each of
 * the four constructors forwards directly to KeyedRuntimeException. An unlocalised text and a
 * cause may be added, so a lower-level failure can be wrapped with a keyed message.
 */
package com.ibm.frameworks.industrial.kpi.service.api;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Up scale generic exceptions to the KPI service with context sensitive messages if necessary
 */
public class KpiServiceException extends KeyedRuntimeException
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

    /**
     * Explicit id keeps serialized instances compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1504656928166277454L;

    public KpiServiceException(ApiErrorMessage message, String unlocalisedMessage, Throwable cause)
    {
        super(message, unlocalisedMessage, cause);
    }

    public KpiServiceException(ApiErrorMessage message, String unlocalisedMessage)
    {
        super(message, unlocalisedMessage);
    }

    /**
     * Wraps a lower-level failure as the cause while keeping the keyed message.
     */
    public KpiServiceException(ApiErrorMessage message, Throwable cause)
    {
        super(message, cause);
    }

    public KpiServiceException(ApiErrorMessage message)
    {
        super(message);
    }
}
