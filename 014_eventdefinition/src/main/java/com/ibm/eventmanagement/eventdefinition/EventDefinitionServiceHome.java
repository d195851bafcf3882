/*
 * EJB home whose create call returns a remote EventDefinitionService, throwing CreateException or
 * RemoteException on failure.
 */
package com.ibm.eventmanagement.eventdefinition;

/**
 * The EventDefinitionService Home interface.
 */

public interface EventDefinitionServiceHome extends javax.ejb.EJBHome
{

    public com.ibm.eventmanagement.eventdefinition.EventDefinitionService create() 
	    throws javax.ejb.CreateException,java.rmi.RemoteException;
}
