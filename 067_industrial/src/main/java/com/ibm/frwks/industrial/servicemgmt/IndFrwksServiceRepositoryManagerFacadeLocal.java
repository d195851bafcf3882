/*
 * Local view with the same three repository calls as the remote facade; errors come only as
 * CommandException since no RMI boundary is crossed.
 */
package com.ibm.frwks.industrial.servicemgmt;

import com.ibm.exception.CommandException;

import javax.ejb.EJBLocalObject;

public interface IndFrwksServiceRepositoryManagerFacadeLocal extends
		EJBLocalObject {

	public WsdlList listWsdls() throws CommandException;

	public WsdlOperationList getOperationsForWsdl(String wsdlUri)
			throws CommandException;

	public String importWsdlFromFileToServiceRepository(String lastSuppliedFileIdentifier) throws CommandException;

}
