/*
 * Kind of monitored source; it decides how MonitorManager subscribes to the source and how the
 * converter derives its id.
 */
package com.ibm.frameworks.industrial.studio.monitoring;

public enum MonitoredObjectType {

	/**
	 * UNKNOWN receives a null id and is never registered.
	 */
	KPI, MEASUREMENT, UNKNOWN;

	private static final String copyright = "Licensed Material - Property of IBM " +
			"(C) Copyright IBM Corporation 2011. All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule " +
			"contract with IBM Corp";

}
