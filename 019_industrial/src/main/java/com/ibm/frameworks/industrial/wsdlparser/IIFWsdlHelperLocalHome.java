package com.ibm.frameworks.industrial.wsdlparser;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the IIFWsdlHelper session bean.
 */
public interface IIFWsdlHelperLocalHome extends EJBLocalHome {
	/**
	 * Local view only: no RemoteException, and callable only from the same JVM.
	 */
	public IIFWsdlHelperLocal create() throws CreateException;
}
