package com.ibm.frameworks.industrial.eam;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean EventLoggerFacade (deploy code). The local home wrapper
 * EJSLocalStatelessEventLoggerFacadeHome_3e54aef8 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessEventLoggerFacade_3e54aef8) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessEventLoggerFacadeHomeBean_3e54aef8 extends EJSHome {

    public EJSStatelessEventLoggerFacadeHomeBean_3e54aef8() throws RemoteException {
        super();
    }

    /**
     * Stateless, so no create arguments. Each call returns a new wrapper, and the container
     * chooses which bean instance serves each invocation.
     */
    public EventLoggerFacadeLocal create_Local() throws CreateException, RemoteException {
        return (EventLoggerFacadeLocal) createWrapper_Local(new EJSLocalStatelessEventLoggerFacade_3e54aef8());
    }
}
