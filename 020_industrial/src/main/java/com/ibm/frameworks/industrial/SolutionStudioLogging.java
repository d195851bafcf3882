package com.ibm.frameworks.industrial;

/**
 * Logging Identifier Interface for Solution Studio
 *
 */
public final class SolutionStudioLogging {

	/**
	 * Both constants are keys: RESOURCE_BUNDLE names the message bundle, and FILE_NOT_FOUND is a
	 * message key inside it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * the resource bundle on the classpath to use for our error messages
	 */
	public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.log_IndFrwksSolutionStudioWeb";

	/** to provide logging when the file to read does not exist
	 *
	 */
	public static final String FILE_NOT_FOUND = "CDIST0350E";

}
