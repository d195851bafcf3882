package com.ibm.frameworks.industrial.kpi.instance.service.api.management;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;

/**
 * 
 * The {@link KpiInstanceRuntimeService} interface
 * 
 * Specifies the API for a restricted KPI Instance service.
 * 
 */
public interface KpiInstanceRuntimeService 
{
	/**
	 * Only lookup by URI is offered, with no create or update.
	 */
	public static final String COPYRIGHT = 
            "\n\nLicensed Materials - Property of Example\n\n"
            + "Example Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Example Corp.\n\n";

	/**
	 * Get the KPI instance bearing the given URI
	 * 
	 * @param kpiInstanceUri	{@link String} identifier of KPI instance to retrieve
	 * 
	 * @return {@link KpiInstance} with the given identifier
	 */
	public abstract KpiInstance get(String kpiInstanceUri);

}
