/*
 * Local EJB home; create() yields the local receiver facade and declares only CreateException, not
 * RemoteException.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.receiver;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface SMHistoryLogReceiverFacadeLocalHome extends EJBLocalHome {

	public SMHistoryLogReceiverFacadeLocal create() throws CreateException;
}
