package com.ibm.frameworks.industrial.role;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

import com.ibm.ejs.container.EJSHome;

/**
 * Home bean of the stateless session bean RoleConfigurator (deploy code). The local home wrapper
 * EJSLocalStatelessRoleConfiguratorHome_c42a4ff2 calls it between container.preInvoke and postInvoke;
 * create_Local hands out a new local wrapper (EJSLocalStatelessRoleConfigurator_c42a4ff2) bound to the container.
 * remove(Object) is EJSHome's: a session bean has no primary key.
 */
public class EJSStatelessRoleConfiguratorHomeBean_c42a4ff2 extends EJSHome {

    public EJSStatelessRoleConfiguratorHomeBean_c42a4ff2() throws RemoteException {
        super();
    }

    /**
     * Each call yields a new local wrapper; the cast throws ClassCastException if it lacks the
     * local interface.
     */
    public RoleConfiguratorLocal create_Local() throws CreateException, RemoteException {
        return (RoleConfiguratorLocal) createWrapper_Local(new EJSLocalStatelessRoleConfigurator_c42a4ff2());
    }
}
