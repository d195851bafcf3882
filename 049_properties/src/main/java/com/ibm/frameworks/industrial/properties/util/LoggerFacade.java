package com.ibm.frameworks.industrial.properties.util;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBObject;

/**
* Utility session EJB that can be called to log items to the Logging service.
*/

public interface LoggerFacade extends EJBObject
{
    /**
     * logError : Calls the FI Logging service
     *
     * @param callerClass Class making a call
     * @param category Logging category
     * @param thisClass object making the call to the facade
     * @param error error message to display
     * @param thrown Exception to log
     * @param keyMap key/value pairs as extended properties
     * 
     */  
    public void logError( Class callerClass, String category, String thisClass, String error, Throwable thrown, Map<String,Serializable> keyMap )
    		throws RemoteException;
    
    /**
     * logError : Calls the FI Logging service
     * 
     * @param callerClass Class making a call
     * @param error error message to display 
     * @param thrown Thrown Exception to log
     * 
     */
    public void logError( Class callerClass, String error, Throwable thrown )
    		throws RemoteException;
    
    /**
     * logError : Calls the FI Logging service
     *
     * @param callerClass Class making a call
     * @param category Logging category
     * @param thisClass object making the call to the facade
     * @param error error message to display
     * @param thrown Exception to log 
     * 
     */  
    public void logError( Class callerClass, String category, String thisClass, String error, Throwable thrown )
    		throws RemoteException;
    
    
	/**
	  * log : Calls the FI Logging service to log minimal information.
	  *
	  * @param caller Class calling this service
	  * @param msg -  message to log
	  * 
	  */  
    public void log( Class caller, String msg ) 
			throws RemoteException;
	    
	    
   /**
    * logDebug : Calls the FI Logging service
    *
    * @param caller Class calling this service
    * @param category Logging category
    * @param actionPerformed action being performed
    * @param msg message to display
    * @param thrown Exception to log
    * 
    */  
    public void logDebug(Class caller, String category, String actionPerformed, String msg, Throwable thrown )
			throws RemoteException;
    
    
    /**
     * logDebug : Calls the FI Logging service
     *
     * @param caller Class calling this service
     * @param category Logging category
     * @param actionPerformed action being performed
     * @param msg message to display
     * @param thrown Exception to log
     * @param keyMap key/value pairs as extended properties
     * 
     */  
    public void logDebug(Class caller, String category, String actionPerformed, String msg, Throwable thrown, Map<String,Serializable> keyMap )
			throws RemoteException;
}
