/*
 * Remote home whose create() returns a LoggerFacade for clients.
 */
package com.ibm.frameworks.industrial.converter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface LoggerFacadeHome extends EJBHome {
	public LoggerFacade create() throws CreateException,RemoteException;
}
