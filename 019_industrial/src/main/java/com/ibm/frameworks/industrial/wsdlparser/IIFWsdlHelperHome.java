package com.ibm.frameworks.industrial.wsdlparser;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the IIFWsdlHelper session bean.
 */
public interface IIFWsdlHelperHome extends EJBHome {
	/**
	 * The bean is stateless, so any pooled instance may serve the returned view.
	 */
	public IIFWsdlHelper create() throws CreateException, RemoteException;
}
