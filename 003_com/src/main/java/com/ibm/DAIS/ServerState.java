/*
 * Integer codes 0 to 4 for the state stored in ServerStatus.server_state, where 0 is running.
 */
package com.ibm.DAIS;

public class ServerState 
{
    
    public static final int SERVER_STATE_RUNNING               = 0;
    public static final int SERVER_STATE_FAILED                = 1;            
    public static final int SERVER_STATE_NOCONFIG              = 2;
    public static final int SERVER_STATE_SUSPENDED             = 3;
    public static final int SERVER_STATE_TEST                  = 4;
    
}
