package com.ibm.frameworks.industrial.preferences;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean IIFPerferencesFacade (deploy code). The local home wrapper
 * EJSLocalStatelessIIFPerferencesFacadeHome_3d33f9e1 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessIIFPerferencesFacade_3d33f9e1) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessIIFPerferencesFacadeHomeBean_3d33f9e1 extends EJSHome {

    public EJSStatelessIIFPerferencesFacadeHomeBean_3d33f9e1() throws RemoteException {
        super();
    }

    public IIFPerferencesFacadeLocal create_Local() throws CreateException, RemoteException {
        // Each call builds a fresh local wrapper. The cast holds only while that wrapper
        // implements IIFPerferencesFacadeLocal.
        return (IIFPerferencesFacadeLocal) createWrapper_Local(new EJSLocalStatelessIIFPerferencesFacade_3d33f9e1());
    }
}
