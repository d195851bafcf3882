/*
 * Remote EJB home; its no-argument create() returns the SMHistoryLogging interface for remote
 * calls.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.facade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SMHistoryLoggingHome extends EJBHome {

	public SMHistoryLogging create() throws CreateException, RemoteException;
}
