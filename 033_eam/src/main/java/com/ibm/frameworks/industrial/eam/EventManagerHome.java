/*
 * Remote home interface; create returns an EventManager or fails with CreateException or
 * RemoteException.
 */
package com.ibm.frameworks.industrial.eam;

public interface EventManagerHome extends javax.ejb.EJBHome {
	String copyWriteStmt = "/** \n\t * (C)Copyright Northwind Systems 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

    /**
     * create
     *
     */
    public EventManager create()
		throws javax.ejb.CreateException,
		java.rmi.RemoteException;

}
