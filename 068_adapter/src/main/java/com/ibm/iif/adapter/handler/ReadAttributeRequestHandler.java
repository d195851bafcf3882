/*
 * Handler that rejects each attribute-read request it receives as unsupported.
 */
package com.ibm.iif.adapter.handler;

import com.ibm.iif.adapter.exception.NotSupportedException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;

public class ReadAttributeRequestHandler extends UIBRequestHandler {

	@Override
	public Object handleRequest(Object rootRequestObject) throws ServerAdapterServiceException {
		// FaultHandler turns this into the NotSupported fault code.
		throw new NotSupportedException();
	}
}
