/*
 * Local view of the logging bean with six methods. Debug and error calls take either a bare
 * message or a user id, method name and description. The richer form can also take a map of
 * serializable variables.
 */
package com.ibm.frameworks.industrial.role;

import java.io.Serializable;
import java.util.Map;

public interface LoggerFacadeLocal extends javax.ejb.EJBLocalObject {
    
    /**
     * The bean implements this at debug level, not info.
     */
    void log(Class aClass, String msg);
    
    void logError(Class aClass, String msg, Throwable aThrowable);
    
    void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable);
    
    void logError(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable);
    
    void logDebug(Class aClass, String aUserId, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables);
    
    void logError(Class aClass, String aUser, String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable> variables);
    
}
