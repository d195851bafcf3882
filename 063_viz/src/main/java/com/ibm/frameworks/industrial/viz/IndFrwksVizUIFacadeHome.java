/*
 * Remote home whose create() returns the IndFrwksVizUIFacade stub that clients then call.
 */
package com.ibm.frameworks.industrial.viz;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IndFrwksVizUIFacadeHome extends EJBHome {
	IndFrwksVizUIFacade create() throws CreateException, RemoteException;
}
