/*
 * Handler that answers every modified-read request by rejecting it as unsupported.
 */
package com.ibm.iif.adapter.handler;

import com.ibm.iif.adapter.exception.NotSupportedException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;

public class ReadModifiedRequestHandler extends UIBRequestHandler {

	@Override
	public Object handleRequest(Object rootRequestObject) throws ServerAdapterServiceException {
		// FaultHandler maps this exception to FaultCode.NotSupported.
		throw new NotSupportedException();
	}
}
