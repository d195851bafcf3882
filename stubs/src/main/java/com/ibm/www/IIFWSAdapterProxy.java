// Stand-in for the client proxy of an IIF web service adapter (a data adapter exported as a web
// service and found through the service registry). No adapter service runs here: the endpoint is
// checked and the items read are unknown to it.
package com.ibm.www;

import java.rmi.RemoteException;

public class IIFWSAdapterProxy {

	private String endpoint;

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public ReadResponse[] read(String[] itemIds) throws RemoteException, IIFWSAdapterException,
			InvalidParameterException {
		if (endpoint == null || endpoint.length() == 0) {
			throw new RemoteException("No adapter endpoint set");
		}
		if (itemIds == null || itemIds.length == 0) {
			throw new InvalidParameterException("No item to read");
		}
		throw new InvalidParameterException("Unknown item at " + endpoint + ": " + itemIds[0]);
	}
}
