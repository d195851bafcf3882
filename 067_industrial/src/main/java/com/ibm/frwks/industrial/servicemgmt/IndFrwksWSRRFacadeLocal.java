/*
 * Local view of the WSRR facade; same four methods as the remote one, declaring no checked
 * exceptions.
 */
package com.ibm.frwks.industrial.servicemgmt;

import javax.ejb.EJBLocalObject;

public interface IndFrwksWSRRFacadeLocal extends EJBLocalObject {

	public String importWsdlFromFileToWSRR(String path);

	public String importWsdlFromURLToWSRR(String originURI, String path);

	public WsdlList listWSDLs();

	public WsdlOperationList getWsdlOperationForWsdl(String wsdl);

}
