package com.ibm.frameworks.industrial.wsdlparser;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean IIFWsdlHelper (deploy code). The local home wrapper
 * EJSLocalStatelessIIFWsdlHelperHome_20c9859f calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessIIFWsdlHelper_20c9859f) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessIIFWsdlHelperHomeBean_20c9859f extends EJSHome {

    public EJSStatelessIIFWsdlHelperHomeBean_20c9859f() throws RemoteException {
        super();
    }

    /**
     * Each call builds a new local wrapper, hands it to createWrapper_Local for this home's
     * container, and returns the result cast to IIFWsdlHelperLocal.
     */
    public IIFWsdlHelperLocal create_Local() throws CreateException, RemoteException {
        return (IIFWsdlHelperLocal) createWrapper_Local(new EJSLocalStatelessIIFWsdlHelper_20c9859f());
    }
}
