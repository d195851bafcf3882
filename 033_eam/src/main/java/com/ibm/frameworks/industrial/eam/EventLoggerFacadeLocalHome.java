/*
 * Local home interface; create returns the local logger facade that exposes logInfo and logError,
 * or throws CreateException.
 */
package com.ibm.frameworks.industrial.eam;

public interface EventLoggerFacadeLocalHome extends javax.ejb.EJBLocalHome {
	
	String copyWriteStmt = "/** \n\t * (C)Copyright Northwind Systems 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    /**
     * create
     *
     */
    public EventLoggerFacadeLocal create()throws javax.ejb.CreateException;

}
