/*
 * Holds two logging constants for this package: the base name of a log resource bundle and a
 * warning message key.
 */
package com.ibm.frameworks.industrial.kpi.instance.execution.jms;

public class KpiExecutionServicesApiJmsClientLogging 
{
	public static final String COPYRIGHT = 
		            "\n\nLicensed Materials - Property of Example\n\n"
		            + "Example Integrated Information Core PID 5724-Y59IB\n\n"
		            + "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
		            + "US Government Users Restricted Rights - Use, duplication or\n"
		            + "disclosure restricted by GSA ADP Schedule Contract with\n"
		            + "Example Corp.\n\n";
	
	public static String RESOURCE_BUNDLE      = "com.ibm.frameworks.industrial.kpi.instance.execution.jms.log";
	/**
	 * Message key for the warning raised when a publication parameter cannot be added.
	 */
	public static final String WARN_CANNOT_ADD_PUBLICATION_PARAMETER       = "CDIKP0001W";
}
