package com.ibm.iif.adapter.serveradapter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean ServerAdapter (deploy code): create hands out the
 * remote wrapper EJSRemoteStatelessServerAdapter_464292f4 bound to this home, whose calls run
 * between container.preInvoke and postInvoke.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessServerAdapterHomeBean_464292f4 extends EJSHome {

    public EJSStatelessServerAdapterHomeBean_464292f4() throws RemoteException {
        super();
    }

    /**
     * Each call binds a new EJSRemoteStatelessServerAdapter_464292f4 to this home. As a stateless
     * bean, create takes no arguments.
     */
    public ServerAdapter create() throws CreateException, RemoteException {
        return bindWrapper(new EJSRemoteStatelessServerAdapter_464292f4(), false, null);
    }
}
