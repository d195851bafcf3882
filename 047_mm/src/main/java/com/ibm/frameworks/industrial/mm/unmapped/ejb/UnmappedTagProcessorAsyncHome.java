/*
 * Remote home interface whose create returns a remote UnmappedTagProcessorAsync or fails with
 * CreateException or RemoteException.
 */
package com.ibm.frameworks.industrial.mm.unmapped.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UnmappedTagProcessorAsyncHome extends EJBHome
{
    public UnmappedTagProcessorAsync create()
        throws CreateException, RemoteException;
}
