package com.ibm.frameworks.industrial.rest.platform;

/**
 * Common logging for rest api components.
 */
public class RestApiPlatformLogging {


	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "Example Corp Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Example Corp.\n\n";


	/*
	 * Base name of the resource bundle holding the log messages.
	 */
	public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.rest.platform.log";


	/**
	 * Message key looked up in RESOURCE_BUNDLE when a failed service call is logged at SEVERE.
	 */
	public static final String SEVERE_SERVICE_ERROR = "CDIRE0001E";


}
