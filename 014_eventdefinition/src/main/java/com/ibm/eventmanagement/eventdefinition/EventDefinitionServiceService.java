/*
 * JAX-RPC service giving EventDefinitionService stubs either without an argument or bound to a
 * caller-supplied port URL, and both getters throw ServiceException.
 */
package com.ibm.eventmanagement.eventdefinition;

public interface EventDefinitionServiceService extends javax.xml.rpc.Service {
    public java.lang.String getEventDefinitionServiceAddress();

    public com.ibm.eventmanagement.eventdefinition.EventDefinitionService getEventDefinitionService() throws javax.xml.rpc.ServiceException;

    public com.ibm.eventmanagement.eventdefinition.EventDefinitionService getEventDefinitionService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
