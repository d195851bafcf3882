package com.ibm.frameworks.industrial.eam;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home; create() returns LoggerFacade, which exposes none of the log methods.
 */
public interface LoggerFacadeHome extends EJBHome
{
	/**
	 * Creates a remote object for an EJB.
	 * @return LoggerFacade
	 */
	public LoggerFacade create() throws CreateException, RemoteException;
}
