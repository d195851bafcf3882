/*
 * Remote home whose create() gives clients a new RSMServiceFacade reference.
 */
package com.ibm.frameworks.industrial.rsm;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RSMServiceFacadeHome extends EJBHome {

	public RSMServiceFacade create() throws CreateException,
			java.rmi.RemoteException;
}
