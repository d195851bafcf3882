package com.ibm.frameworks.industrial.mm.mas;

/**
 * Remote home for MAS Async service.
 */
public interface UpdateModelAwareServerAdapterAsyncHome extends javax.ejb.EJBHome
{
    public UpdateModelAwareServerAdapterAsync create()
    throws javax.ejb.CreateException, java.rmi.RemoteException;
}
