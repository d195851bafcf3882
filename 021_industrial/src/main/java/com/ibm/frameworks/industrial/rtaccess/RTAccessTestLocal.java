/*
 * Same operations as RTAccessTest for callers in the same JVM; local EJB calls are not remote
 * invocations, so no method declares RemoteException.
 */
package com.ibm.frameworks.industrial.rtaccess;

import javax.ejb.EJBLocalObject;

public interface RTAccessTestLocal extends EJBLocalObject {
    String createNewUserSession();
    
    void addSubsciption(String userId, String topic);
    
    void removeSubsciption(String userId, String topic);
    
    void unsubscribeAll(String userId);
    
    void sendHeartbeat(String userId);
    
    void addSubsciptions(String userId, String[] topics);
    
    void removeSubsciptions(String userId, String[] topics);
}
