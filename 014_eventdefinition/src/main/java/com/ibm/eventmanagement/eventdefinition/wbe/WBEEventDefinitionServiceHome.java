/*
 * EJB home for the WBE variant, whose create returns a WBEEventDefinitionService with the same
 * methods as EventDefinitionService.
 */
package com.ibm.eventmanagement.eventdefinition.wbe;

/**
 * The WBEEventDefinitionService Home interface.
 */

public interface WBEEventDefinitionServiceHome extends javax.ejb.EJBHome
{

    public com.ibm.eventmanagement.eventdefinition.wbe.WBEEventDefinitionService create() 
	    throws javax.ejb.CreateException,java.rmi.RemoteException;
}
