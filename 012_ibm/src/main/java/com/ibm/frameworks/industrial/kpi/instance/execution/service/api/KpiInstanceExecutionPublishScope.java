/*
 * A String-to-String map that starts with one entry, the publish scope, stored under the key that
 * the JMS unmarshaller reads back as a message property. A caller can pass it to
 * KpiInstanceExecutionService.execute as the publishScope map.
 */
package com.ibm.frameworks.industrial.kpi.instance.execution.service.api;

import java.util.HashMap;

/**
 * The {@link KpiInstanceExecutionPublishScope} class represents the publication scope of the KPI execution result.
 */
public class KpiInstanceExecutionPublishScope extends HashMap<String,String>
{
	private static final long serialVersionUID = -5232892059715829596L;
	public static final String COPYRIGHT = 
            "\n\nLicensed Materials - Property of Example\n\n"
            + "Example Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Example Corp.\n\n";
	
	public KpiInstanceExecutionPublishScope(String publishScope)
	{
		// Because HashMap accepts null values, a null scope is stored as a null entry under this
		// key rather than being rejected.
		put("com_ibm_frameworks_industrial_kpi_instance_execution_scope", publishScope);
	}
}
