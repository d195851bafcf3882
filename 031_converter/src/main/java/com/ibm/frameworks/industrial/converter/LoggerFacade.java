package com.ibm.frameworks.industrial.converter;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBObject;

/**
 * Unified logging platform
 *
 * @Remote
 */


public interface LoggerFacade extends EJBObject
{
    /**
     * z is the class the message is logged for.
     */
    public void log(Class z, String msg) throws RemoteException;
    /**
     * Two-message overload with no component name or method signature.
     */
    public void logError(Class z, String msg, Throwable t) throws RemoteException;
    /**
     * Logs a message of a component.
     * 
     * @param componentName Name of the Java Component or Tool.
     * @param signature The signature of the method logging the message.
     * @param msg Message
     * @param t Throwable
     */
    public void logDebug(Class z, String componentName, String signature, String msg, Throwable t) throws RemoteException;
    /**
     * Same arguments as logDebug above, but logged at error level.
     */
    public void logError(Class z, String componentName, String signature, String msg, Throwable t) throws RemoteException;
    
    /**
     * Logs a message of a component together with attributes.
     * 
     * @param componentName Name of the Java Component or Tool.
     * @param signature The signature of the method logging the message.
     * @param msg Message
     * @param t Throwable
     * @param attrs attributes attached to the message
     */
    public void logDebug(Class z, String componentName, String signature, String msg, Throwable t, Map<String,Serializable> attrs) throws RemoteException;
    /**
     * attrs values must be Serializable because this is a remote call.
     */
    public void logError(Class z, String componentName, String signature, String msg, Throwable t, Map<String,Serializable> attrs) throws RemoteException;
}
