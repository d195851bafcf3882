// Stand-in for the server's web services client runtime: marks a service locator generated for a WSDL service.
package com.ibm.ws.webservices.multiprotocol;

public interface GeneratedService {
}
