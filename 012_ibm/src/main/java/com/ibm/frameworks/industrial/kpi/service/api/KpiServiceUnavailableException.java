/*
 * Signals a KPI service failure as an exception keyed by an ApiErrorMessage, optionally with an
 * unlocalised message text and a cause. Each of the four constructors passes its arguments
 * unchanged to the matching KeyedRuntimeException constructor, so any lookup or formatting of the
 * key happens there.
 */
package com.ibm.frameworks.industrial.kpi.service.api;

import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

public class KpiServiceUnavailableException extends KeyedRuntimeException
{
    /**
     * Fixed serialization version; keep it unchanged so serialized instances stay compatible with
     * this class.
     */
    private static final long   serialVersionUID    = 8268413378235058246L;

    public static final String  COPYRIGHT           =
                                                            "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    /**
     * Minimal form: only the error key, with no message text or cause.
     */
    public KpiServiceUnavailableException( ApiErrorMessage errorKey )
    {
        super( errorKey );
    }

    public KpiServiceUnavailableException( ApiErrorMessage errorKey, String
     unlocalisedMessage,
                               Throwable cause )
    {
        super( errorKey, unlocalisedMessage, cause );
    }

    public KpiServiceUnavailableException( ApiErrorMessage errorKey,
                               String unlocalisedMessage )
    {
        super( errorKey, unlocalisedMessage );
    }

    public KpiServiceUnavailableException( ApiErrorMessage errorKey,
                               Throwable cause )
    {
        super( errorKey, cause );
    }
}
