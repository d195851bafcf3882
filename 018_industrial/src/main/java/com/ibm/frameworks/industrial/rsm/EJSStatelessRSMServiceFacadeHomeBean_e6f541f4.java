package com.ibm.frameworks.industrial.rsm;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean RSMServiceFacade (deploy code). The local home wrapper
 * EJSLocalStatelessRSMServiceFacadeHome_e6f541f4 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessRSMServiceFacade_e6f541f4) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessRSMServiceFacadeHomeBean_e6f541f4 extends EJSHome {

    public EJSStatelessRSMServiceFacadeHomeBean_e6f541f4() throws RemoteException {
        super();
    }

    public RSMServiceFacadeLocal create_Local() throws CreateException, RemoteException {
        // A new local wrapper on every call. The cast holds only while that wrapper implements
        // RSMServiceFacadeLocal.
        return (RSMServiceFacadeLocal) createWrapper_Local(new EJSLocalStatelessRSMServiceFacade_e6f541f4());
    }
}
