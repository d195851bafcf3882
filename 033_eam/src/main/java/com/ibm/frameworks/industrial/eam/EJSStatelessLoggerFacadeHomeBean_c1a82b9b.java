package com.ibm.frameworks.industrial.eam;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean LoggerFacade (deploy code). The local home wrapper
 * EJSLocalStatelessLoggerFacadeHome_c1a82b9b calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessLoggerFacade_c1a82b9b) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessLoggerFacadeHomeBean_c1a82b9b extends EJSHome {

    public EJSStatelessLoggerFacadeHomeBean_c1a82b9b() throws RemoteException {
        super();
    }

    /**
     * Takes no create arguments and returns a new wrapper each call. The container, not this home,
     * picks the serving stateless instance.
     */
    public LoggerFacadeLocal create_Local() throws CreateException, RemoteException {
        return (LoggerFacadeLocal) createWrapper_Local(new EJSLocalStatelessLoggerFacade_c1a82b9b());
    }
}
