package com.ibm.frameworks.industrial.dao.modellog;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean ModelChangeEventLog (deploy code). The local home wrapper
 * EJSLocalStatelessModelChangeEventLogHome_61131800 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessModelChangeEventLog_61131800) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessModelChangeEventLogHomeBean_61131800 extends EJSHome {

    public EJSStatelessModelChangeEventLogHomeBean_61131800() throws RemoteException {
        super();
    }

    public ModelChangeEventLogLocal create_Local() throws CreateException, RemoteException {
        // Builds a fresh local wrapper on every call. The cast holds only while that wrapper
        // implements ModelChangeEventLogLocal.
        return (ModelChangeEventLogLocal) createWrapper_Local(new EJSLocalStatelessModelChangeEventLog_61131800());
    }
}
