package com.ibm.frameworks.industrial.adapters;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the stateful RTAccessService session bean: each create starts a new bean.
 */
public interface RTAccessServiceHome extends EJBHome {

	/**
	 * Under the EJB rules, CreateException signals that the bean could not be created.
	 */
	public RTAccessService create() throws CreateException, RemoteException;
}
