/*
 * Remote home whose create() returns a LoggerFacade, which itself has no logging methods.
 */
package com.ibm.frameworks.industrial.viz;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface LoggerFacadeHome extends EJBHome {
	LoggerFacade create() throws CreateException, RemoteException;
}
