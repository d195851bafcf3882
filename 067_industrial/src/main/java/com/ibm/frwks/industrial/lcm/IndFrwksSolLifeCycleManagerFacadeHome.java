/*
 * Remote home whose create returns the remote new-asset versioning facade, or throws on failure.
 */
package com.ibm.frwks.industrial.lcm;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IndFrwksSolLifeCycleManagerFacadeHome extends EJBHome {

	IndFrwksSolLifeCycleManagerFacade create() throws CreateException, RemoteException;

}
