package com.ibm.frameworks.industrial.rest.platform.exception;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.marshaller.jaxb.JaxbExceptionMarshaller;
import com.ibm.frameworks.industrial.rest.platform.RestApiPlatformLogging;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.Response;

/**
 * Builder of REST response from exception details. 
 */
public class ExceptionResponseBuilder {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "Example Corp Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Example Corp.\n\n";

	/**
	 * One marshaller is shared by every caller. Each marshal call creates its own JAXB Marshaller,
	 * so no per-call state is kept here.
	 */
	private static final JaxbExceptionMarshaller marshaller 
		= new JaxbExceptionMarshaller();
	
    /**
     * Binding the logger to the bundle makes SEVERE_SERVICE_ERROR resolve to its message text.
     */
    private static final Logger logger = Logger.getLogger(
       	ExceptionResponseBuilder.class.getCanonicalName(),
       	RestApiPlatformLogging.RESOURCE_BUNDLE);
   

	/**
	 * Create response and log the exception before doing so.
	 * 
	 * @param e The throwable to log.
	 * @param errorCode The status of the response.
	 * @return The response with stream of marshaled throwable.
	 */
	public Response buildResponse(final Throwable e, final Response.Status errorCode) {
		// The exception is rendered before logging, so if marshalling fails the
		// IllegalStateException propagates and nothing is logged or returned.
		final String responseForException = renderException(e).toString();
	
		/*
		 * Log exception although services may not all be logged in backend
		 *  - report service failure.
		 */
		logger.log(Level.SEVERE, RestApiPlatformLogging.SEVERE_SERVICE_ERROR, e);
		
		// return the response
		final Response.ResponseBuilder builder = Response.serverError();
		// serverError starts at status 500; this replaces it with the caller's status.
		builder.status(errorCode);
		builder.entity(responseForException);
		return builder.build();
	}

	/**
	 * Usable without building a Response. It throws IllegalStateException for a null Throwable or
	 * for content that cannot be marshalled.
	 */
	public static String renderException(final Throwable t) {
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		marshaller.marshal(t, byteArrayOutputStream);
		return new String(byteArrayOutputStream.toByteArray());
	}
}
