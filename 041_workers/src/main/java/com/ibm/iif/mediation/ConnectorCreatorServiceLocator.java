package com.ibm.iif.mediation;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

/**
 * Makes a SOAP client of the connector creator web service at a given endpoint, from the WSDL the
 * service publishes there.
 */
public class ConnectorCreatorServiceLocator {

	static final String NAMESPACE = "http://mediation.iif.ibm.com/";

	public ConnectorCreator getConnectorCreator(URL endpoint) throws MalformedURLException {
		// Service.create reads the WSDL from the endpoint plus "?wsdl" here, so an unreachable
		// service fails now rather than at the first call.
		Service service = Service.create(new URL(endpoint + "?wsdl"), new QName(NAMESPACE, "ConnectorCreatorService"));
		return service.getPort(new QName(NAMESPACE, "ConnectorCreator"), ConnectorCreator.class);
	}
}
