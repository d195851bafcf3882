/*
 * Signals that a call was redirected to a location the client cannot follow. Unlike its sibling
 * exceptions, it declares no statusCode field and no getStatusCode override, so getStatusCode
 * returns the base class's 500. Each constructor passes its ApiErrorMessage, optional unlocalised
 * message and optional cause straight to RestClientCommunicationException.
 */
package com.ibm.frameworks.industrial.rest.client.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/** Exception indicating that the call we made is getting redirected to an url which we cannot follow.
 * 
 */
public class RestClientUnfollowableRedirectException extends
        RestClientCommunicationException {

    private static final long serialVersionUID = -149695229139063279L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

    /**
     * Because its status code is the same 500 as a generic communication failure, callers who need
     * to tell a redirect failure apart must check the exception type.
     */
    public RestClientUnfollowableRedirectException(ApiErrorMessage apiErrorMessage,
                                                   String unlocalisedMessage,
                                                   Throwable cause) {
        super(apiErrorMessage, unlocalisedMessage, cause);
    }

    public RestClientUnfollowableRedirectException(ApiErrorMessage apiErrorMessage,
                                                   String unlocalisedMessage) {
        super(apiErrorMessage, unlocalisedMessage);
    }

    public RestClientUnfollowableRedirectException(ApiErrorMessage apiErrorMessage,
                                                   Throwable cause) {
        super(apiErrorMessage, cause);
    }

    public RestClientUnfollowableRedirectException(ApiErrorMessage detailMessage) {
        super(detailMessage);
    }

}
