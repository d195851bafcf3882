package com.ibm.frameworks.industrial.pnid;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean IIFPnidFacade (deploy code). The local home wrapper
 * EJSLocalStatelessIIFPnidFacadeHome_be537b53 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessIIFPnidFacade_be537b53) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessIIFPnidFacadeHomeBean_be537b53 extends EJSHome {

    public EJSStatelessIIFPnidFacadeHomeBean_be537b53() throws RemoteException {
        super();
    }

    public IIFPnidFacadeLocal create_Local() throws CreateException, RemoteException {
        // A new local wrapper on every call. The cast holds only while that wrapper implements
        // IIFPnidFacadeLocal.
        return (IIFPnidFacadeLocal) createWrapper_Local(new EJSLocalStatelessIIFPnidFacade_be537b53());
    }
}
