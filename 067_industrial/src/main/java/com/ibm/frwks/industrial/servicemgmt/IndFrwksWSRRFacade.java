/*
 * Remote EJB view of WSRR operations: import a WSDL from a path or from an origin URI, list WSDLs,
 * and list one WSDL's operations.
 */
package com.ibm.frwks.industrial.servicemgmt;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface IndFrwksWSRRFacade extends EJBObject {

	public String importWsdlFromFileToWSRR(String path) throws RemoteException;

	public String importWsdlFromURLToWSRR(String originURI, String path)
			throws RemoteException;

	public WsdlList listWSDLs() throws RemoteException;

	public WsdlOperationList getWsdlOperationForWsdl(String wsdl)
			throws RemoteException;

}
