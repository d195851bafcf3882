/*
 * Holds the fixed process name, the JNDI configuration lookup key and the worker element name used
 * when reading business process configuration.
 */
package com.ibm.frameworks.industrial.bp;

public class BusinessProcessConstants {
	public static final String BUSINESS_PROCESS_NAME = "BusinessProcess";
	public static final String BP_JNDI_FILE = "java:comp/env/config/BusinessProcessConfig";
	public static final String BP_WORKER_CLASSNAME = "BusinessProcessWorker";
}
