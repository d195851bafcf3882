/*
 * Joins lookup of one KPI instance by URI, from KpiInstanceRuntimeService, with create, update and
 * listing, from KpiInstanceManagementService, into one interface. It declares no methods of its
 * own, so implementations must supply all of the inherited ones.
 */
package com.ibm.frameworks.industrial.kpi.instance.service.api;

import com.ibm.frameworks.industrial.kpi.instance.service.api.management.KpiInstanceRuntimeService;
import com.ibm.frameworks.industrial.kpi.instance.service.api.runtime.KpiInstanceManagementService;

/**
 * The {@link KpiInstanceService} interface
 * 
 * Specifies the API for the service that manages KPI instance resources.
 * 
 */
public interface KpiInstanceService extends KpiInstanceRuntimeService, KpiInstanceManagementService 
{
	public static final String COPYRIGHT = 
            "\n\nLicensed Materials - Property of Example\n\n"
            + "Example Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Example Corp.\n\n";

}
