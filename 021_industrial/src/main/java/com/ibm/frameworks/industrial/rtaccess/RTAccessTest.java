/*
 * Declares the remote EJB view, reached through RTAccessTestHome.create(): per-userId operations
 * to add or remove one or many topic subscriptions, clear them all and send a heartbeat, each able
 * to throw RemoteException when the remote call fails.
 */
package com.ibm.frameworks.industrial.rtaccess;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface RTAccessTest extends EJBObject {
    String createNewUserSession() throws RemoteException;
    
    void addSubsciption(String userId, String topic) throws RemoteException;
    
    void removeSubsciption(String userId, String topic) throws RemoteException;
    
    void unsubscribeAll(String userId) throws RemoteException;
    
    void sendHeartbeat(String userId) throws RemoteException;
    
    void addSubsciptions(String userId, String[] topics) throws RemoteException;
    
    void removeSubsciptions(String userId, String[] topics) throws RemoteException;
}
