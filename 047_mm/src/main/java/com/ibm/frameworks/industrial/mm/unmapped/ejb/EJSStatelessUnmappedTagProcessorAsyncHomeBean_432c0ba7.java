package com.ibm.frameworks.industrial.mm.unmapped.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean UnmappedTagProcessorAsync (deploy code). The local home wrapper
 * EJSLocalStatelessUnmappedTagProcessorAsyncHome_432c0ba7 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessUnmappedTagProcessorAsync_432c0ba7) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessUnmappedTagProcessorAsyncHomeBean_432c0ba7 extends EJSHome {

    public EJSStatelessUnmappedTagProcessorAsyncHomeBean_432c0ba7() throws RemoteException {
        super();
    }

    /**
     * A new local wrapper is made on every call; the cast throws ClassCastException if it lacks
     * the local interface.
     */
    public UnmappedTagProcessorAsyncLocal create_Local() throws CreateException, RemoteException {
        return (UnmappedTagProcessorAsyncLocal) createWrapper_Local(new EJSLocalStatelessUnmappedTagProcessorAsync_432c0ba7());
    }
}
