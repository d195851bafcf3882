package com.ibm.eventmanagement.eventdefinition;

/**
 * The EventDefinitionService Remote Interface.
 */
public interface EventDefinitionService_RI
	extends javax.ejb.EJBObject, EventDefinitionService
{

}
