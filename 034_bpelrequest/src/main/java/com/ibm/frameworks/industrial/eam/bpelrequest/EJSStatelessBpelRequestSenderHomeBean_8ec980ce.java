package com.ibm.frameworks.industrial.eam.bpelrequest;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean BpelRequestSender (deploy code). The local home wrapper
 * EJSLocalStatelessBpelRequestSenderHome_8ec980ce calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessBpelRequestSender_8ec980ce) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessBpelRequestSenderHomeBean_8ec980ce extends EJSHome {

    public EJSStatelessBpelRequestSenderHomeBean_8ec980ce() throws RemoteException {
        super();
    }

    /**
     * Stateless, so create takes no arguments. Each call returns a fresh wrapper, and the serving
     * bean instance is chosen by the container per call.
     */
    public BpelRequestSenderLocal create_Local() throws CreateException, RemoteException {
        return (BpelRequestSenderLocal) createWrapper_Local(new EJSLocalStatelessBpelRequestSender_8ec980ce());
    }
}
