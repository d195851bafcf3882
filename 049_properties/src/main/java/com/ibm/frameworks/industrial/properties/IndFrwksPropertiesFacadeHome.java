package com.ibm.frameworks.industrial.properties;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This is the home interface for IndFrwksPropertiesFacade enterprise bean.
 */
public interface IndFrwksPropertiesFacadeHome extends EJBHome {
		
	/**
	 * Each call yields a new remote reference; failures surface as CreateException or
	 * RemoteException.
	 */
	IndFrwksPropertiesFacade create() throws CreateException, RemoteException;
}
