/*
 * Represents an HTTP 403 response, where the caller lacks permission for the action. Each
 * constructor hands its ApiErrorMessage, optional unlocalised message and optional cause to
 * RestClientCommunicationException unchanged. getStatusCode is overridden to report 403, because
 * the base class's own status field is private and fixed at 500.
 */
package com.ibm.frameworks.industrial.rest.client.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

/**
 * Exception indicating that the requesting user does not have permission to perform the requested action. 
 * 
 */
public class RestClientForbiddenException  extends RestClientCommunicationException {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";
	
	private static final long serialVersionUID = -2609511407398626591L;

    /**
     * This field hides the superclass's private field of the same name, and it takes effect only
     * through the override below.
     */
    private final int statusCode = 403;

    public RestClientForbiddenException(ApiErrorMessage apiErrorMessage, String unlocalisedMessage, Throwable cause) {
        super(apiErrorMessage, unlocalisedMessage, cause);
    }

    public RestClientForbiddenException(ApiErrorMessage apiErrorMessage, String unlocalisedMessage) {
        super(apiErrorMessage, unlocalisedMessage);
    }

    public RestClientForbiddenException(ApiErrorMessage apiErrorMessage, Throwable cause) {
        super(apiErrorMessage, cause);
    }
    
    public RestClientForbiddenException(ApiErrorMessage detailMessage) {
        super(detailMessage);
    }
    
    
    /**
     * Without this override, the inherited method would return 500 rather than 403.
     */
    @Override
    public int getStatusCode() {
        return this.statusCode;
        
    }
    
	
}
