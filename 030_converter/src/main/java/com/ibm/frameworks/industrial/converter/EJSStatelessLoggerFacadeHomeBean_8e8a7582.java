package com.ibm.frameworks.industrial.converter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean LoggerFacade (deploy code). The local home wrapper
 * EJSLocalStatelessLoggerFacadeHome_8e8a7582 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessLoggerFacade_8e8a7582) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessLoggerFacadeHomeBean_8e8a7582 extends EJSHome {

    public EJSStatelessLoggerFacadeHomeBean_8e8a7582() throws RemoteException {
        super();
    }

    /**
     * Takes no create arguments and returns a new wrapper on each call. The container, not this
     * home, picks the stateless instance serving each call.
     */
    public LoggerFacadeLocal create_Local() throws CreateException, RemoteException {
        return (LoggerFacadeLocal) createWrapper_Local(new EJSLocalStatelessLoggerFacade_8e8a7582());
    }
}
