/*
 * Callback contract for being told a session handle was destroyed.
 */
package com.ibm.frameworks.industrial.rtaccess.adapter;

public interface Observer {
    
    public void sessionDestroyed(long sessionHandle);
    
}
