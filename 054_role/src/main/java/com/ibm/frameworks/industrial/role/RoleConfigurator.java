/*
 * Remote interface for managing roles and users. Lookups return raw Collections with no stated
 * element type, and add, update and delete calls return a String. Every method declares
 * java.lang.Exception besides RemoteException, so callers must catch Exception in general.
 */
package com.ibm.frameworks.industrial.role;

public interface RoleConfigurator extends javax.ejb.EJBObject {
    public java.util.Collection findRoleInformationById(Integer p0) throws java.lang.Exception,java.rmi.RemoteException;
    public java.util.Collection findAllRoleInformation() throws java.lang.Exception,java.rmi.RemoteException;
    /**
     * Deleting a role takes the whole ConfigRole object, while user deletion takes only a String.
     */
    public String deleteRoleInformation(com.ibm.frameworks.industrial.role.ConfigRole p0) throws java.lang.Exception,java.rmi.RemoteException;
    public String addRoleInformation(com.ibm.frameworks.industrial.role.ConfigRole p0) throws java.lang.Exception,java.rmi.RemoteException;
    /**
     * ConfigRole resolves to this same package, just like the fully qualified uses nearby.
     */
    public String upDateRoleInformation(ConfigRole p0) throws java.lang.Exception,java.rmi.RemoteException;
    public java.util.Collection findRoleInformationByName(String p0) throws java.lang.Exception,java.rmi.RemoteException;
    public java.util.Collection getUserInformationByName(String p0) throws java.lang.Exception,java.rmi.RemoteException;
    public java.util.Collection getAllUserInformation() throws java.lang.Exception,java.rmi.RemoteException;
    public String deleteUserInformation(String p0) throws java.lang.Exception,java.rmi.RemoteException;
    public String addUserInformation(com.ibm.frameworks.industrial.role.ConfigUser p0) throws java.lang.Exception,java.rmi.RemoteException;
    public String updateUserInformation(com.ibm.frameworks.industrial.role.ConfigUser p0) throws java.lang.Exception,java.rmi.RemoteException;
    /**
     * Looks users up by role name, linking the user and role halves of the interface.
     */
    public java.util.Collection getUserInformationByRoleName(String p0) throws java.lang.Exception,java.rmi.RemoteException;

}
