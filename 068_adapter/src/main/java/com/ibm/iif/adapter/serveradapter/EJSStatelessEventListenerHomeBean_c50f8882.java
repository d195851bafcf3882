package com.ibm.iif.adapter.serveradapter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean EventListener of the server adapter (deploy code):
 * create hands out the remote wrapper EJSRemoteStatelessEventListener_c50f8882 bound to this
 * home, whose calls run between container.preInvoke and postInvoke.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessEventListenerHomeBean_c50f8882 extends EJSHome {

    public EJSStatelessEventListenerHomeBean_c50f8882() throws RemoteException {
        super();
    }

    /**
     * Each call binds a new EJSRemoteStatelessEventListener_c50f8882 to this home. As a stateless
     * bean, create takes no arguments.
     */
    public EventListener create() throws CreateException, RemoteException {
        return bindWrapper(new EJSRemoteStatelessEventListener_c50f8882(), false, null);
    }
}
