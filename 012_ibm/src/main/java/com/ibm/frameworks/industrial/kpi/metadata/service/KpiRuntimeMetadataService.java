package com.ibm.frameworks.industrial.kpi.metadata.service;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;

import java.util.List;

/**
 * Runtime view of the metadata service: the allowed aggregate functions, validation of one
 * function, and the service status.
 */
public interface KpiRuntimeMetadataService {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
			"Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
			"(C) Copyright Acme 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"Acme.\n\n"; //$NON-NLS-1$

	/**
	 * Returns a list of valid KpiAggregateFunction instances that may be used by the runtime service to aggregate KPI values.
	 */
	List<KpiAggregateFunction> getAggregateFunctions();


	/**
	 * Validates a KpiAggregateFunction to ensure it is allowed by the KPI runtime service.
	 * 
	 * @return boolean True if the aggregate function is valid. False if it is not.
	 */
	boolean isValidAggregateFunction(KpiAggregateFunction aggregateFunction);


	/**
	 * Returns the current status of the Metadata Service. If the service is disabled, the reason for the disablement is included in the return.
	 * 
	 * @return KpiStatus Rest client representation of the server status.
	 */
	KpiStatus getStatus();
}
