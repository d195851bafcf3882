/*
 * Unchecked exception for KPI service configuration problems, carrying an ApiErrorMessage. Each of
 * the four constructors passes directly to KeyedRuntimeException. Only the optional unlocalised
 * text and cause differ between them, so behaviour lives wholly in the superclass.
 */
package com.ibm.frameworks.industrial.kpi.service.api;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Exception type for KPIs configuration exceptions, such as a missing server configuration parameter
 */
public class KpiServiceConfigurationException extends KeyedRuntimeException
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n";

    /**
     * Explicit id so that serialized instances do not depend on a computed default that changes
     * with the class layout.
     */
    private static final long serialVersionUID = -1954244039059006712L;

    public KpiServiceConfigurationException(ApiErrorMessage message, String unlocalisedMessage, Throwable cause)
    {
        super(message, unlocalisedMessage, cause);
    }

    public KpiServiceConfigurationException(ApiErrorMessage message, String unlocalisedMessage)
    {
        super(message, unlocalisedMessage);
    }

    /**
     * Use this form to keep the underlying failure as the cause without a separate plain-text
     * message.
     */
    public KpiServiceConfigurationException(ApiErrorMessage message, Throwable cause)
    {
        super(message, cause);
    }

    public KpiServiceConfigurationException(ApiErrorMessage message)
    {
        super(message);
    }
}
