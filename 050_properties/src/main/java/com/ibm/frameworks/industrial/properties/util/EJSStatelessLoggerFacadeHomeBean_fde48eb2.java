package com.ibm.frameworks.industrial.properties.util;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean LoggerFacade (deploy code). The local home wrapper
 * EJSLocalStatelessLoggerFacadeHome_fde48eb2 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessLoggerFacade_fde48eb2) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessLoggerFacadeHomeBean_fde48eb2 extends EJSHome {

    public EJSStatelessLoggerFacadeHomeBean_fde48eb2() throws RemoteException {
        super();
    }

    /**
     * Builds a fresh local wrapper per call; the cast fails with ClassCastException without the
     * local interface.
     */
    public LoggerFacadeLocal create_Local() throws CreateException, RemoteException {
        return (LoggerFacadeLocal) createWrapper_Local(new EJSLocalStatelessLoggerFacade_fde48eb2());
    }
}
