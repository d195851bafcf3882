/*
 * Local home whose create returns a LoggerFacadeLocal reference.
 */
package com.ibm.frameworks.industrial.role;

public interface LoggerFacadeLocalHome extends javax.ejb.EJBLocalHome {
    
    LoggerFacadeLocal create() throws javax.ejb.CreateException ;
    
}
