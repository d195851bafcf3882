package com.ibm.frameworks.industrial.converter;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.EJBLocalObject;

/**
 * Unified logging platform
 *
 * @Local
 */
 
public interface LoggerFacadeLocal extends EJBLocalObject
{
    /**
     * Local logging view; the calls declare no RemoteException.
     */
    public void log(Class z, String msg);
    /**
     * Two-message overload with no component name or method signature.
     */
    public void logError(Class z, String msg, Throwable t);
    /**
     * Logs a message of a component.
     * 
     * @param componentName Name of the Java Component or Tool.
     * @param signature The signature of the method logging the message.
     * @param msg Message
     * @param t Throwable
     */
    public void logDebug(Class z, String componentName, String signature, String msg, Throwable t);
    /**
     * Error-level counterpart of the logDebug above it.
     */
    public void logError(Class z, String componentName, String signature, String msg, Throwable t);
    
    /**
     * Logs a message of a component together with attributes.
     * 
     * @param componentName Name of the Java Component or Tool.
     * @param signature The signature of the method logging the message.
     * @param msg Message
     * @param t Throwable
     * @param attrs attributes attached to the message
     */
    public void logDebug(Class z, String componentName, String signature, String msg, Throwable t, Map<String,Serializable> attrs);
    /**
     * attrs keeps the Serializable value type so that it matches the remote view.
     */
    public void logError(Class z, String componentName, String signature, String msg, Throwable t, Map<String,Serializable> attrs);
}
