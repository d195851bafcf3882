/*
 * Remote home whose create returns a RoleConfigurator, declaring RemoteException as well.
 */
package com.ibm.frameworks.industrial.role;

public interface RoleConfiguratorHome extends javax.ejb.EJBHome {
    public com.ibm.frameworks.industrial.role.RoleConfigurator create() throws javax.ejb.CreateException,java.rmi.RemoteException;

}
