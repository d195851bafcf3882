/*
 * Remote home whose create() gives clients a new IIFPnidFacade reference.
 */
package com.ibm.frameworks.industrial.pnid;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IIFPnidFacadeHome extends EJBHome {
	public IIFPnidFacade create() throws CreateException,
			java.rmi.RemoteException;
}
