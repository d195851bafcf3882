package com.ibm.iif.mediation;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

/**
 * Makes a SOAP client of the connector creator web service at a given endpoint.
 */
public class ConnectorCreatorServiceLocator {

	static final String NAMESPACE = "http://mediation.iif.ibm.com/";

	public ConnectorCreator getConnectorCreator(URL endpoint) {
		Service service = Service.create(new QName(NAMESPACE, "ConnectorCreatorService"));
		QName port = new QName(NAMESPACE, "ConnectorCreator");
		service.addPort(port, SOAPBinding.SOAP11HTTP_BINDING, endpoint.toString());
		return service.getPort(port, ConnectorCreator.class);
	}
}
