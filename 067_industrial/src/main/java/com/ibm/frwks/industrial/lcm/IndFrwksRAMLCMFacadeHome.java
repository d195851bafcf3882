/*
 * Remote home whose create returns the remote asset-versioning facade, or throws when creation
 * fails.
 */
package com.ibm.frwks.industrial.lcm;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IndFrwksRAMLCMFacadeHome extends EJBHome {

	IndFrwksRAMLCMFacade create() throws CreateException, RemoteException;
	
}
