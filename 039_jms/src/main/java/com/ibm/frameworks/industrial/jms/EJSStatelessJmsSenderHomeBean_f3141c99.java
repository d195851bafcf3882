package com.ibm.frameworks.industrial.jms;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean JmsSender (deploy code). The local home wrapper
 * EJSLocalStatelessJmsSenderHome_f3141c99 calls it between container.preInvoke and postInvoke;
 * create_Local hands out the container's local object of the bean.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessJmsSenderHomeBean_f3141c99 extends EJSHome {

    public EJSStatelessJmsSenderHomeBean_f3141c99() throws RemoteException {
        super();
    }

    /**
     * Unlike the other homes, this one asks EJSHome for the local object instead of building its
     * own wrapper class.
     */
    public JmsSenderLocal create_Local() throws CreateException, RemoteException {
        return (JmsSenderLocal) createLocalObject();
    }
}
