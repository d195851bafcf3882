/*
 * Remote EJB home that creates ServerSideUtilities instances; creation can fail with
 * CreateException or RemoteException.
 */
package com.ibm.frameworks.industrial.serverside.util;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home for ServerSideUtilities.
 */
public interface ServerSideUtilitiesHome extends EJBHome
{
    public ServerSideUtilities create() throws CreateException, RemoteException;
}
