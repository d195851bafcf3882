/*
 * Remote home whose create() gives clients a new IIFPerferencesFacade reference.
 */
package com.ibm.frameworks.industrial.preferences;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IIFPerferencesFacadeHome extends EJBHome {
	public IIFPerferencesFacade create() throws CreateException, java.rmi.RemoteException;

}
