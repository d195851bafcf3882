// Stand-in for the server's web services client runtime: marks the generated meta-information
// (operations, type mappings) of a service.
package com.ibm.ws.webservices.multiprotocol;

public interface ServiceInformation {
}
