/*
 * Remote EJB view of a service repository: list WSDLs, list the operations for a WSDL URI, and
 * import a WSDL from a file identifier, returning a String.
 */
package com.ibm.frwks.industrial.servicemgmt;

import com.ibm.exception.CommandException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface IndFrwksServiceRepositoryManagerFacade extends EJBObject {

	public WsdlList listWsdls() throws CommandException, RemoteException;

	public WsdlOperationList getOperationsForWsdl(String wsdlUri)
			throws CommandException, RemoteException;

	public String importWsdlFromFileToServiceRepository(String lastSuppliedFileIdentifier) throws CommandException, RemoteException;

}
