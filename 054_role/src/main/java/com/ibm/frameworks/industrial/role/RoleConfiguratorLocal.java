/*
 * Local counterpart of RoleConfigurator with the same twelve methods, signatures and return types.
 * It drops RemoteException but still declares java.lang.Exception on each method. The wrapper's
 * create hands out references of this type.
 */
package com.ibm.frameworks.industrial.role;

public interface RoleConfiguratorLocal extends javax.ejb.EJBLocalObject {
    /**
     * Takes a boxed Integer id and still returns a Collection rather than a single role.
     */
    public java.util.Collection findRoleInformationById(Integer p0) throws java.lang.Exception;
    public java.util.Collection findAllRoleInformation() throws java.lang.Exception;
    public String deleteRoleInformation(com.ibm.frameworks.industrial.role.ConfigRole p0) throws java.lang.Exception;
    public String addRoleInformation(com.ibm.frameworks.industrial.role.ConfigRole p0) throws java.lang.Exception;
    public String upDateRoleInformation(ConfigRole p0) throws java.lang.Exception;
    public java.util.Collection findRoleInformationByName(String p0) throws java.lang.Exception;
    public java.util.Collection getUserInformationByName(String p0) throws java.lang.Exception;
    public java.util.Collection getAllUserInformation() throws java.lang.Exception;
    /**
     * Users are deleted by a String, while the add and update calls take a ConfigUser.
     */
    public String deleteUserInformation(String p0) throws java.lang.Exception;
    public String addUserInformation(com.ibm.frameworks.industrial.role.ConfigUser p0) throws java.lang.Exception;
    public String updateUserInformation(com.ibm.frameworks.industrial.role.ConfigUser p0) throws java.lang.Exception;
    public java.util.Collection getUserInformationByRoleName(String p0) throws java.lang.Exception;

}
