package com.ibm.frameworks.industrial.solmgr.histlog.receiver;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean SMHistoryLogReceiverFacade (deploy code). The local home wrapper
 * EJSLocalStatelessSMHistoryLogReceiverFacadeHome_91d3b776 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessSMHistoryLogReceiverFacade_91d3b776) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessSMHistoryLogReceiverFacadeHomeBean_91d3b776 extends EJSHome {

    public EJSStatelessSMHistoryLogReceiverFacadeHomeBean_91d3b776() throws RemoteException {
        super();
    }

    public SMHistoryLogReceiverFacadeLocal create_Local() throws CreateException, RemoteException {
        return (SMHistoryLogReceiverFacadeLocal) createWrapper_Local(new EJSLocalStatelessSMHistoryLogReceiverFacade_91d3b776());
    }
}
