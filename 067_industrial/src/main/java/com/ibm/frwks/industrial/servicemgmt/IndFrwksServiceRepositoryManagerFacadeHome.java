/*
 * Remote home whose create returns the service repository facade, throwing CreateException or
 * RemoteException on failure.
 */
package com.ibm.frwks.industrial.servicemgmt;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IndFrwksServiceRepositoryManagerFacadeHome extends EJBHome {

	public IndFrwksServiceRepositoryManagerFacade create()
			throws CreateException, RemoteException;
	
}
