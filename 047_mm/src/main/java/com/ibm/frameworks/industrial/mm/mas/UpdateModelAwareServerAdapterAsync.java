/*
 * Remote interface declaring the one business call that the remote wrapper forwards to the async
 * bean.
 */
package com.ibm.frameworks.industrial.mm.mas;

/**
 * Remote interface for MAS Async service.
 */
public interface UpdateModelAwareServerAdapterAsync extends javax.ejb.EJBObject
{
    public java.lang.String callManagementService(java.lang.String operation, 
                                                  int adapterID) throws java.rmi.RemoteException;
}
