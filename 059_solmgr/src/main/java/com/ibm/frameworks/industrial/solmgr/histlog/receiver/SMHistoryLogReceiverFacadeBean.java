/*
 * Stateless session bean whose only work is submitEventLogToCEI, which hands a Common Base Event
 * to CEIUtils.sendEvent. The lifecycle methods are empty, and the stored session context is not
 * otherwise used.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.receiver;

import com.ibm.frameworks.industrial.solmgr.CEIUtils;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Stateless local facade through which SMHistoryLogReceiverBean emits the events it maps.
 */
public class SMHistoryLogReceiverFacadeBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() throws CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Sends the event to the common event infrastructure.
	 */
	public void submitEventLogToCEI(CommonBaseEvent cbe) {
		// A false result is turned into an EJBException, a system exception, so the caller sees
		// the failed send.
		if (!CEIUtils.sendEvent(cbe)) {
			throw new javax.ejb.EJBException("The event could not be sent to the event server.");
		}
	}
}
