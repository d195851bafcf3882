/*
 * Adapter exception subtype, constructed bare or wrapping a cause.
 */
package com.ibm.iif.adapter.exception;

public class ConnectorException extends ServerAdapterServiceException {

	public ConnectorException() {

	}

	public ConnectorException(Throwable theCause) {
		super(theCause);
	}
}
