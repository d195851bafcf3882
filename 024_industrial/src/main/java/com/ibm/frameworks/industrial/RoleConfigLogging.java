/*
 * Holds the resource bundle name and the message keys that the loggers pass to java.util.logging
 * for method, parameter and exception records.
 */
package com.ibm.frameworks.industrial;

public final class RoleConfigLogging {
	private static final long serialVersionUID = 1L;

	public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.log_IndFrwksRoleConfigAppEJB";	
	public static final String INFO_METHOD = "CDIST0300I";
	public static final String INFO_PARAMETERS = "CDIST0301I";
	public static final String EXCEPTION_ERROR = "CDIST0302E";
}
