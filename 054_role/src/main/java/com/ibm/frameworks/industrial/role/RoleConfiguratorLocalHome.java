/*
 * Local home that the container wrapper implements, with create returning RoleConfiguratorLocal.
 */
package com.ibm.frameworks.industrial.role;

public interface RoleConfiguratorLocalHome extends javax.ejb.EJBLocalHome {
    public com.ibm.frameworks.industrial.role.RoleConfiguratorLocal create() throws javax.ejb.CreateException;

}
