package com.ibm.frameworks.industrial.mm.mas;

/**
 * Local interface for MAS Async service.
 */
public interface UpdateModelAwareServerAdapterAsyncLocal extends javax.ejb.EJBLocalObject
{
}
