package com.ibm.frameworks.industrial.mm.mas;

/**
 * Local home for MAS Async service.
 */
public interface UpdateModelAwareServerAdapterAsyncLocalHome extends javax.ejb.EJBLocalHome
{
    /**
     * Returns the local interface, which has no business methods.
     */
    public UpdateModelAwareServerAdapterAsyncLocal create() throws javax.ejb.CreateException;
}
