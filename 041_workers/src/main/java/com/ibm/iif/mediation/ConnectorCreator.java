package com.ibm.iif.mediation;

import javax.jws.WebService;

/**
 * The connector creator web service (IndFrwksConnectorCreator/services/ConnectorCreator): makes
 * and removes the database connector that serves an adapter's items.
 */
@WebService(targetNamespace = ConnectorCreatorServiceLocator.NAMESPACE)
public interface ConnectorCreator {

	/**
	 * connectorType and databaseType are passed on as plain strings; nothing here limits their
	 * values.
	 */
	public void createConnector(String connectorName, String connectorDescription, OperationBO operation,
			String connectorType, String databaseType);

	/**
	 * A connector is removed by its name and types alone, with no OperationBO.
	 */
	public void deleteConnectorInstance(String connectorName, String connectorType, String datasourceType);
}
