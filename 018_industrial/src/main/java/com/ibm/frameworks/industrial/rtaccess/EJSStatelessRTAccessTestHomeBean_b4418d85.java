package com.ibm.frameworks.industrial.rtaccess;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean RTAccessTest (deploy code). The local home wrapper
 * EJSLocalStatelessRTAccessTestHome_b4418d85 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessRTAccessTest_b4418d85) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessRTAccessTestHomeBean_b4418d85 extends EJSHome {

    public EJSStatelessRTAccessTestHomeBean_b4418d85() throws RemoteException {
        super();
    }

    public RTAccessTestLocal create_Local() throws CreateException, RemoteException {
        // Each call builds a fresh local wrapper. The cast holds only while that wrapper
        // implements RTAccessTestLocal.
        return (RTAccessTestLocal) createWrapper_Local(new EJSLocalStatelessRTAccessTest_b4418d85());
    }
}
