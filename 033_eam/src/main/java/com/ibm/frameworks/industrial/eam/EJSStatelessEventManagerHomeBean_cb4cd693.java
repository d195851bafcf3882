package com.ibm.frameworks.industrial.eam;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean EventManager (deploy code). The local home wrapper
 * EJSLocalStatelessEventManagerHome_cb4cd693 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessEventManager_cb4cd693) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessEventManagerHomeBean_cb4cd693 extends EJSHome {

    public EJSStatelessEventManagerHomeBean_cb4cd693() throws RemoteException {
        super();
    }

    /**
     * Each call returns a new wrapper and takes no arguments. The container assigns a pooled
     * stateless instance per invocation, not here.
     */
    public EventManagerLocal create_Local() throws CreateException, RemoteException {
        return (EventManagerLocal) createWrapper_Local(new EJSLocalStatelessEventManager_cb4cd693());
    }
}
