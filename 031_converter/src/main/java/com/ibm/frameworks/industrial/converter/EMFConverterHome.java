/*
 * Remote home whose create() returns an EMFConverter for clients.
 */
package com.ibm.frameworks.industrial.converter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EMFConverterHome extends EJBHome {
	public EMFConverter create() throws CreateException,RemoteException;
}
