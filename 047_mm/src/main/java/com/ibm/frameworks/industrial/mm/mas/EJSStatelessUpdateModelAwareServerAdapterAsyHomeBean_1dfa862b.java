package com.ibm.frameworks.industrial.mm.mas;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean UpdateModelAwareServerAdapterAsy (deploy code). The local home wrapper
 * EJSLocalStatelessUpdateModelAwareServerAdapterAsyHome_1dfa862b calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessUpdateModelAwareServerAdapterAsy_1dfa862b) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessUpdateModelAwareServerAdapterAsyHomeBean_1dfa862b extends EJSHome {

    public EJSStatelessUpdateModelAwareServerAdapterAsyHomeBean_1dfa862b() throws RemoteException {
        super();
    }

    /**
     * Each call builds a fresh local wrapper; the cast throws ClassCastException if that wrapper
     * does not implement the local interface.
     */
    public UpdateModelAwareServerAdapterAsyncLocal create_Local() throws CreateException, RemoteException {
        return (UpdateModelAwareServerAdapterAsyncLocal) createWrapper_Local(new EJSLocalStatelessUpdateModelAwareServerAdapterAsy_1dfa862b());
    }
}
