package com.ibm.frameworks.industrial.properties;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean IndFrwksPropertiesFacade (deploy code). The local home wrapper
 * EJSLocalStatelessIndFrwksPropertiesFacadeHome_8eb26778 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessIndFrwksPropertiesFacade_8eb26778) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessIndFrwksPropertiesFacadeHomeBean_8eb26778 extends EJSHome {

    public EJSStatelessIndFrwksPropertiesFacadeHomeBean_8eb26778() throws RemoteException {
        super();
    }

    /**
     * Every call makes a new local wrapper; a wrapper without the local interface fails the cast
     * with ClassCastException.
     */
    public IndFrwksPropertiesFacadeLocal create_Local() throws CreateException, RemoteException {
        return (IndFrwksPropertiesFacadeLocal) createWrapper_Local(new EJSLocalStatelessIndFrwksPropertiesFacade_8eb26778());
    }
}
