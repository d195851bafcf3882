/*
 * Local EJB interface taking a CommonBaseEvent for submission; as a local view, it declares no
 * RemoteException.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.receiver;

import javax.ejb.EJBLocalObject;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public interface SMHistoryLogReceiverFacadeLocal extends EJBLocalObject {

	public void submitEventLogToCEI(CommonBaseEvent cbe);


}
