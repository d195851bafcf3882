/*
 * Remote home whose create() yields an RTAccessTest reference, failing with CreateException or
 * RemoteException.
 */
package com.ibm.frameworks.industrial.rtaccess;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RTAccessTestHome extends EJBHome {
    RTAccessTest create() throws CreateException, RemoteException;
}
