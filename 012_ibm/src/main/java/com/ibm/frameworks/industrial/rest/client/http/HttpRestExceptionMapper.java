/*
 * Turns an error HttpRestResponse into an unchecked exception chosen by its HTTP status code,
 * which HttpRestClient.assertResponse then throws. Each exception combines a fixed message with
 * the server's ApiErrorMessage, parsed from the response's error stream by a shared JAXB
 * marshaller, and with the exception the response carries. Eight listed codes map to their own
 * exception classes. Codes 500 and 409, and any code not listed, produce the general
 * RestClientCommunicationException. Besides the static marshaller the mapper keeps no fields, and
 * HttpRestClient uses a single static instance of it for all its clients.
 */
package com.ibm.frameworks.industrial.rest.client.http;

import com.ibm.frameworks.industrial.rest.client.exception.RestClientAuthorisationException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientBadMethodException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientCommunicationException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientForbiddenException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientInvalidRequestException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientNotAcceptableException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientNotFoundException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientServiceUnavailableException;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientUnsupportedTypeException;
import com.ibm.frameworks.industrial.rest.client.http.transport.HttpRestResponse;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiError;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.marshaller.jaxb.JaxbExceptionMarshaller;

/**
 * <p>
 * Maps HTTP error responses to the matching rest client exceptions.
 * </p>
 */

public class HttpRestExceptionMapper {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n"
		+ "IBM Integrated Information Core PID 5724-Y59IB"
		+ "\n\n"
		+ "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n";
	
    /**
     * Static, so one marshaller is shared by every mapper instance and every call. It parses the
     * error body into an ApiError.
     */
    private static JaxbExceptionMarshaller marshaller = new JaxbExceptionMarshaller();

    public HttpRestExceptionMapper() {
    }

    /**
     * Every branch, the default included, assigns an exception, so the result is never null. The
     * response must be non-null because its status code is read first, and assertResponse checks
     * for null before calling this. For example, a 404 yields a RestClientNotFoundException with
     * the parsed server message and "Specified resource was not found."
     */
    public RuntimeException mapResponseToException(final HttpRestResponse response) {

        RuntimeException exception = null;
        // The order of the cases has no effect because each one ends in break. A code without a
        // case, such as 502, goes to default.
        switch (response.getStatusCode()) {
            case 404:
                exception = new RestClientNotFoundException(this.extractMessages(response),
                        "Specified resource was not found.", response.getException());
                break;
            case 405:
                exception = new RestClientBadMethodException(this.extractMessages(response),
                        "API does not support this operation.", response.getException());
                break;
            case 400:
                exception = new RestClientInvalidRequestException(this.extractMessages(response),
                        "The request was rejected by the API.", response.getException());
                break;
            case 500:
                // Codes 500 and 409 share the general exception class through createException, so
                // callers can tell them apart only by the message text.
                exception = createException("The API server encountered unexpected errors.", response);
                break;
            case 409:
                exception = createException("Conflict with existing resource on the server.", response);
                break;
            case 415:
                exception = new RestClientUnsupportedTypeException(this.extractMessages(response),
                        "API does not support this content type.", response.getException());
                break;
            case 503:
                exception = new RestClientServiceUnavailableException(this.extractMessages(response),
                        "The API service is unavailable.", response.getException());
                break;
            case 403:
                exception = new RestClientForbiddenException(this.extractMessages(response),
                        "You are forbidden to access this API.", response.getException());
                break;
            case 401:
                exception = new RestClientAuthorisationException(this.extractMessages(response),
                        "You are unauthorised to access this API.", response.getException());
                break;
            case 406:
                exception = new RestClientNotAcceptableException(this.extractMessages(response),
                        "API cannot display request in requested format.", response.getException());
                break;
            // Covers every status not listed above, for example 502 or 302, using the same class
            // as the 500 and 409 cases.
            default:
                exception = new RestClientCommunicationException(this.extractMessages(response),
                        "An unknown error occured communicating with the server.", 
                        response.getException());
                break;
        }
        
        return exception;
    }

    /**
     * Builds the same kind of exception as the default branch, but with a message the caller
     * supplies. It is used by the 500 and 409 cases.
     */
    private RuntimeException createException(final String exceptionMessage, 
                                             final HttpRestResponse response) {
        return new RestClientCommunicationException(this.extractMessages(response), 
                                                    exceptionMessage, response.getException());
    }
    
    /**
     * Returns null when the marshaller yields no ApiError, and the exception then carries no
     * server message. Each switch branch calls this exactly once.
     */
    private ApiErrorMessage extractMessages( final HttpRestResponse response ) {
        final ApiError record = marshaller.unmarshal(response.getErrorStream());
        if(record != null) {
        	return record.getApiErrorMessage();
    	}
    	return null;
    }
}
