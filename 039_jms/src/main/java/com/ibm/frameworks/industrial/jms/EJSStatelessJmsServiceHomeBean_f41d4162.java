package com.ibm.frameworks.industrial.jms;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean JmsService (deploy code). The local home wrapper
 * EJSLocalStatelessJmsServiceHome_f41d4162 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessJmsService_f41d4162) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessJmsServiceHomeBean_f41d4162 extends EJSHome {

    public EJSStatelessJmsServiceHomeBean_f41d4162() throws RemoteException {
        super();
    }

    /**
     * Takes no create arguments and returns a new wrapper on each call. The container decides
     * which stateless instance serves each invocation.
     */
    public JmsServiceLocal create_Local() throws CreateException, RemoteException {
        return (JmsServiceLocal) createWrapper_Local(new EJSLocalStatelessJmsService_f41d4162());
    }
}
