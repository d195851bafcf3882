package com.ibm.frameworks.industrial.eam.bpelrequest;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean BpelEjbRequester (deploy code). The local home wrapper
 * EJSLocalStatelessBpelEjbRequesterHome_1c1ee3c1 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessBpelEjbRequester_1c1ee3c1) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessBpelEjbRequesterHomeBean_1c1ee3c1 extends EJSHome {

    public EJSStatelessBpelEjbRequesterHomeBean_1c1ee3c1() throws RemoteException {
        super();
    }

    /**
     * Stateless, so create takes no arguments. Each call returns a new wrapper, and the container
     * picks which bean instance serves each call.
     */
    public BpelEjbRequesterLocal create_Local() throws CreateException, RemoteException {
        return (BpelEjbRequesterLocal) createWrapper_Local(new EJSLocalStatelessBpelEjbRequester_1c1ee3c1());
    }
}
