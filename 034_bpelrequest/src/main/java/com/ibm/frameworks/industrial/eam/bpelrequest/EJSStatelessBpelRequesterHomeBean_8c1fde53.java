package com.ibm.frameworks.industrial.eam.bpelrequest;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean BpelRequester (deploy code). The local home wrapper
 * EJSLocalStatelessBpelRequesterHome_8c1fde53 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessBpelRequester_8c1fde53) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessBpelRequesterHomeBean_8c1fde53 extends EJSHome {

    public EJSStatelessBpelRequesterHomeBean_8c1fde53() throws RemoteException {
        super();
    }

    /**
     * Takes no create arguments and returns a new wrapper on each call. Which stateless instance
     * serves each call is the container's choice.
     */
    public BpelRequesterLocal create_Local() throws CreateException, RemoteException {
        return (BpelRequesterLocal) createWrapper_Local(new EJSLocalStatelessBpelRequester_8c1fde53());
    }
}
