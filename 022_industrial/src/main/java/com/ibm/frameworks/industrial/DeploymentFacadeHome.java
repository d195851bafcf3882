package com.ibm.frameworks.industrial;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the deployment facade, bound under
 * ejb/com/ibm/frameworks/industrial/DeploymentFacadeHome.
 */
public interface DeploymentFacadeHome extends EJBHome {
	/**
	 * Remote create: arguments and results of the returned view are passed by value.
	 */
	public DeploymentFacade create() throws CreateException, RemoteException;
}
