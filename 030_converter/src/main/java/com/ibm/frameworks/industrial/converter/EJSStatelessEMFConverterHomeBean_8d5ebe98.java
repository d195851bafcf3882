package com.ibm.frameworks.industrial.converter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean EMFConverter (deploy code). The local home wrapper
 * EJSLocalStatelessEMFConverterHome_8d5ebe98 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessEMFConverter_8d5ebe98) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessEMFConverterHomeBean_8d5ebe98 extends EJSHome {

    public EJSStatelessEMFConverterHomeBean_8d5ebe98() throws RemoteException {
        super();
    }

    /**
     * Takes no create arguments and returns a new wrapper on each call. Which stateless bean
     * instance serves each call is left to the container.
     */
    public EMFConverterLocal create_Local() throws CreateException, RemoteException {
        return (EMFConverterLocal) createWrapper_Local(new EJSLocalStatelessEMFConverter_8d5ebe98());
    }
}
