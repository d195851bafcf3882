package com.ibm.frameworks.industrial.kpi.metadata.service;

/**
 * Management view of the metadata service, exposing only its status.
 */
public interface KpiManagementMetadataService {

	/**
	 * Returns the current status of the Metadata Service. If the service is disabled, the reason for the disablement is included in the return.
	 * 
	 * @return KpiStatus Rest client representation of the server status.
	 */
	KpiStatus getStatus();
}
